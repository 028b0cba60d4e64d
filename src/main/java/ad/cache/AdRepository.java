/*
 * Per-placement repository that gates ad loading and tracks its load flag, refresh countdown and
 * impression id, with a static registry keyed by placement id. requestAd checks SDK init and the
 * upload-data level and returns through onLoaded when AdCache already holds an ad. Otherwise it
 * uses the stored unit config, fetching it from the server when missing or expired, drops limited
 * units and hands the rest to the subclass through onStartLoad. Callers report back through
 * onLoadSuccess, onAdCached and onLoadFinished, which clear mLoading, run startCountdown on the
 * main thread and release finished managers.
 */
package ad.cache;

import android.content.Context;
import android.text.TextUtils;

import ad.sdk.network.NetworkRequest;
import app.sdk.api.AdError;
import app.sdk.api.AdResultFactory;
import app.sdk.api.AdSdk;
import app.sdk.api.NetworkTypeProvider;
import app.sdk.cache.util.HashUtil;
import app.sdk.limit.ImpressionLimiter;
import app.sdk.limit.PriorityLimiter;
import strategy.AdUnitStore;
import strategy.SettingsDao;
import util.codec.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告位仓库基类：每个广告位一个实例，负责取广告位配置、加载状态、缓存刷新和展示记录。
 * 各广告形式的子类在 onStartLoad 里创建自己的 MediationManager 开始一轮聚合请求。
 */
public abstract class AdRepository {
    /**
     * Shared across threads; only the two synchronized static methods touch it, and putRepository
     * overwrites any repository already stored for the same placement id.
     */
    private static final HashMap<String, AdRepository> sRepositories = new HashMap<String, AdRepository>();

    /**
     * Holds the application context strongly, while contextRef weakly holds whatever the caller
     * passed, so an Activity can be preferred without being leaked.
     */
    protected Context context;
    protected WeakReference<Context> contextRef;
    protected String placementId;
    /**
     * Managers keyed by source id; onLoadFinished removes an entry under this object's lock.
     */
    protected HashMap<String, MediationManager> managers = new HashMap<String, MediationManager>();
    protected MediationManager currentManager;
    /**
     * Providers keyed by network firm id and passed to AdCache.fetchAd; a second addSetting for
     * the same id replaces the first.
     */
    protected HashMap<Integer, NetworkTypeProvider> providers = new HashMap<Integer, NetworkTypeProvider>();
    protected CacheCountdown countdown;
    protected String sessionId = "";
    protected String scenario = "";

    private final String mId;
    private String mRequestId = "";
    private String mImpressionId = "";
    /**
     * True from the moment requestAd passes its checks until a failure, onLoadSuccess,
     * onLoadFinished or reset; while it is true, requestAd returns without calling the callback.
     */
    private boolean mLoading;
    private int mShowCount;

    /**
     * 一次加载请求的结果：开始聚合请求、已有可用缓存、失败
     */
    public interface LoadCallback {
        void onStartLoad(String requestId, AdUnitStore adUnitStore, List<AdUnitStore.GroupUnit> units);

        void onLoaded();

        void onLoadFailed(AdError error);
    }

    protected AdRepository(Context context, String placementId) {
        this.placementId = placementId;
        refreshContext(context);
        // Hashing the placement id with the construction time gives two repositories for one
        // placement, made in different milliseconds, different ids.
        mId = HashUtil.hash(placementId + System.currentTimeMillis());
        // ConfigManager returns the same value for a placement until its next init, so recreated
        // repositories share one session id.
        sessionId = ConfigManager.getInstance().getPlacementSessionId(placementId);
    }

    public static synchronized AdRepository get(String placementId) {
        return sRepositories.get(placementId);
    }

    public static synchronized void putRepository(String placementId, AdRepository repository) {
        sRepositories.put(placementId, repository);
    }

    public static String generateRequestId(Context context) {
        // Mixes app id, nanosecond time and a random double so consecutive calls differ even
        // within the same millisecond.
        return HashUtil.hash(ConfigManager.getInstance().getAppId() + System.nanoTime() + Math.random());
    }

