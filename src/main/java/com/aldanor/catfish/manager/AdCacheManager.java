/*
 * Keeps page JSON in a local SQLite database: on first open the helper creates four tables, each
 * keyed by a text page or channel id with one text column per cached response. Callers read one
 * cell with queryValue, add a row with insertValues, change one cell with updateValue and remove
 * rows with delete, each through database handles that SQLiteOpenHelper opens on demand. Because
 * inserts ignore an existing key, storing new data for a key that is already present needs
 * updateValue.
 */
package com.aldanor.catfish.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 页面数据的本地缓存：每个页面一张表，一行一个页面（或频道），每列存一段接口返回的 JSON。
 * 下次进入页面时先显示缓存，再等网络结果。
 */
public class AdCacheManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "page_cache.db";
    private static final int DB_VERSION = 1;

    /**
     * Run in array order by onCreate, which only happens when the database file is first created;
     * onUpgrade is empty, so changing these statements does not alter tables on an existing
     * install.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE MineInfo (minePage TEXT PRIMARY KEY, userInfoJson TEXT, userAccountJson TEXT, inviteCodeJson TEXT, activityJson TEXT)",
            "CREATE TABLE ChannelInfo (channel TEXT PRIMARY KEY, channelJson TEXT)",
            "CREATE TABLE NewListInfo (channelId TEXT PRIMARY KEY, newsJson TEXT)",
            "CREATE TABLE TaskInfo (taskPage TEXT PRIMARY KEY, taskTabJson TEXT, userAccountJson TEXT, activityJson TEXT, taskListJson TEXT, checkInJson TEXT)"
    };

    public AdCacheManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 查询 whereColumn = whereArgs[0] 那一行的 selectColumn，没有时返回 null
     */
    public String queryValue(String table, String whereColumn, String selectColumn, String[] whereArgs) {
        // The limit "1" stops after the first match; with whereColumn as the primary key there is
        // at most one row anyway.
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{selectColumn}, whereColumn + "=?",
                whereArgs, null, null, null, "1")) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public void insertValues(String table, String[] columns, String[] values) {
        ContentValues cv = new ContentValues();
        // values must have at least as many entries as columns; a shorter values array throws
        // ArrayIndexOutOfBoundsException before anything is written.
        for (int i = 0; i < columns.length; i++) {
            cv.put(columns[i], values[i]);
        }
        // 这一行已存在时忽略
        getWritableDatabase().insertWithOnConflict(table, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * args = {新值, whereColumn 的值}；没有这一行时什么也不做
     */
    public void updateValue(String table, String setColumn, String whereColumn, String[] args) {
        ContentValues cv = new ContentValues();
        cv.put(setColumn, args[0]);
        getWritableDatabase().update(table, cv, whereColumn + "=?", new String[]{args[1]});
    }

    public void delete(String table, String whereClause, String[] whereArgs) {
        getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    public void release() {
        // Closes the helper's open database; a later call reopens it through getReadableDatabase
        // or getWritableDatabase.
        close();
    }
}
