/*
 * Wraps one placement for the app. Every call goes to the RewardedVideoManager obtained at
 * construction. The stored callback is read at call time: load passes it as is, and show wraps it
 * in a new RewardedVideoListener. For that reason setCallback must come before the load or show it
 * should observe. clearAdView works directly on AdCache and empties the placement's available ads.
 */
package mediation.sdk.rewardvideo.api;

import android.app.Activity;

import ad.cache.AdCache;
import ad.cache.AdSourceInfo;
import ad.cache.ConfigManager;
import ads.rewarded.manager.RewardedVideoListener;
import ads.rewarded.manager.RewardedVideoManager;
import app.sdk.api.AdSdk;
import app.sdk.api.NetworkTypeProvider;

/**
 * 激励视频广告：一个广告位一个对象，加载、查询、展示都交给 RewardedVideoManager。
 * destroy 之后对象仍可继续加载和展示。
 */
public class RewardedVideoAd {
    private final Activity mActivity;
    private final String mPlacementId;
    private final RewardedVideoManager mManager;
    /**
     * Null until setCallback is called. Changing it later does not affect a load already started.
     */
    private RewardedVideoCallback mCallback;

    public RewardedVideoAd(Activity activity, String placementId) {
        mActivity = activity;
        mPlacementId = placementId;
        mManager = RewardedVideoManager.getInstance(activity, placementId);
    }

    /**
     * @param userId    用户 id
     * @param extraData 自定义数据
     */
    public void setUserData(String userId, String extraData) {
        mManager.setUserData(userId, extraData);
    }

    /**
     * @param networkFirmId 广告平台编号
     * @param setting       广告平台参数
     */
    public void addNetworkSetting(int networkFirmId, NetworkTypeProvider setting) {
        mManager.addSetting(networkFirmId, setting);
    }

    public void setCallback(RewardedVideoCallback callback) {
        mCallback = callback;
    }

    public void load() {
        // Called before both loadAd and show so the manager works with this object's activity.
        mManager.refreshContext(mActivity);
        // Each load passes ConfigManager's current custom map, which AdSdk.setExtraInfo fills.
        mManager.loadAd(mActivity, false, ConfigManager.getInstance().getCustomMap(), mCallback);
    }

    public boolean isReady() {
        boolean ready = mManager.isAdReady(mActivity);
        // Every isReady call also logs a network event with the result as "true" or "false".
        AdSdk.logNetworkEvent(mPlacementId, "rewarded", "isReady", String.valueOf(ready), "");
        return ready;
    }

    public void show() {
        mManager.refreshContext(mActivity);
        mManager.show(mActivity, new RewardedVideoListener(mCallback));
    }

    /**
     * 丢掉还没展示的缓存广告
     */
    public void clearAdView() {
        AdSourceInfo source;
        // The loop ends only when getAvailableAd returns null, so releaseAd must make the released
        // ad unavailable.
        while ((source = AdCache.getInstance().getAvailableAd(mPlacementId)) != null) {
            AdCache.getInstance().releaseAd(mPlacementId, source.getAdapter().getmUnitgroupInfo().unitId);
        }
    }

    /**
     * 激励视频在广告平台自己的页面播放，页面暂停和恢复不需要处理
     */
    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * 结束加载状态和缓存刷新倒计时
     */
    public void destroy() {
        // Only the manager is reset. The activity, placement and callback stay, so load can be
        // called again.
        mManager.reset();
    }
}
