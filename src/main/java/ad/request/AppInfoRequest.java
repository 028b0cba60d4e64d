/*
 * Requests the app's settings from a fixed endpoint for a given app id and key, asking for a gzip
 * response and sending a UTF-8 body. onRequestStart records a start time before BaseRequest goes
 * on, so parseResponse can report the elapsed time to StatsReporter under "app" as it returns the
 * trimmed response. onError reports failures under the same name. When the upload data level
 * equals UPLOAD_DATA_ALL, buildPinfParams adds pinf values taken from ConfigManager and marks each
 * one in StatusStore.
 */
package ad.request;

import android.content.Context;

import ad.cache.ConfigManager;
import ad.cache.ConnectionStatus;
import ad.cache.StatsReporter;
import ad.cache.StatusStore;
import ad.cache.StorageProvider;
import ad.cache.AdInfo;
import app.sdk.api.AdError;
import app.sdk.api.AdSdk;
import strategy.AppStrategyManager;
import util.codec.AdapterRegistry;
import util.codec.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoRequest extends BaseRequest {
    private String appId;
    private String appKey;
    private Context context;
    private static final String TAG = "AppInfoRequest";
    /**
     * Set in onRequestStart and read in parseResponse, so the reported time is only meaningful
     * once a request has started.
     */
    long startTime;

    public AppInfoRequest(Context context, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        this.context = context;
    }

    @Override
    public final void onRequestStart(int requestType, RequestListener listener) {
        // Recorded before the base class starts the request, so parseResponse measures from this
        // point to the response.
        startTime = System.currentTimeMillis();
        super.onRequestStart(requestType, listener);
    }

    @Override
    protected final Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Accept-Encoding", "gzip");
        return map;
    }

    @Override
    protected final byte[] getBody() {
        try {
            // Falls back to the platform default charset if the UTF-8 encoding throws.
            return getRequestBody().getBytes("utf-8");
        } catch (Exception e) {
            return getRequestBody().getBytes();
        }
    }

    @Override
    protected final String getVersion() {
        return "1.0";
    }

    @Override
    protected final String getAppId() {
        return this.appId;
    }

    @Override
    protected final Context getContext() {
        return this.context;
    }

    @Override
    protected final String getAppKey() {
        return this.appKey;
    }

    @Override
    protected final JSONObject buildParams() {
        JSONObject obj = super.buildParams();
        try {
            obj.put("app_id", appId);
            obj.put("nw_ver", AdapterRegistry.getSdkVersion());
        } catch (JSONException e) {
        }
        return obj;
    }

    @Override
    protected final Map<String, Object> getExtraData() {
        return null;
    }

    @Override
    protected final JSONObject buildPinfParams() {
        JSONObject obj = super.buildPinfParams();
        try {
            // pinf is only attached while the connection status is 0; each sent entry is marked with "1"
            if (ConnectionStatus.getInstance(context).getUploadDataLevel() == AdSdk.UPLOAD_DATA_ALL) {
                JSONArray array = new JSONArray();
                // The strategy for this app id decides how many pinf entries go out; a count of
                // zero or less leaves the array empty.
                int count = AppStrategyManager.getInstance(context).getStrategy(appId).getPinfCount();
                if (count > 0) {
                    // A null list also leaves the array empty, so in both cases the key still
                    // holds the text "[]".
                    List<AdInfo> list = ConfigManager.getInstance().getAdInfos(count);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            // Each pinf is placed at its list index and then stored with status
                            // "1", so entries are marked in the same pass that adds them.
                            array.put(i, list.get(i).getPinf());
                            StatusStore.getInstance(StorageProvider.getInstance(context)).setStatus(list.get(i).getPinf(), "1");
                        }
                    }
                }
                // The array is sent as its JSON text, a string value, not as a nested array.
                obj.put("pinf", array.toString());
                Logger.info(TAG, array.toString());
            }
        } catch (JSONException e) {
        }
        return obj;
    }

    @Override
    protected final Object parseResponse(String response) {
        response = response.trim();
        Logger.debug(TAG, "data:" + response);

        StatsReporter.report("app", startTime, System.currentTimeMillis());
        return response;
    }

    @Override
    protected final void onError(AdError adError) {
        StatsReporter.report("app", adError.getPlatformCode(), adError.getPlatformMSG(), null, null, null, "");
    }

    @Override
    protected final int getRequestType() {
        return 1;
    }

    @Override
    protected final String getUrl() {
        return "https://api.adsdk.example/v1/app";
    }

    @Override
    protected final boolean shouldRetry() {
        return false;
    }
}
