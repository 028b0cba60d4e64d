/*
 * Wraps a per-unit InterstitialAdManager loader behind a load, isReady and show API and relays its
 * events to one app-supplied listener. Callers register network parameters with loadAd(int,
 * provider), start a request with loadAd(), check isReady(), then call show(). Loader events reach
 * internalListener (directly for loads, through an AdEventForwarder for shows), which re-posts
 * each one to the main thread before calling the listener. An impression can start a new request
 * when the unit's settings enable auto refresh. show() and isReady() refuse to go on until SDK
 * init data is present and data upload is not turned off.
 */
package ads.interstitial;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.sdk.api.AdError;
import app.sdk.api.AdResultFactory;
import app.sdk.api.AdSdk;
import app.sdk.api.AdSourceInfo;
import app.sdk.api.NetworkTypeProvider;
import ad.cache.ConfigManager;
import ad.cache.ConnectionStatus;
import ad.cache.SdkConstants;
import app.ads.adapter.AdEventForwarder;
import app.ads.adapter.InterstitialAdManager;
import strategy.AdUnitStore;
import strategy.SettingsDao;

import java.util.Map;

/**
 * 全屏广告管理
 */
public class InterstitialManager {
    /**
     *  标签
     */
    public static String tag = "";

    /**
     *  广告加载器
     */
    InterstitialAdManager interstitialLoader;

    /**
     *  应用上下文
     */
    public Context context;

    /**
     * 广告位id
     */
    public String adUnitId;

