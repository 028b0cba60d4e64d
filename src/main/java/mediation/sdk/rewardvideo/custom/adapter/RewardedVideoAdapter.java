/*
 * Network adapters extend this class. Callers pass a load listener to loadRewardVideoAd, set an
 * event listener with setAdImpressionListener, then call show. Subclasses report through the two
 * protected listener fields.
 */
package mediation.sdk.rewardvideo.custom.adapter;

import android.app.Activity;

import ad.cache.AdAdapter;
import app.sdk.api.NetworkTypeProvider;

import java.util.Map;

/**
 * 激励视频适配器基类，广告平台适配器继承它实现加载和展示
 */
public abstract class RewardedVideoAdapter extends AdAdapter {

    /**
     * 加载监听器
     */
    protected RewardedVideoLoadListener loadListener;

    /**
     * 展示事件监听器
     */
    protected RewardedVideoEventListener impressionListener;

    /**
     * 用户 id，平台需要时带给服务端验证奖励
     */
    protected String userId = "";

    /**
     * serverExtras holds the network parameters, and networkTypeProvider may carry app-side
     * network settings. The result is reported to the given listener.
     */
    public abstract void loadRewardVideoAd(Activity activity, Map<String, Object> serverExtras,
                                           NetworkTypeProvider networkTypeProvider, RewardedVideoLoadListener listener);

    public abstract void show(Activity activity);

    /**
     * After this the field is null, so subclasses must null-check before reporting a late load
     * result.
     */
    public void clearLoadListener() {
        loadListener = null;
    }

    /**
     * Defaults to "", not null.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAdImpressionListener(RewardedVideoEventListener listener) {
        impressionListener = listener;
    }
}
