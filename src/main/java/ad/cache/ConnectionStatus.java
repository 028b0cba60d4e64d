/*
 * Singleton over one SharedPreferences file holding the upload-data level and per-network user
 * data as JSON strings. Each getInstance call with a non-null context replaces the stored
 * application context. Every read and write goes straight to preferences, with no in-memory copy.
 */
package ad.cache;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 用户同意的数据上报级别（0 全部、1 设备信息、2 不上报）和各广告平台的用户数据，保存在 SharedPreferences
 */
public final class ConnectionStatus {
    private static final String PREFS = "torvanix_gdpr";
    private static final String KEY_LEVEL = "upload_data_level";
    private static ConnectionStatus sInstance;
    /**
     * Stays null until getInstance gets a non-null context; every method that calls prefs() needs
     * that to have happened once.
     */
    private Context mContext;

    private ConnectionStatus() {
    }

    public static synchronized ConnectionStatus getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ConnectionStatus();
        }
        if (context != null) {
            sInstance.mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getUploadDataLevel() {
        // Defaults to 0 when never set; isConsented tells an unset level from an explicit 0.
        return prefs().getInt(KEY_LEVEL, 0);
    }

    public void setUploadDataLevel(int level) {
        prefs().edit().putInt(KEY_LEVEL, level).apply();
    }

    /**
     * 用户是否做过选择
     */
    public boolean isConsented() {
        return prefs().contains(KEY_LEVEL);
    }

    public void setUserData(int networkFirmId, Map<String, Object> userData) {
        // Null user data is stored as "{}", and each network firm id gets its own key.
        prefs().edit().putString("user_data_" + networkFirmId, new JSONObject(userData != null ? userData : new HashMap<String, Object>()).toString()).apply();
    }

    public Map<String, Object> getUserData(int networkFirmId) {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            // A missing entry parses as "{}" and yields an empty map; nested values come back as
            // JSON types, not as Maps.
            JSONObject json = new JSONObject(prefs().getString("user_data_" + networkFirmId, "{}"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, json.get(key));
            }
        } catch (Exception e) {
        }
        return result;
    }
}
