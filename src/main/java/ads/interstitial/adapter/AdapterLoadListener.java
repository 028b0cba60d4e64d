package ads.interstitial.adapter;

import app.sdk.api.AdError;

/**
 *  广告加载监听器
 */
public interface AdapterLoadListener {

    /**
     * 广告加载完成
     * @param adapter 全屏适配器
     */
    void onAdLoaded(BaseInterstitialAdapter adapter);

    /**
     * 广告加载失败
     * @param adapter 全屏适配器
     * @param error 错误
     */
    void onAdLoadFailed(BaseInterstitialAdapter adapter, AdError error);
}
