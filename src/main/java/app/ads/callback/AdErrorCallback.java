package app.ads.callback;

import com.torvanix.hb.data.c_2;

/**
 * 广告错误回调
 */
public interface AdErrorCallback {
    void onAdError(c_2 biddingItem);
}
