/*
 * Events an adapter reports while showing. Each passes the adapter so the receiver can tell which
 * ad source fired.
 */
package mediation.sdk.rewardvideo.custom.adapter;

import app.sdk.api.AdError;

/**
 * 激励视频适配器展示事件
 */
public interface RewardedVideoEventListener {
    void onVideoPlayFailed(RewardedVideoAdapter adapter, AdError error);

    void onReward(RewardedVideoAdapter adapter);

    void onVideoPlayEnd(RewardedVideoAdapter adapter);

    void onVideoPlayStart(RewardedVideoAdapter adapter);

    void onVideoClicked(RewardedVideoAdapter adapter);

    void onVideoClosed(RewardedVideoAdapter adapter);
}
