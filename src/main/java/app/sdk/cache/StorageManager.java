/*
 * Keeps every row in one table of the provider's database, telling datasets apart by a tbl column
 * alongside key k, value v and insert time t. Strategy records go through query and save, and save
 * keeps one row per key per table. Native ad material and events go through record, which only
 * appends. Each getInstance call returns a new wrapper, so synchronized only serialises calls made
 * on the same instance.
 */
package app.sdk.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ad.cache.AdRequestParams;
import ad.cache.StorageProvider;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import sdk.core.cache.StrategyRecord;

/**
 * 读写 SDK 本地数据库：策略、原生广告素材和事件记录
 */
public final class StorageManager {
    private final StorageProvider mProvider;

    private StorageManager(StorageProvider provider) {
        mProvider = provider;
    }

    public static StorageManager getInstance(StorageProvider provider) {
        return new StorageManager(provider);
    }

    /**
     * Returns the rows for this key and table, newest first. Each value is paired with its insert
     * time in milliseconds as a decimal string, and the list is empty when nothing matches.
     */
    public synchronized List<StrategyRecord> query(String key, String table) {
        List<StrategyRecord> records = new ArrayList<StrategyRecord>();
        Cursor cursor = mProvider.getReadableDatabase().query(StorageProvider.TABLE, new String[]{"v", "t"},
                "k = ? AND tbl = ?", new String[]{key, table}, null, null, "t DESC");
        try {
            while (cursor.moveToNext()) {
                records.add(new StrategyRecord(cursor.getString(0), String.valueOf(cursor.getLong(1))));
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    /**
     * 同一张表里一个 key 只保留最新的一条
     */
    public synchronized void save(String key, String data, String table) {
        // Deleting before inserting is what keeps one row per key; the method lock stops two saves
        // on the same instance from interleaving.
        SQLiteDatabase db = mProvider.getWritableDatabase();
        db.delete(StorageProvider.TABLE, "k = ? AND tbl = ?", new String[]{key, table});
        insert(db, key, data, table);
    }

    /**
     * 原生广告素材，字段对应见 AdDataReporter
     */
    public void record(AdRequestParams params) {
        // Builds a JSON snapshot of params; a failure while filling it is swallowed and the
        // partial object is stored.
        JSONObject json = new JSONObject();
        try {
            json.put("time", params.getLocale());
            json.put("model", params.getDeviceModel());
            json.put("app_vn", params.getAppVersion());
            json.put("os_vn", params.getOsVersion());
            json.put("session_id", params.getSessionId());
            json.put("tag", params.getTrackingTag());
            json.put("main_image", params.getFormat());
            json.put("desc", params.getUserId());
            json.put("icon", params.getAdType());
            json.put("title", params.getAppKey());
            json.put("rating", params.getNetworkType());
            json.put("cache_id", params.getErrorMessage());
            json.put("extra", params.getPlacement());
        } catch (Exception e) {
        }
        // The row key is params.getErrorMessage(), the same value that is written under cache_id.
        insert(mProvider.getWritableDatabase(), params.getErrorMessage(), json.toString(), "native_ad");
    }

    /**
     * Appends an event row with an empty value; each call adds a separate row, even for the same
     * event.
     */
    public void record(String event) {
        insert(mProvider.getWritableDatabase(), event, "", "native_event");
    }

    public void record(String event, String extra) {
        insert(mProvider.getWritableDatabase(), event, extra, "native_event");
    }

    /**
     * t is the local clock at insert time, and query sorts on it.
     */
    private static void insert(SQLiteDatabase db, String key, String data, String table) {
        ContentValues values = new ContentValues();
        values.put("k", key);
        values.put("v", data);
        values.put("tbl", table);
        values.put("t", System.currentTimeMillis());
        db.insert(StorageProvider.TABLE, null, values);
    }
}
