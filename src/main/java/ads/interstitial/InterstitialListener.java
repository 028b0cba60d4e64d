package ads.interstitial;

import app.sdk.api.AdError;
import app.sdk.api.AdSourceInfo;

/**
 *  全屏广告事件监听
 */
public interface InterstitialListener {

    /**
     * 全屏广告加载失败
     * @param adError 失败原因
     */
    void onAdLoadFailed(final AdError adError);

    /**
     * 全屏广告请求成功
     */
    void onAdLoaded();

    /**
     * 全屏广告展示
     */
    void onAdShown();

    /**
     * 全屏广告播放失败
     * @param adError 错误对象
     */
    void onAdShowFailed(final AdError adError);

    /**
     * 全屏广告点击
     * @param info 广告来源信息
     */
    void onAdClicked(AdSourceInfo info);

    /**
     * 全屏广告关闭
     */
    void onAdClosed();

    /**
     * 全屏广告播放成功，通知广告内容展示相关信息
     * @param info 广告来源信息
     */
    void onAdImpression(AdSourceInfo info);

    /**
     * 全屏广告奖励
     * @param info 广告来源信息
     */
    void onAdRewarded(AdSourceInfo info);
}
