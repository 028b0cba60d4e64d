/*
 * Keeps one rewarded video repository per placement id and runs its load, show and cache-refresh
 * steps. loadAd passes a LoadCallback to requestAd, and when loading starts it builds a new
 * RewardedVideoAd for the ad unit with the stored user data, network providers and callback. show
 * takes a cached ad from AdCache, records and reports the impression, attaches the caller's event
 * listener and asks the adapter to show. startCountdown arms a RewardedCountdownTimer that later
 * reloads the cached adapter.
 */
package ads.rewarded.manager;

import android.app.Activity;

import app.sdk.api.AdError;
import app.sdk.api.AdResultFactory;
import app.sdk.api.NetworkTypeProvider;
import ad.cache.AdCache;
import ad.cache.AdSourceInfo;
import ad.cache.AdRepository;
import ad.cache.EventTracker;
import ad.cache.TrackingInfo;
import mediation.sdk.rewardvideo.api.RewardedVideoCallback;
import mediation.sdk.rewardvideo.custom.adapter.RewardedVideoAdapter;
import strategy.AdUnitStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 激励视频广告管理器
 */
public class RewardedVideoManager extends AdRepository {
    public static final String TAG = "";

    /**
     * 表示为当前使用的用户标识
     */
    String userId;

    /**
     * 用户自定义数据
     */
    String extraData;

    /**
     * 激励视频广告管理器构造函数
     *
     * @param context 上下文
     */
    private RewardedVideoManager(Activity context, String placementId) {
        super(context, placementId);
        // providers starts empty and is keyed by networkFirmId; both startCountdown and each
        // RewardedVideoAd look up network parameters in it.
        providers = new HashMap<>();
    }

    /**
     * 激励视频广告管理器实例获取或创建
     *
     * @param context 上下文
     * @return 管理器实例
     */
    public static RewardedVideoManager getInstance(Activity context, String placementId) {
        RewardedVideoManager result = null;
        AdRepository manager = AdRepository.get(placementId);
        // An existing RewardedVideoManager for the id is reused. Otherwise, including when a
        // repository of another type holds the id, a new one replaces it in the registry.
        if (manager != null && manager instanceof RewardedVideoManager) {
            result = (RewardedVideoManager) manager;
        } else {
            manager = new RewardedVideoManager(context, placementId);
            AdRepository.putRepository(placementId, manager);
            result = (RewardedVideoManager) manager;
        }
        // The context is refreshed on every call, so later loads and shows use the latest
        // Activity.
        result.refreshContext(context);
        return result;
    }

    /**
     * 激励视频广告展示
     *
     * @param activity 页面
     * @param customEventListener 激励视频广告事件监听器
     */
    public final void show(Activity activity, RewardedVideoListener customEventListener) {
        // 校验是否可执行
        if (!checkShowable(activity, true)) {
            // 不可展示，回调失败
            customEventListener.onVideoPlayFailed(
                    null, AdResultFactory.create("", "", "")
            );
            // When the ad can't be shown, the listener gets a play failure with a null adapter;
            // customEventListener must be non-null.
            return;
        }

        AdSourceInfo source =
                AdCache.getInstance().fetchAd(activity, placementId, providers);

        if (source == null
                || !(source.getAdapter() instanceof RewardedVideoAdapter)) {
            // With no cached ad, or an adapter of the wrong type, the method returns without
            // notifying the listener.
            return;
        }

        // 记录当前展示的广告
        recordShow(source);

        markShown();

        // Recording, marking and the impression report all happen before adapter.show, so they
        // count even if the adapter later fails to play.
        AdCache.getInstance().reportImpression(context, source);

        // 获得激励视频广告
        RewardedVideoAdapter adapter = (RewardedVideoAdapter) source.getAdapter();
        adapter.refreshActivityContext(activity);

        // region 打点
        TrackingInfo trackingInfo = source.getAdapter().getTrackingInfo();
        if (trackingInfo != null) {
            // The scenario is attached to the tracking info before tracker event 13 is recorded,
            // so that event carries it.
            trackingInfo.scenario = scenario;
        }

        EventTracker.getInstance(context).track(
                13,
                trackingInfo
        );

        // endregion

        adapter.setUserId(userId);

        // 事件监听器设置
        adapter.setAdImpressionListener(customEventListener);

        // The user id and event listener are set before show, so events raised during or right
        // after showing reach customEventListener.
        adapter.show(activity);
    }

    public final void loadAd(final Activity activity, final boolean refresh,
                             final Map<String, String> customMap,
                             final RewardedVideoCallback callback) {

        // The refresh value is passed on to each RewardedVideoAd, which suppresses its own
        // callbacks for refreshes. This callback object is also notified directly by onLoadFailed
        // and onLoaded below.
        requestAd(context, "", placementId,
                refresh, customMap, new LoadCallback() {
                    @Override
                    public final void onStartLoad(String adUnitId, AdUnitStore adUnitStore,
                                                      List<AdUnitStore.GroupUnit> groupUnits) {
                        // Each load start builds a new RewardedVideoAd. It replaces any earlier
                        // entry for the same adUnitId in managers and becomes currentManager.
                        RewardedVideoAd rewardAd = new RewardedVideoAd(activity);

                        rewardAd.setUserData(userId, extraData);
                        rewardAd.rewardListener = callback;
                        rewardAd.setCallbacks(providers);
                        rewardAd.setRefresh(refresh);
                        rewardAd.startLoad(placementId, adUnitId, adUnitStore, groupUnits);
                        managers.put(adUnitId, rewardAd);
                        currentManager = rewardAd;
                    }

                    @Override
                    public final void onLoadFailed(AdError adError) {
                        if (callback != null) {
                            callback.onRewardedVideoAdFailed(adError);
                        }
                    }

                    @Override
                    public final void onLoaded() {
                        if (callback != null) {
                            callback.onRewardedVideoAdLoaded();
                        }
                    }
                }
        );
    }

    @Override
    public final void startCountdown(AdUnitStore.GroupUnit groupUnit,
                                     TrackingInfo trackingInfo) {

        // A countdown is armed only when the context is an Activity; otherwise nothing is
        // scheduled.
        if (contextRef.get() instanceof Activity) {
            NetworkTypeProvider callback = null;

            if (providers != null) {
                callback = providers.get(groupUnit.networkFirmId);
            }

            // The unit's cache time is used as both the total and the tick interval, so the timer
            // runs for a single interval.
            RewardedCountdownTimer refreshTimer = new RewardedCountdownTimer(
                    groupUnit.getCacheTime(), groupUnit.getCacheTime(),
                    groupUnit, trackingInfo
            );
            // The provider is assigned directly on the timer before start, so onRefreshReady can
            // pass it to the reload; it may be null.
            refreshTimer.provider = callback;
            countdown = refreshTimer;

            countdown.start();
        }
    }

    public final void setUserData(String userId, String extraData) {
        // The values are stored as given. RewardedVideoAd turns null or empty into "" for its own
        // copy, but show passes userId to the adapter unchanged.
        this.userId = userId;
        this.extraData = extraData;
    }

    private static void releaseResources() {

    }

    private static void resetState() {

    }

    private static void clearCache() {

    }
}
