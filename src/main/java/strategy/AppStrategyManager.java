/*
 * Provides the app strategy settings through a process-wide singleton with a static cache.
 * getStrategy fills the cache on first use from the first stored record for the key, or with a
 * default strategy when no record parses. isTimeout compares that strategy's update time plus
 * cache time with the clock. fetchStrategy requests fresh settings from the server unless data
 * upload is turned off; on success the JSON is saved, parsed, reported to ExtraSettingsReporter
 * and put in the cache. The requesting flag is checked before a new request starts, and the
 * listener sets it on start and clears it on finish, success or failure.
 */
package strategy;

import android.content.Context;

import ad.cache.ConfigManager;
import ad.cache.ConnectionStatus;
import app.sdk.cache.StorageManager;
import ad.cache.StorageProvider;
import sdk.core.cache.StrategyRecord;

import ad.request.AppInfoRequest;
import ad.request.RequestListener;

import app.sdk.api.AdError;
import app.sdk.api.AdSdk;

import com.torvanix.extra.common.settings.ExtraSettingsReporter;

import java.util.List;

import util.codec.Logger;

public class AppStrategyManager {
    public static final String TAG = "";
    private static AppStrategyManager instance;
    /**
     * Static and shared by every caller; once it is non-null, getStrategy no longer reads storage
     * and ignores its key until fetchStrategy replaces the cache.
     */
    private static AppStrategy cachedStrategy;
    private Context context;
    private boolean requesting = false;

    /**
     * Builds the default strategy used when none is stored.
     */
    private static AppStrategy createDefaultStrategy() {
        AppStrategy m = new AppStrategy();
        m.initCacheTime();
        // With update time 0, isTimeout returns true for this strategy unless its cache time
        // exceeds the current epoch milliseconds.
        m.setStrategyId("0");

        m.initRequestTimeout();
        m.initLogEnabled();

        m.setUpdateTime(0L);
        m.initUploadInterval();
        m.initLogLevel();
        m.initLoadTimeout();

        m.initCrashEnabled();
        m.initDataLevel();
        m.setLogUrl("");
        m.initPreloadEnabled();
        m.initPacingTime();

        m.setTrackUrl("");
        m.setUploadUrl("");
        m.setCrashUrl("");
        m.setConfigUrl("");

        m.initNetworkTimeout();
        m.initRetryCount();

        return m;
    }

    /**
     * Creates the manager with the given context.
     * @param context
     */
    private AppStrategyManager(Context context) {
        this.context = context;
        this.requesting = false;
    }

    /**
     * init context.
     * @param context
     */
    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns the tag of the strategy for the given key.
     *
     * @param key key
     */
    public final String getTag(String key) {
        AppStrategy strategy = getStrategy(key);
        // Empty string when no strategy could be built, which happens only if getStrategy caught
        // an exception.
        return strategy != null ? strategy.getTag() : "";
    }

    public final AppStrategy getStrategy(String key) {
        if (cachedStrategy == null) {
            try {
                // Falls back to the ConfigManager context when the singleton was created with a
                // null one.
                if (this.context == null) {
                    this.context = ConfigManager.getInstance().getContext();
                }
                StorageProvider provider = StorageProvider.getInstance(this.context);
                List<StrategyRecord> dbStrategy = StorageManager.getInstance(provider).query(key, "SPU_APP_STRATEGY");
                AppStrategy appStrategy = null;
                // Only the first record is used; an empty or null result, or JSON that parse
                // rejects, leads to the default strategy.
                if (dbStrategy != null && dbStrategy.size() > 0) {
                    StrategyRecord record = dbStrategy.get(0);
                    if (record != null) {
                        String jsonStr = record.getData();
                        Logger.debug(TAG,"getDBStrategy:" + jsonStr);

                        appStrategy = AppStrategy.parse(jsonStr);
                        if (appStrategy != null) {
                            // The stored update time is a string; a non-numeric value throws
                            // NumberFormatException, which the outer catch swallows, leaving
                            // cachedStrategy null so the next call tries again.
                            appStrategy.setUpdateTime(Long.parseLong(record.getUpdateTime()));
                        }
                    }
                }
                cachedStrategy = appStrategy;

                if (cachedStrategy == null) {
                    cachedStrategy = createDefaultStrategy();
                }
            } catch (Exception e){
            }
        }

        return cachedStrategy;
    }

    public static AppStrategyManager getInstance(Context context) {
        // Double-checked creation; only the first caller's context is kept, and contexts passed on
        // later calls are ignored.
        if (instance == null) {
            synchronized (AppStrategyManager.class) {
                if (instance == null) {
                    instance = new AppStrategyManager(context);
                }
            }
        }
        return instance;
    }