    /**
     * 广告内部事件回调
     */
    private InterstitialListener internalListener = new InterstitialListener() {
        // Every callback in this object works the same way: it posts a Runnable to the main
        // thread, and the Runnable reads the listener field only when it runs. A listener set or
        // cleared before the post runs is the one that counts, and a null listener drops the
        // event.
        @Override
        public final void onAdLoaded() {
            ConfigManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    InterstitialListener currentListener = listener;
                    if (currentListener != null) {
                        currentListener.onAdLoaded();
                    }
                }
            });
        }

        @Override
        public final void onAdShowFailed(final AdError adError) {
            ConfigManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    InterstitialListener currentListener = listener;
                    if (currentListener != null) {
                        currentListener.onAdShowFailed(adError);
                    }
                }
            });
        }

        @Override
        public final void onAdClosed() {
            ConfigManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    InterstitialListener currentListener = listener;
                    if (currentListener != null) {
                        currentListener.onAdClosed();
                    }
                }
            });
        }

        @Override
        public final void onAdLoadFailed(final AdError adError) {
            ConfigManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    InterstitialListener currentListener = listener;
                    if (currentListener != null) {
                        currentListener.onAdLoadFailed(adError);
                    }
                }
            });
        }

        @Override
        public final void onAdShown() {
            ConfigManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    InterstitialListener currentListener = listener;
                    if (currentListener != null) {
                        currentListener.onAdShown();
                    }
                }
            });
        }

        @Override
        public final void onAdRewarded(final AdSourceInfo info) {
            ConfigManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    InterstitialListener currentListener = listener;
                    if (currentListener != null) {
                        currentListener.onAdRewarded(info);
                    }
                }
            });
        }

        @Override
        public final void onAdImpression(final AdSourceInfo info) {
            ConfigManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    InterstitialListener currentListener = listener;
                    if (currentListener != null) {
                        currentListener.onAdImpression(info);
                    }
                }
            });

            // The auto refresh check runs right after the impression is posted, on the calling
            // thread. requestAd(true) marks the load as one made after a show. Because
            // shouldAutoRefresh returns false while the loader is already loading, a second
            // impression during a load does not start another request.
            if(shouldAutoRefresh()){
                requestAd(true);//开始请求广告
            }
        }

        @Override
        public final void onAdClicked(final AdSourceInfo info) {
            ConfigManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    InterstitialListener currentListener = listener;
                    if (currentListener != null) {
                        currentListener.onAdClicked(info);
                    }
                }
            });
        }
    };

    /**
     *  外部事件回调
     */
    public InterstitialListener listener;

    /**
     * 初始化全屏
     * @param context 上下文
     * @param adUnitId 广告位id
     */
    public InterstitialManager(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;

        // The loader comes from InterstitialAdManager.getInstance keyed by this context and unit
        // id, and every load, show and ready check goes through it.
        interstitialLoader = InterstitialAdManager.getInstance(context, adUnitId);
    }

    /**
     * 展示后是否自动重新加载广告
     * @return 是否重新加载
     */
    private boolean shouldAutoRefresh() {
        boolean result = false;
        // The unit settings are read through the ConfigManager context, not this.context, so a
        // null or missing store just gives false.
        AdUnitStore adUnitInfo = SettingsDao.getInstance(ConfigManager.getInstance().getContext()).getUnitStore(adUnitId);//获取广告位相关配置
        // All three conditions must hold. For example, autoRefresh 0, no store for the unit, or a
        // loader still loading each make the result false.
        if (adUnitInfo != null && adUnitInfo.getAutoRefresh() == 1 && !interstitialLoader.isLoading()) {
            result = true;
        }
        return result;
    }

    /**
     * 把广告平台参数交给加载器
     * @param networkFirmId 广告平台编号
     * @param provider 广告平台参数
     */
    public void loadAd(int networkFirmId, NetworkTypeProvider provider) {
        // This only registers the parameters for the given network firm id and starts no request;
        // loadAd() is what begins loading.
        interstitialLoader.addSetting(networkFirmId, provider);
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        // A user-initiated load passes refresh=false, which sets it apart from the post-impression
        // reload.
        requestAd(false);//非显示后请求广告
    }

    /**
     * 显示广告
     */
    public void show() {
        // The API call is logged before the checks, so a refused show is still counted.
        AdSdk.logNetworkEvent(adUnitId, SdkConstants.Event.interstitialFormat,
                SdkConstants.Event.apiShow, SdkConstants.Event.apiCalled,
                "");
        // Init needs the ConfigManager context and a non-empty app id and app key. Without them
        // the method logs and returns, and the listener gets no onAdShowFailed.
        if (ConfigManager.getInstance().getContext() == null || TextUtils.isEmpty(ConfigManager.getInstance().getAppId())
                || TextUtils.isEmpty(ConfigManager.getInstance().getAppKey())) {//如果初始化不成功也不能弹广告
            Log.e(tag, "Show error: SDK init error!");
            return;
        }
        // When data upload is UPLOAD_DATA_NONE, the created AdError is used only for its
        // description in the log; nothing reaches the listener.
        if (ConnectionStatus.getInstance(ConfigManager.getInstance().getContext()).getUploadDataLevel() == AdSdk.UPLOAD_DATA_NONE) {
            AdError aderror = AdResultFactory.create("", "", "");
            Log.e(tag, "Show error:" + aderror.getDesc());
            return;
        }

        // Show events are wrapped in an AdEventForwarder around internalListener, so they take the
        // same main-thread relay as load events.
        interstitialLoader.showAd(context, new AdEventForwarder(internalListener));//包装一次
    }

    /**
     * 请求广告
     * @param refresh 是否为显示后请求广告
     */
    private void requestAd(boolean refresh) {
        AdSdk.logNetworkEvent(adUnitId, SdkConstants.Event.interstitialFormat,
                SdkConstants.Event.apiLoad, SdkConstants.Event.apiCalled,
                "");
        // The loader's context is refreshed to this manager's context before each load; the custom
        // map is read from ConfigManager at call time.
        interstitialLoader.refreshContext(context);
        interstitialLoader.loadAd(context, refresh, ConfigManager.getInstance().getCustomMap(), internalListener);
    }

    /**
     * 检查广告是否可以显示
     * @return 是否可以显示广告
     */
    public boolean isReady() {
        // These are the same gates as show(), but here they return false. The isReady event is
        // logged only when the loader itself was asked.
        if (ConfigManager.getInstance().getContext() == null || TextUtils.isEmpty(ConfigManager.getInstance().getAppId())
                || TextUtils.isEmpty(ConfigManager.getInstance().getAppKey())) {//没有初始化也是false
            Log.e(tag, "SDK init error!");
            return false;
        }
        if (ConnectionStatus.getInstance(ConfigManager.getInstance().getContext()).getUploadDataLevel() == AdSdk.UPLOAD_DATA_NONE) {
            AdError aderror = AdResultFactory.create("", "", "");
            Log.e(tag, aderror.getDesc());
            return false;
        }
        boolean result = interstitialLoader.isAdReady(context);
        AdSdk.logNetworkEvent(adUnitId, SdkConstants.Event.interstitialFormat,
                SdkConstants.Event.apiIsReady,
                String.valueOf(result), "");
        return result;
    }

    /**
     * 设置全屏广告监听器
     * @param interstitialAdListener 监听器
     */
    public void setListener(InterstitialListener interstitialAdListener) {
        // Replacing the listener also affects events already posted whose Runnable has not yet
        // run.
        listener = interstitialAdListener;
    }

    /**
     * 该方法已不再使用
     */
    @Deprecated
    public void onAdLoaded() {};

    /**
     * This method and the other deprecated ones have empty bodies, so calling them has no effect;
     * events reach the app only through listener.
     */
    @Deprecated
    public void onAdLoadedWithExtras(Map<String, String> extras) {};

    @Deprecated
    public void onAdShown() { };

    @Deprecated
    public void onAdClosed() { };

    @Deprecated
    public void onAdClicked() { };
}
