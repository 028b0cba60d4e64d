/*
 * A CacheCountdown whose refresh step reloads an already-cached rewarded video adapter and reports
 * the outcome back to the base class. onTick does nothing; the work happens in onRefreshReady,
 * which starts the reload through RewardedVideoLauncher using the provider set on this instance.
 */
package ads.rewarded.manager;

import android.app.Activity;
import android.content.Context;

import app.sdk.api.AdError;
import app.sdk.api.NetworkTypeProvider;
import ad.cache.AdAdapter;
import ad.cache.CacheCountdown;
import ad.cache.TrackingInfo;
import mediation.sdk.rewardvideo.custom.adapter.RewardedVideoAdapter;
import mediation.sdk.rewardvideo.custom.adapter.RewardedVideoLoadListener;
import strategy.AdUnitStore;

/**
 * 激励视频倒计时
 */
public final class RewardedCountdownTimer extends CacheCountdown {

    /**
     * RewardedVideoManager assigns this directly just before start. It may be null and is passed
     * through unchanged to the adapter load.
     */
    NetworkTypeProvider provider;

    public RewardedCountdownTimer(long millisInFuture, long countDownInterval,
                                  AdUnitStore.GroupUnit groupUnit, TrackingInfo trackingInfo) {
        super(millisInFuture, countDownInterval, groupUnit, trackingInfo);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    protected final void onRefreshReady(Context context, long time, AdAdapter adapter) {
        final Context appContext = context.getApplicationContext();
        // The context must be an Activity; otherwise this cast throws ClassCastException.
        Activity activity = (Activity) context;

        final RewardedVideoAdapter rewardVideo = (RewardedVideoAdapter) adapter;

        // Success calls notifyRefreshed with the application context and the original time;
        // failure calls onRefreshFailed. Both report the outer adapter, not the rewardAdapter
        // argument.
        final RewardedVideoLoadListener loadListener = new RewardedVideoLoadListener() {
            @Override
            public final void onAdLoadFailed(RewardedVideoAdapter rewardAdapter,
                                             AdError adError) {
                onRefreshFailed(adapter, adError);
            }

            @Override
            public final void onAdLoaded(RewardedVideoAdapter rewardAdapter) {
                notifyRefreshed(appContext, time, adapter, null);
            }
        };

        RewardedVideoLauncher.loadRewardedVideo(
                activity, rewardVideo,
                AdUnitStore.getUnitExtras(adapter.getmUnitgroupInfo()), provider,
                loadListener
        );
    }

    private void setProvider(NetworkTypeProvider provider) {
        this.provider = provider;
    }
}
