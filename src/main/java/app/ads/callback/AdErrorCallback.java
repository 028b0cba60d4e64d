/*
 * Callback receiving the bidding item whose ad failed.
 */
package app.ads.callback;

import com.torvanix.hb.data.BiddingItem;

/**
 * 广告错误回调
 */
public interface AdErrorCallback {
    void onAdError(BiddingItem biddingItem);
}
