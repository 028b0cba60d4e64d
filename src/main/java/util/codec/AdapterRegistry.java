/*
 * A class-wide registry maps network ids to SDK versions, and its methods synchronize on the
 * class. getSdkVersion serialises every entry as JSON. checkStatus reports connectivity as a small
 * code.
 */
package util.codec;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 已用过的广告平台及其 SDK 版本
 */
public final class AdapterRegistry {
    private static final Map<Integer, String> sVersions = new HashMap<Integer, String>();

    private AdapterRegistry() {
    }

    public static synchronized void registerSdkVersion(int networkId, String version) {
        // Registering the same id again replaces the earlier version.
        sVersions.put(networkId, version);
    }

    public static synchronized String getNetworkVersion(int networkId) {
        String version = sVersions.get(networkId);
        // An unknown id returns "" rather than null.
        return version != null ? version : "";
    }

    /**
     * 所有平台版本，JSON 形式
     */
    public static synchronized String getSdkVersion() {
        // Keys become strings in no fixed order. Example: {6:"1.2", 15:"3.4"} gives
        // {"6":"1.2","15":"3.4"}, and an empty map gives "{}".
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<Integer, String> entry : sVersions.entrySet()) {
                json.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } catch (Exception e) {
        }
        return json.toString();
    }

    /**
     * 网络状态：-2 为 WiFi（允许自动播放），-1 无网络，其余为移动网络类型
     */
    @SuppressWarnings("deprecation")
    public static int checkStatus(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network, or one that is not connected, returns -1. Any exception also
            // returns -1.
            if (info == null || !info.isConnected()) {
                return -1;
            }
            // Any non-WiFi connection returns NetworkInfo's subtype.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? -2 : info.getSubtype();
        } catch (Exception e) {
            return -1;
        }
    }
}
