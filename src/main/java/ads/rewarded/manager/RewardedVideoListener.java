/*
 * Receives playback events from a shown rewarded video adapter, records tracking events and
 * statistics for each, then forwards them to the app's RewardedVideoCallback with an AdSourceInfo
 * built from the adapter. Tracking runs only for a non-null adapter, while the callback runs
 * whenever it is set, even for a null adapter. The rewarded flag links onReward to onVideoClosed,
 * whose close report says whether a reward was granted.
 */
package ads.rewarded.manager;

import app.sdk.api.AdError;
import app.sdk.api.AdSourceInfo;
import ad.cache.ConfigManager;
import ad.cache.EventTracker;
import ad.cache.SdkConstants;
import ad.cache.StatsReporter;
import ad.cache.TrackingInfo;
import mediation.sdk.rewardvideo.api.RewardedVideoCallback;
import mediation.sdk.rewardvideo.custom.adapter.RewardedVideoAdapter;
import mediation.sdk.rewardvideo.custom.adapter.RewardedVideoEventListener;

/**
 * 用来响应广告显示出来后相关行为的逻辑处理
 */
public final class RewardedVideoListener
        implements RewardedVideoEventListener {

    /**
     * 激励视频广告回调
     */
    private RewardedVideoCallback listener;

    /**
     * 激励开始时间
     */
    long rewardStartTime;

    /**
     * 激励广告已奖励
     */
    boolean rewarded;

    /**
     * 激励视频广告事件监听
     *
     * @param listener 广告监听
     */
    public RewardedVideoListener(RewardedVideoCallback listener) {
        // listener may be null; then only the tracking and reporting steps run.
        this.listener = listener;
    }

    @Override
    public final void onVideoPlayFailed(RewardedVideoAdapter adapter, AdError adError) {
        // When the adapter is non-null, adError must also be non-null, since describe, getCode and
        // the platform fields are read from it. RewardedVideoManager.show calls this with a null
        // adapter when it can't show, so only the callback runs in that case.
        if (null != adapter) {
            TrackingInfo trackingInfo = adapter.getTrackingInfo();

            adapter.log(
                    SdkConstants.Event.show,
                    SdkConstants.Event.fail,
                    adError.describe()
            );

            StatsReporter.reportPlayFailed(
                    trackingInfo.getRequestId(), trackingInfo.getPlacementId(),
                    trackingInfo.getAdType(), trackingInfo.getUnitGroupId(),
                    trackingInfo.getSegmentId(), trackingInfo.getNetworkType(),
                    trackingInfo.getNetworkContent(), trackingInfo.getShowId(),
                    trackingInfo.getTrafficGroupId(), adError.getCode(),
                    adError.getPlatformCode(), adError.getPlatformMSG()
            );
        }

        if (listener != null) {
            listener.onRewardedVideoAdPlayFailed(
                    adError, AdSourceInfo.fromAd(adapter)
            );
        }
    }

    @Override
    public final void onReward(RewardedVideoAdapter adapter) {
        // The flag is set before the callback and is never cleared in this class. Once a reward
        // happens, every later close report from this instance carries true.
        rewarded = true;

        if (listener != null) {
            listener.onReward(AdSourceInfo.fromAd(adapter));
        }
    }

    @Override
    public final void onVideoPlayEnd(RewardedVideoAdapter adapter) {
        // Play end records tracking event 9 for the adapter's tracking info.
        if (null != adapter) {
            TrackingInfo trackingInfo = adapter.getTrackingInfo();

            // region 打点：激励视频广告播放结束

            EventTracker.getInstance(ConfigManager.getInstance().getContext()).track(
                    9,
                    trackingInfo
            );

            // endregion
        }

        if (listener != null) {
            listener.onRewardedVideoAdPlayEnd(AdSourceInfo.fromAd(adapter));
        }
    }

    @Override
    public final void onVideoPlayStart(RewardedVideoAdapter adapter) {
        // The start time is taken before the null check, so it is recorded even when the adapter
        // is null.
        rewardStartTime = System.currentTimeMillis();

        if (null != adapter) {
            // Play start records two tracker events, 8 then 4, and logs a successful show.
            TrackingInfo trackingInfo = adapter.getTrackingInfo();

            // region 打点：激励视频广告开始播放

            EventTracker.getInstance(ConfigManager.getInstance().getContext()).track(
                    8,
                    trackingInfo
            );

            EventTracker.getInstance(ConfigManager.getInstance().getContext()).track(
                    4,
                    trackingInfo
            );

            // endregion

            adapter.log(
                    SdkConstants.Event.show,
                    SdkConstants.Event.success,
                    ""
            );
        }

        if (listener != null) {
            listener.onRewardedVideoAdPlayStart(AdSourceInfo.fromAd(adapter));
        }
    }

    @Override
    public final void onVideoClicked(RewardedVideoAdapter adapter) {
        // A click records tracker event 6 and logs a successful click.
        if (null != adapter) {
            TrackingInfo trackingInfo = adapter.getTrackingInfo();

            // region 打点：激励视频广告被点击

            EventTracker.getInstance(ConfigManager.getInstance().getContext()).track(
                    6,
                    trackingInfo
            );

            // endregion

            adapter.log(
                    SdkConstants.Event.click,
                    SdkConstants.Event.success,
                    ""
            );
        }

        if (listener != null) {
            listener.onRewardedVideoAdPlayClicked(AdSourceInfo.fromAd(adapter));
        }
    }

    @Override
    public final void onVideoClosed(RewardedVideoAdapter adapter) {
        if (null != adapter) {
            TrackingInfo trackingInfo = adapter.getTrackingInfo();

            // 打点
            adapter.log(
                    SdkConstants.Event.close,
                    SdkConstants.Event.success,
                    ""
            );

            // The close report ends with the rewarded flag. For example, onReward then
            // onVideoClosed reports true, while a close with no reward reports false.
            StatsReporter.reportClose(
                    trackingInfo.getRequestId(), trackingInfo.getPlacementId(),
                    trackingInfo.getAdType(), trackingInfo.getUnitGroupId(),
                    trackingInfo.getSegmentId(), trackingInfo.getNetworkType(),
                    trackingInfo.getNetworkContent(), trackingInfo.getShowId(),
                    trackingInfo.getTrafficGroupId(), rewarded
            );
        }

        if (listener != null) {
            // The app callback runs after logging and reporting, so it fires even when the adapter
            // is null.
            listener.onRewardedVideoAdClosed(AdSourceInfo.fromAd(adapter));
        }
    }
}
