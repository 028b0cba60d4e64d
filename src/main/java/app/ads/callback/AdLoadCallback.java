package app.ads.callback;

import com.torvanix.hb.data.a_2;

/**
 * 广告加载回调
 */
public interface AdLoadCallback {
    void onAdLoaded(String placementId, a_2 bidResult);
}