    private Context getContext() {
        return context;
    }

    /**
     * Returns whether the stored strategy has expired or does not exist.
     *
     * @param key key
     */
    public final boolean isTimeout(String key) {
        AppStrategy strategy = getStrategy(key);
        if (strategy != null) {
            long cacheTime = strategy.getCacheTime();
            long currentTime = System.currentTimeMillis();
            // Example: updateTime 1000 and cacheTime 600000 stay fresh until the clock passes
            // 601000 ms, and equality counts as expired; a null strategy also counts as expired.
            if (strategy.getUpdateTime() + cacheTime > currentTime) {
                return false;
            }
        }
        Logger.debug(TAG,"app Settings timeout or not exists");
        return true;
    }

    /**
     * Load strategy from Database.
     * @param context
     * @param appId
     */
    private static AppStrategy loadStrategyFromDb(Context context, String appId) {
        AppStrategy appStrategy = null;
        StorageProvider provider = StorageProvider.getInstance(context);
        // Same lookup as getStrategy, but returns null instead of a default and lets storage or
        // number-format exceptions propagate.
        List<StrategyRecord> dbStrategy = StorageManager.getInstance(provider).query(appId, "SPU_APP_STRATEGY");

        if (dbStrategy != null && dbStrategy.size() > 0) {
            StrategyRecord record = dbStrategy.get(0);
            if (record != null) {
                String jsonStr = record.getData();
                Logger.debug(TAG,"getDBStrategy:" + jsonStr);

                appStrategy = AppStrategy.parse(jsonStr);
                if (appStrategy != null) {
                    appStrategy.setUpdateTime(Long.parseLong(record.getUpdateTime()));
                }
            }
        }
        return appStrategy;

    }


    /**
     * Save strategy to database.
     * @param context
     * @param appId
     * @param jsonData
     */
    public static AppStrategy saveStrategy(Context context, String appId, String jsonData) {
        StorageProvider provider = StorageProvider.getInstance(context);
        // The raw JSON is saved before parsing, so text that AppStrategy.parse rejects is still
        // stored, while this method returns null.
        StorageManager.getInstance(provider).save(appId, jsonData,  "SPU_APP_STRATEGY");

        AppStrategy appStrategy = AppStrategy.parse(jsonData);
        if (appStrategy != null) {
            // Update time is set to the moment of saving, which feeds the freshness check in
            // isTimeout.
            appStrategy.setUpdateTime(System.currentTimeMillis());
            // Reporter failures are swallowed so they cannot stop the parsed strategy from being
            // returned.
            try {
                ExtraSettingsReporter.report(
                        appStrategy.getLogEnabled(),
                        appStrategy.getLogLevel(),
                        appStrategy.getReportUrl(),
                        appStrategy.getReportType(),
                        appStrategy.getReportInterval(),
                        appStrategy.getReportCount());
            } catch (Throwable throwable) {
            }
        }

        return appStrategy;
    }

    /**
     * Starts a strategy request unless one is already running.
     * @param appId
     * @param appKey
     * @param requestListener
     */
    private void requestStrategy(final String appId,
                                               final String appKey,
                                               final RequestListener requestListener) {
        // Returns silently while a request is running; the listener's onStart is what sets the
        // flag.
        if (requesting) {
            return;
        }

        AppInfoRequest request = new AppInfoRequest(context, appId, appKey);

        request.onRequestStart(0, requestListener);
    }

    /**
     * Attempt to fetch data from server.
     * @param appId
     * @param appKey
     */
    public final void fetchStrategy(final String appId, final String appKey) {

        // When the upload level is none, settings are not fetched at all and the cached or stored
        // strategy stays in use.
        if (ConnectionStatus.getInstance(context).getUploadDataLevel() == AdSdk.UPLOAD_DATA_NONE) {
            return;
        }

        RequestListener listener = new RequestListener() {
            @Override
            public void onStart() {
                requesting = true;
            }

            @Override
            public void onFinish() {
                requesting = false;
            }

            @Override
            public void onSuccess(Object object) {
                requesting = false;
                if (object != null) {
                    String jsonData = object.toString();
                    Logger.debug(TAG, "app json---->:" + jsonData);

                    // Replaces the shared cache with the newly parsed strategy; if parsing fails
                    // this sets it to null, so the next getStrategy reloads from storage.
                    cachedStrategy = saveStrategy(context, appId, jsonData);
                } else {
                    Logger.error(TAG, "");
                }
            }

            @Override
            public void onFailure(String errString, AdError error) {
                requesting = false;
                Logger.error(TAG, "" + errString);
            }
        };

        requestStrategy(appId, appKey, listener);
    }
}
