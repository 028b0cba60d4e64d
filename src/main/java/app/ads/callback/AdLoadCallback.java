/*
 * Callback given a placement id with its bid result.
 */
package app.ads.callback;

import com.torvanix.hb.data.BidResult;

/**
 * 广告加载回调
 */
public interface AdLoadCallback {
    void onAdLoaded(String placementId, BidResult bidResult);
}
