/*
 * The app implements these. RewardedVideoAd passes them to the manager on load and, wrapped in
 * RewardedVideoListener, on show.
 */
package mediation.sdk.rewardvideo.api;

import app.sdk.api.AdError;
import app.sdk.api.AdSourceInfo;

/**
 * 激励视频广告回调
 */
public interface RewardedVideoCallback {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError error);

    void onRewardedVideoAdPlayStart(AdSourceInfo info);

    void onRewardedVideoAdPlayEnd(AdSourceInfo info);

    void onRewardedVideoAdPlayClicked(AdSourceInfo info);

    /**
     * Carries both the error and the ad source that failed to play.
     */
    void onRewardedVideoAdPlayFailed(AdError error, AdSourceInfo info);

    void onReward(AdSourceInfo info);

    void onRewardedVideoAdClosed(AdSourceInfo info);
}
