/*
 * Process-wide singleton holding init parameters, channel, custom extras and session ids, plus
 * main-thread Handler helpers and a shared cached thread pool. init stores the application
 * context, credentials and a fresh session id, and clears per-placement session ids so they are
 * derived again from the new session. Other classes treat a non-null context and non-empty app id
 * as the sign of an initialized SDK. Only the custom map and placement-session methods take the
 * instance lock; the other fields are plain.
 */
package ad.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import app.sdk.cache.util.HashUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * SDK 全局配置：初始化参数、渠道、自定义信息、会话 id 以及主线程 / 后台线程调度
 */
public final class ConfigManager {
    private static ConfigManager sInstance;
    /**
     * The cached pool creates threads on demand and reuses idle ones; it is static, so every
     * caller shares it.
     */
    private static final Executor sExecutor = Executors.newCachedThreadPool();

    /**
     * Bound to the main looper, so every post and postDelayed runs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private String mAppId;
    private String mAppKey;
    private String mChannel;
    private String mSubChannel;
    private final Map<String, String> mCustomMap = new HashMap<String, String>();
    private String mSessionId = "";
    private final Map<String, String> mPlacementSessions = new HashMap<String, String>();

    private ConfigManager() {
    }

    public static synchronized ConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new ConfigManager();
        }
        return sInstance;
    }

    public static Executor getExecutor() {
        return sExecutor;
    }

    public void init(Context context, String appId, String appKey) {
        // context must be non-null here; only the application context is kept.
        mContext = context.getApplicationContext();
        mAppId = appId;
        mAppKey = appKey;
        // Hashing the app id with the current time gives each init a different session id.
        mSessionId = HashUtil.hash(appId + System.currentTimeMillis());
        // After clearing, getPlacementSessionId rebuilds ids from the new session id.
        mPlacementSessions.clear();
    }

    public Context getContext() {
        return mContext;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getChannel() {
        return mChannel;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    /**
     * 子渠道目前对所有广告位相同
     */
    public String getSubChannel(String placementId) {
        return mSubChannel;
    }

    public void setSubChannel(String subChannel) {
        mSubChannel = subChannel;
    }

    /**
     * setExtraInfo 设置的自定义信息，加载广告时随请求带上
     */
    public synchronized void setExtraInfo(Map<String, String> extraInfo) {
        // This replaces rather than merges, so passing null clears every extra.
        mCustomMap.clear();
        if (extraInfo != null) {
            mCustomMap.putAll(extraInfo);
        }
    }

    public synchronized Map<String, String> getCustomMap() {
        // Returns a copy, so callers cannot change the stored map or race with setExtraInfo.
        return new HashMap<String, String>(mCustomMap);
    }

    public String getSessionId() {
        return mSessionId;
    }

    public synchronized String getPlacementSessionId(String placementId) {
        String id = mPlacementSessions.get(placementId);
        if (id == null) {
            // This is deterministic for a given session: the same placement gets the same id until
            // the next init clears the map.
            id = HashUtil.hash(mSessionId + placementId);
            mPlacementSessions.put(placementId, id);
        }
        return id;
    }

    /**
     * 还没上报过的已安装应用，最多 count 个
     */
    public List<AdInfo> getAdInfos(int count) {
        List<AdInfo> result = new ArrayList<AdInfo>();
        if (mContext == null) {
            // Before init this returns an empty list.
            return result;
        }
        StatusStore store = StatusStore.getInstance(StorageProvider.getInstance(mContext));
        for (PackageInfo info : mContext.getPackageManager().getInstalledPackages(0)) {
            // A count of 0 or less breaks on the first package and returns an empty list.
            if (result.size() >= count) {
                break;
            }
            // A package is included unless its stored status is exactly "1", so a missing status
            // (null) counts as not reported; list order follows the package manager.
            if (!"1".equals(store.getStatus(info.packageName))) {
                result.add(new AdInfo(info.packageName));
            }
        }
        return result;
    }

    public void runOnMainThread(Runnable runnable) {
        // Already on the main thread, the runnable runs synchronously before this returns;
        // otherwise it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delay) {
        // delay is in milliseconds from now.
        mHandler.postDelayed(runnable, delay);
    }

    public void removeTask(Runnable runnable) {
        // Null is ignored; otherwise every pending post of that runnable is removed.
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }
}
