/*
 * Builds the placement-config request body once, at construction, from ConfigManager values and
 * the caller's arguments. start then POSTs it through BaseRequest.post on a TaskExecutor thread
 * and hands the raw response text back on the main thread. Every start call on the same instance
 * sends the same body.
 */
package ad.sdk.network;

import android.content.Context;

import ad.cache.ConfigManager;
import ad.request.BaseRequest;
import app.sdk.cache.util.task.TaskExecutor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告位配置请求：向服务端取广告位及其广告源列表，结果在主线程回调
 */
public class NetworkRequest {
    /**
     * This goes through BaseRequest.resolveUrl, so the server system property replaces its scheme
     * and host.
     */
    private static final String URL = "https://api.adsdk.example/v1/pl";
    private final JSONObject mBody = new JSONObject();

    public interface NetworkCallback {
        /**
         * @param adUnit  广告位配置 JSON，请求失败时为 null
         * @param message 失败原因
         */
        void onResponse(String adUnit, String message);
    }

    /**
     * bidUnits and unitGroups must be JSON array text. If either fails to parse, or context is
     * null, the exception is swallowed and that field and every later one are left out of the
     * body.
     */
    public NetworkRequest(Context context, String placementId, int format, String bidUnits, String unitGroups) {
        ConfigManager config = ConfigManager.getInstance();
        try {
            mBody.put("app_id", config.getAppId());
            mBody.put("app_key", config.getAppKey());
            mBody.put("package", context.getPackageName());
            mBody.put("pl_id", placementId);
            mBody.put("format", format);
            mBody.put("hb_list", new JSONArray(bidUnits));
            mBody.put("ug_list", new JSONArray(unitGroups));
            mBody.put("custom", new JSONObject(config.getCustomMap()));
            mBody.put("session_id", config.getSessionId());
        } catch (Exception e) {
        }
    }

    public void start(final NetworkCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // On failure adUnit stays null and message holds the exception text; on success
                // message stays empty.
                String adUnit = null;
                String message = "";
                try {
                    adUnit = BaseRequest.post(URL, null, mBody.toString().getBytes("UTF-8"));
                } catch (Exception e) {
                    message = e.toString();
                }
                final String result = adUnit;
                final String error = message;
                // The callback is posted to the main thread, so the caller can update UI directly
                // in it.
                ConfigManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(result, error);
                    }
                });
            }
        });
    }
}
