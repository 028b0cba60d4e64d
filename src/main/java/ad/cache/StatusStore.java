/*
 * Maps a key to a status string in the "pinf_status" table of shared storage; getInstance builds a
 * new wrapper on every call rather than reusing one.
 */
package ad.cache;

import app.sdk.cache.StorageManager;

import java.util.List;

import sdk.core.cache.StrategyRecord;

/**
 * 记录每条安装信息是否已经上报
 */
public final class StatusStore {
    private static final String TABLE = "pinf_status";
    private final StorageManager mStorage;

    private StatusStore(StorageProvider provider) {
        mStorage = StorageManager.getInstance(provider);
    }

    public static StatusStore getInstance(StorageProvider provider) {
        return new StatusStore(provider);
    }

    public void setStatus(String key, String status) {
        mStorage.save(key, status, TABLE);
    }

    public String getStatus(String key) {
        List<StrategyRecord> records = mStorage.query(key, TABLE);
        // Returns the first record's data, or null when there is none; ConfigManager treats
        // anything other than "1" as not yet reported.
        return records.isEmpty() ? null : records.get(0).getData();
    }
}
