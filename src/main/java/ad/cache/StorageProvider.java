/*
 * SQLiteOpenHelper singleton for the SDK database, whose one table holds key, value, table-name
 * and time columns shared by all data kinds.
 */
package ad.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SDK 本地数据库：一张 key / value 表，用 tbl 列区分数据种类
 */
public final class StorageProvider extends SQLiteOpenHelper {
    public static final String TABLE = "sdk_record";
    private static StorageProvider sInstance;
    private final Context mContext;

    private StorageProvider(Context context) {
        super(context, "torvanix_sdk.db", null, 1);
        mContext = context;
    }

    public static synchronized StorageProvider getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A new helper is built only when the application context differs from the stored one.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new StorageProvider(app);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Created only on the first open; since onUpgrade is empty, raising the version passed to
        // super leaves the existing table unchanged.
        db.execSQL("CREATE TABLE " + TABLE + " (k TEXT, v TEXT, tbl TEXT, t INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
