/*
 * Holds the outcome of an auction for one bid: whether it was won, a reason code and a message.
 * The static factory maps each reason to its won flag, and the setters let callers change any
 * field afterwards.
 */
package com.torvanix.hb.data;

public class AuctionNotification {
    private String message;
    private boolean won;
    private ReasonCode reason;

    private AuctionNotification(boolean won, ReasonCode reason, String message) {
        this.won = won;
        this.reason = reason;
        this.message = message;
    }

    public void setWon(boolean won) {
        this.won = won;
    }

    public String getMessage() {
        return message;
    }

    public boolean isWon() {
        return won;
    }

    /**
     * Win gives won=true, while Loss and Timeout give won=false, and every result starts with an
     * empty message. The switch covers all three codes, so a non-null reason always yields an
     * object, while a null reason throws NullPointerException from the switch.
     */
    public static AuctionNotification create(ReasonCode reason) {
        AuctionNotification auctionNotification = null;
        switch (reason) {
            case Win:
                auctionNotification = new AuctionNotification(true, ReasonCode.Win, "");
                break;
            case Loss:
                auctionNotification = new AuctionNotification(false, ReasonCode.Loss, "");
                break;
            case Timeout:
                auctionNotification = new AuctionNotification(false, ReasonCode.Timeout, "");
                break;
        }
        return auctionNotification;
    }

    public ReasonCode getReason() {
        return reason;
    }

    public void setReason(ReasonCode reason) {
        this.reason = reason;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public enum ReasonCode {
        Win,
        Loss,
        Timeout
    }
}
