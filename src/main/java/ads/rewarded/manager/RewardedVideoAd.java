/*
 * Drives one rewarded video load request inside MediationManager. For each ready group unit it
 * hands the adapter to RewardedVideoLauncher with the matching network parameters and user id,
 * then feeds the adapter's result back to the base class through onAdLoaded or onAdResult. The
 * base class reports the overall outcome through onLoadStart and onLoadComplete, which forward it
 * to rewardListener at most once and stay silent when the request is a refresh.
 */
package ads.rewarded.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.sdk.api.AdError;
import app.sdk.api.NetworkTypeProvider;
import ad.cache.AdAdapter;
import ad.cache.MediationManager;
import mediation.sdk.rewardvideo.api.RewardedVideoCallback;
import mediation.sdk.rewardvideo.custom.adapter.RewardedVideoAdapter;
import mediation.sdk.rewardvideo.custom.adapter.RewardedVideoLoadListener;
import strategy.AdUnitStore;

import java.util.HashMap;
import java.util.List;

/**
 * 激励视频广告
 */
public final class RewardedVideoAd extends MediationManager {
    /**
     * 激励视频回调
     */
    RewardedVideoCallback rewardListener;

    /**
     * Both results clear the adapter's load listener before forwarding; a null adapter skips the
     * clear but is still forwarded.
     */
    private RewardedVideoLoadListener loadListener = new RewardedVideoLoadListener() {
        @Override
        public final void onAdLoadFailed(RewardedVideoAdapter rewardAdapter, AdError adError) {
            if (rewardAdapter != null) {
                rewardAdapter.clearLoadListener();
            }

            RewardedVideoAd.this.onAdResult(rewardAdapter, adError);
        }

        @Override
        public final void onAdLoaded(RewardedVideoAdapter rewardAdapter) {
            if (rewardAdapter != null) {
                rewardAdapter.clearLoadListener();
            }

            RewardedVideoAd.this.onAdLoaded(rewardAdapter, null);
        }
    };

    protected RewardedVideoAd(Context context) {
        super(context);
    }

    @Override
    public final void onAdReady(AdAdapter adapter, AdUnitStore.GroupUnit groupUnit, HashMap<String, Object> params) {
        // A non-rewarded adapter or a context that is not an Activity makes this return silently,
        // and no result is reported for that unit.
        if (!(adapter instanceof RewardedVideoAdapter)) {
            return;
        }

        if (!(contextRef.get() instanceof Activity)) {
            return;
        }

        NetworkTypeProvider callback = null;

        if (callbacks != null) {
            // Network parameters are looked up by the unit's networkFirmId. The result is null
            // when the map is missing or has no entry for it.
            callback = callbacks.get(groupUnit.networkFirmId);
        }

        RewardedVideoAdapter rewardAdapter = (RewardedVideoAdapter) adapter;
        // The user id stored by setUserData is applied to the adapter before the load starts.
        rewardAdapter.setUserId(extra);
        Activity activity = (Activity) contextRef.get();
        RewardedVideoLauncher.loadRewardedVideo(
                activity, rewardAdapter, params,
                callback, loadListener
        );
    }

    protected final void startLoad(String placementId,
                                   String adUnitId,
                                   AdUnitStore adUnitStore,
                                   List<AdUnitStore.GroupUnit> groupUnits) {
        super.initialize(placementId, adUnitId, adUnitStore, groupUnits);
    }

    /**
     * 激励视频广告回调
     *
     * @param callback 回调事件监听器
     */
    private void setRewardListener(RewardedVideoCallback callback) {
        rewardListener = callback;
    }

    /**
     * 设置用户相关数据
     *
     * @param userId    用户ID
     * @param extraData 其他数据
     */
    public final void setUserData(String userId, String extraData) {

        // A null or empty userId becomes ""; extraData follows the same rule below.
        if (TextUtils.isEmpty(userId)) {
            extra = "";
        } else {
            extra = userId;
        }

        if (TextUtils.isEmpty(extraData)) {
            extraParam = "";
        } else {
            extraParam = extraData;
        }
    }

    @Override
    public final void onLoadStart() {
        // Refresh loads never notify the app. Otherwise rewardListener is nulled after its first
        // call, so only one of the loaded or failed callbacks reaches the app per request.
        if (refresh) {
            return;
        }

        if (rewardListener != null) {
            rewardListener.onRewardedVideoAdLoaded();
        }

        rewardListener = null;
    }

    @Override
    public final void onLoadComplete(AdError adError) {
        // The same refresh rule and one-shot clearing apply here; a failure after a loaded
        // notification finds the listener already null.
        if (refresh) {
            return;
        }

        if (rewardListener != null) {
            rewardListener.onRewardedVideoAdFailed(adError);
        }

        rewardListener = null;
    }
}
