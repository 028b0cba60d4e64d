/*
 * Static helpers that start a rewarded video adapter load on the main thread and turn any
 * exception the adapter throws into a load failure reported to the caller's listener.
 */
package ads.rewarded.manager;

import android.app.Activity;

import app.sdk.api.AdError;
import app.sdk.api.AdResultFactory;
import app.sdk.api.NetworkTypeProvider;
import ad.cache.ConfigManager;
import mediation.sdk.rewardvideo.custom.adapter.RewardedVideoAdapter;
import mediation.sdk.rewardvideo.custom.adapter.RewardedVideoLoadListener;
import strategy.AdUnitStore;

import java.util.HashMap;

/**
 * 激励视频广告加载启动器
 */
public final class RewardedVideoLauncher {

    private RewardedVideoLauncher() {
    }

    /**
     * 加载激励视频
     * @param activity 页面
     * @param adapter 激励视频适配器
     * @param localExtras 本地扩展
     * @param provider 广告平台参数
     * @param loadListener 加载监听器
     */
    public static void loadRewardedVideo(final Activity activity,
                                         final RewardedVideoAdapter adapter,
                                         final HashMap<String, Object> localExtras,
                                         final NetworkTypeProvider provider,
                                         final RewardedVideoLoadListener loadListener) {
        // The load is posted to the main thread and this method returns at once. loadListener must
        // be non-null, since the catch path calls it.
        ConfigManager.getInstance().runOnMainThread(
                new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            adapter.loadRewardVideoAd(activity, localExtras, provider, loadListener);
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                            // Catching Throwable covers Errors as well. The failure carries code
                            // "2006" and the exception message, and is reported with the same
                            // adapter, so the caller gets a failure callback instead of a crash.
                            AdError aderror = AdResultFactory.create("2006", "", ex.getMessage());
                            loadListener.onAdLoadFailed(adapter, aderror);
                        }
                    }
                });
    }

    /**
     * 创建适配器
     * @param groupUnit 组单位
     * @return 创建激励视频广告适配器
     */
    private static RewardedVideoAdapter createAdapterFromInfo(AdUnitStore.GroupUnit groupUnit) {
        try {
            // This returns null when the unit's class name is null or when the factory throws any
            // Exception, including checked ones rethrown unwrapped. Errors are not caught and
            // still propagate.
            return AdapterFactory.createAdapter(groupUnit.adapterClassName);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
