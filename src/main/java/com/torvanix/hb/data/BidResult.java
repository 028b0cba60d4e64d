/*
 * Mutable holder for one bid round's result: the ad id, a token, the winning item and the list of
 * all bidders.
 */
package com.torvanix.hb.data;

import java.util.ArrayList;
import java.util.List;

public class BidResult {

    private String adId = "";
    private String token = "";
    /**
     * Stays null until setWinner is called.
     */
    private BiddingItem winner = null;
    /**
     * Starts as an empty mutable list; getBidders returns this same list, not a copy, and
     * setBidders swaps the reference.
     */
    private List<BiddingItem> bidders = new ArrayList<>();

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public String getToken() {
        return token;
    }

    public BiddingItem getWinner() {
        return winner;
    }

    public void setWinner(BiddingItem winner) {
        this.winner = winner;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<BiddingItem> getBidders() {
        return bidders;
    }

    public void setBidders(List<BiddingItem> bidders) {
        this.bidders = bidders;
    }
}
