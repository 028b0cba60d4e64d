/*
 * Reports one load result for an adapter, either loaded or failed with an AdError.
 */
package mediation.sdk.rewardvideo.custom.adapter;

import app.sdk.api.AdError;

/**
 * 激励视频适配器加载结果
 */
public interface RewardedVideoLoadListener {
    void onAdLoaded(RewardedVideoAdapter adapter);

    void onAdLoadFailed(RewardedVideoAdapter adapter, AdError error);
}
