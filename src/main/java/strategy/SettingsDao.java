/*
 * Caches placement settings per placementId on two levels. The first is an in-memory map of parsed
 * stores. The second is the first record in the SPU_PLACEMENT table, which is parsed on a memory
 * miss and then memoized. save parses first and persists the raw JSON only if parsing succeeds.
 * Both public methods synchronize on the single instance, which holds the application context.
 */
package strategy;

import android.content.Context;

import ad.cache.StorageProvider;
import app.sdk.cache.StorageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.core.cache.StrategyRecord;

/**
 * 广告位配置的内存和本地数据库缓存
 */
public final class SettingsDao {
    private static final String TABLE = "SPU_PLACEMENT";
    private static SettingsDao sInstance;
    private Context mContext;
    private final Map<String, AdUnitStore> mStores = new HashMap<String, AdUnitStore>();

    private SettingsDao() {
    }

    public static synchronized SettingsDao getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SettingsDao();
        }
        if (context != null) {
            // A later call with a non-null context replaces the stored one. A null context keeps
            // the previous one.
            sInstance.mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    public synchronized AdUnitStore getUnitStore(String placementId) {
        AdUnitStore store = mStores.get(placementId);
        // Without a context, only the memory map is consulted, so a miss returns null.
        if (store == null && mContext != null) {
            List<StrategyRecord> records = StorageManager.getInstance(StorageProvider.getInstance(mContext)).query(placementId, TABLE);
            // Only the first record is used. An unparseable record returns null, is not memoized,
            // and is parsed again on the next call.
            if (!records.isEmpty()) {
                store = AdUnitStore.parse(records.get(0).getData());
                if (store != null) {
                    mStores.put(placementId, store);
                }
            }
        }
        return store;
    }

    /**
     * 保存服务端返回的配置，返回解析结果；无法解析时不保存，返回 null
     */
    public synchronized AdUnitStore save(String placementId, String json) {
        // No expiry check is made here. The new store replaces any cached one for this placement.
        AdUnitStore store = AdUnitStore.parse(json);
        if (store != null) {
            mStores.put(placementId, store);
            if (mContext != null) {
                // The raw JSON is persisted, not the parsed object. Without a context, only memory
                // is updated.
                StorageManager.getInstance(StorageProvider.getInstance(mContext)).save(placementId, json, TABLE);
            }
        }
        return store;
    }
}
