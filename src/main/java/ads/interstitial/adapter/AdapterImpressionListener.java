package ads.interstitial.adapter;

import app.sdk.api.AdError;

public interface AdapterImpressionListener {

    /**
     * 全屏广告播放失败
     * @param adapter 全屏适配器
     * @param error 错误
     */
    void onAdShowFailed(BaseInterstitialAdapter adapter, AdError error);

    /**
     * 全屏广告播放
     * @param adapter 全屏广告适配器
     */
    void onAdShown(BaseInterstitialAdapter adapter);

    /**
     * 全屏广告点击
     * @param adapter 全屏广告适配器
     */
    void onAdClicked(BaseInterstitialAdapter adapter);

    /**
     * 全屏广告完成 关闭
     * @param adapter 全屏广告适配器
     */
    void onAdClosed(BaseInterstitialAdapter adapter);

    /**
     * 全屏广告完成 上报
     * @param adapter 全屏广告适配器
     */
    void onAdImpression(BaseInterstitialAdapter adapter);

    /**
     * 全屏广告奖励
     * @param adapter 全屏广告适配器
     */
    void onAdRewarded(BaseInterstitialAdapter adapter);
}
