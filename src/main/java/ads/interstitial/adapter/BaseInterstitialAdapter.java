package ads.interstitial.adapter;

import android.content.Context;

import app.sdk.api.NetworkTypeProvider;
import ad.cache.AdAdapter;

import java.util.Map;

/**
 *  全屏基础适配器 继承普通广告适配器
 */
public abstract class BaseInterstitialAdapter extends AdAdapter {

    // region --------------- 生命周期相关

    /**
     * 加载广告
     * @param context 上下文
     * @param params 参数
     * @param networkType 广告平台参数
     * @param listener 加载外部监听器
     */
    public abstract void loadInterstitialAd(
            Context context,
            Map<String, Object> params,
            NetworkTypeProvider networkType,
            AdapterLoadListener listener
    );

    /**
     * 展示
     * @param context 上下文
     */
    public abstract void show(Context context);

    public abstract void onPause();

    public abstract void onResume();

    // endregion

    // region --------------- 缓存与加载相关

    /**
     *  广告加载监听器
     */
    public AdapterLoadListener loadListener;

    /**
     * 清理广告加载监听器
     */
    public void clearLoadListener() {
        loadListener = null;
    }

    // endregion

    // region --------------- 显示和交互相关

    /**
     * 广告显示监听器
     */
    public AdapterImpressionListener showListener;

    /**
     * 设置广告显示监听器
     * @param listener 监听器
     */
    public void setCustomInterstitialEventListener(AdapterImpressionListener listener) {
        showListener = listener;
    }

    /**
     * 清理广告显示监听
     */
    public void clearImpressionListener() {
        showListener = null;
    }

    // endregion
}