    public final void refreshContext(Context context) {
        // A null context is ignored and the previous references are kept.
        if (context != null) {
            this.context = context.getApplicationContext();
            this.contextRef = new WeakReference<Context>(context);
        }
    }

    /**
     * 调用方传入的上下文（激励视频为 Activity），已回收时用应用上下文
     */
    public Context getContext() {
        Context ctx = contextRef != null ? contextRef.get() : null;
        return ctx != null ? ctx : context;
    }

    public String getId() {
        return mId;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public String getImpressionId() {
        return mImpressionId;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void addSetting(int networkFirmId, NetworkTypeProvider provider) {
        providers.put(networkFirmId, provider);
    }

    /**
     * 加载入口：检查初始化和隐私级别，有可用缓存回调 onLoaded，否则取广告位配置（过期时向服务端请求）后回调 onStartLoad。
     * 已在加载中时不重复请求。customMap 由广告位配置请求从 ConfigManager 带上。
     */
    protected final void requestAd(Context ctx, String scenario, String placementId, boolean refresh,
                                   Map<String, String> customMap, final LoadCallback callback) {
        // Stored before the checks, so even a rejected request updates the scenario.
        this.scenario = scenario;
        ConfigManager config = ConfigManager.getInstance();
        // Fails with 2001 when ConfigManager.init has not run or the app id is empty.
        if (config.getContext() == null || TextUtils.isEmpty(config.getAppId())) {
            callback.onLoadFailed(AdResultFactory.create("2001", "", "init first"));
            return;
        }
        // Fails with 2002 when the user chose not to upload any data.
        if (ConnectionStatus.getInstance(ctx).getUploadDataLevel() == AdSdk.UPLOAD_DATA_NONE) {
            callback.onLoadFailed(AdResultFactory.create("2002", "", ""));
            return;
        }
        // A second call while loading returns silently, and its callback is never invoked.
        if (mLoading) {
            Logger.debug(SdkConstants.TAG, placementId + " is loading");
            return;
        }
        // With refresh false, an ad already in AdCache ends the request through onLoaded without
        // network work; refresh true always starts a new round.
        if (!refresh && AdCache.getInstance().fetchAd(ctx, placementId, providers) != null) {
            callback.onLoaded();
            return;
        }
        // Set before the config lookup, so a requestAd arriving during the server request is
        // dropped.
        mLoading = true;
        final AdUnitStore store = SettingsDao.getInstance(ctx).getUnitStore(placementId);
        if (store != null && !store.isExpired()) {
            startLoad(store, callback);
            return;
        }
        // Asks the server for the config, sending the stale config's placement type, or 0 when
        // nothing is stored.
        new NetworkRequest(ctx, placementId, store != null ? store.getPlacementType() : 0, "[]", "[]").start(new NetworkRequest.NetworkCallback() {
            @Override
            public void onResponse(String adUnit, String message) {
                // A null response or a failed save falls back to the stale stored config; loading
                // ends with 4003 and the server message only when neither config exists.
                AdUnitStore fresh = adUnit != null ? SettingsDao.getInstance(context).save(AdRepository.this.placementId, adUnit) : null;
                if (fresh == null && store == null) {
                    mLoading = false;
                    callback.onLoadFailed(AdResultFactory.create("4003", "", message));
                } else {
                    startLoad(fresh != null ? fresh : store, callback);
                }
            }
        });
    }

    private void startLoad(AdUnitStore store, LoadCallback callback) {
        // Keeps config order and drops each unit that either limiter blocks for this placement.
        List<AdUnitStore.GroupUnit> units = new ArrayList<AdUnitStore.GroupUnit>();
        for (AdUnitStore.GroupUnit unit : store.getGroupUnits()) {
            if (!ImpressionLimiter.getInstance().isLimited(placementId, unit)
                    && !PriorityLimiter.getInstance(context).isLimited(placementId, unit)) {
                units.add(unit);
            }
        }
        // When every unit is limited, the load ends with 4004 and the placement id as its message.
        if (units.isEmpty()) {
            mLoading = false;
            callback.onLoadFailed(AdResultFactory.create("4004", "", placementId));
            return;
        }
        // The new request id is stored before onStartLoad, so getRequestId already matches the id
        // the callback receives; mLoading stays true until a later callback clears it.
        mRequestId = generateRequestId(context);
        callback.onStartLoad(mRequestId, store, units);
    }

    /**
     * 一轮聚合请求的所有广告源都有了结果或整体超时
     */
    public void onLoadFinished(String sourceId) {
        mLoading = false;
        MediationManager manager;
        synchronized (this) {
            // The removal happens under the lock, so of two concurrent finishes for one source
            // only one gets the manager and releases it.
            manager = managers.remove(sourceId);
        }
        // An unknown or already removed source id releases nothing.
        if (manager != null) {
            manager.release();
        }
    }

    /**
     * 第一个广告源加载成功；成功回调由 MediationManager 子类发出，这里只更新状态
     */
    public void onLoadSuccess() {
        mLoading = false;
    }

    /**
     * 广告进入缓存后按广告源的缓存时间启动刷新倒计时（倒计时需要在主线程创建）
     */
    public void onAdCached(AdAdapter adapter, String sourceId, int priority) {
        final AdUnitStore.GroupUnit unit = adapter.getmUnitgroupInfo();
        final TrackingInfo trackingInfo = adapter.getTrackingInfo();
        // A missing unit or a cache time of 0 or less means the ad is never refreshed by
        // countdown.
        if (unit == null || unit.getCacheTime() <= 0) {
            return;
        }
        ConfigManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // An earlier countdown is cancelled first so it does not keep running beside the
                // new one.
                if (countdown != null) {
                    countdown.cancel();
                }
                startCountdown(unit, trackingInfo);
            }
        });
    }

    /**
     * Runs on the main thread from onAdCached; reset and markShown cancel only what is stored in
     * countdown, so an implementation that keeps its timer elsewhere cannot be stopped by them.
     */
    public abstract void startCountdown(AdUnitStore.GroupUnit unit, TrackingInfo trackingInfo);

    /**
     * 结束加载状态并停止刷新倒计时
     */
    public void reset() {
        mLoading = false;
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }

    public void notifyLoaded(AdAdapter adapter, int requestType, int loadId) {
        Logger.debug(SdkConstants.TAG, placementId + " refreshed, type " + requestType + ", load " + loadId);
    }

    public boolean isAdReady(Context ctx) {
        // The init and consent check runs first, so no cache lookup happens while the SDK is
        // unusable.
        return checkShowable(ctx, false) && AdCache.getInstance().fetchAd(ctx, placementId, providers) != null;
    }

    public boolean checkShowable(Context ctx, boolean log) {
        ConfigManager config = ConfigManager.getInstance();
        // Reads consent through ConfigManager's context, not ctx; all three conditions must hold.
        boolean showable = config.getContext() != null && !TextUtils.isEmpty(config.getAppId())
                && ConnectionStatus.getInstance(config.getContext()).getUploadDataLevel() != AdSdk.UPLOAD_DATA_NONE;
        if (log && !showable) {
            Logger.error(SdkConstants.TAG, placementId + ": SDK not initialized or upload data level is FORBIDDEN");
        }
        return showable;
    }

    /**
     * 记一次展示，save 写入本地
     */
    public void recordShow(AdSourceInfo source) {
        // Counts in memory only; nothing is persisted until save is called.
        mShowCount++;
    }

    public void save() {
        // Overwrites rather than adds: two shows since this instance was created store
        // placementId_show_count = 2, together with the current time; apply writes asynchronously.
        context.getSharedPreferences("torvanix_repository", Context.MODE_PRIVATE).edit()
                .putInt(placementId + "_show_count", mShowCount)
                .putLong(placementId + "_last_show", System.currentTimeMillis()).apply();
    }

    /**
     * 展示后停止当前广告的刷新倒计时，生成新的展示 id
     */
    public void markShown() {
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        // Hashing the request id with the current time gives each show a new impression id, even
        // for shows from the same request.
        mImpressionId = HashUtil.hash(mRequestId + System.currentTimeMillis());
    }
}
