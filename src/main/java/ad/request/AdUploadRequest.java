/*
 * Builds a request that uploads one ad's details, taken from a ConfigEntry plus the app id and key
 * held by ConfigManager, to a fixed endpoint. BaseRequest drives the exchange by calling
 * buildParams and buildPinfParams for the payload, getBody for the bytes, then parseResponse on
 * success or onError on failure. The response comes back only trimmed. A failure is reported to
 * StatsReporter under "uploadad", and no headers, extra data or retries are supplied.
 */
package ad.request;

import android.content.Context;
import android.text.TextUtils;

import ad.cache.ConfigEntry;
import ad.cache.ConfigManager;
import ad.cache.StatsReporter;
import app.sdk.api.AdError;
import util.codec.AdapterRegistry;
import util.codec.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUploadRequest
        extends BaseRequest {
    private String appId;
    private String appKey;
    private Context context;
    private int firmId;
    private String adKeyword;
    private String adPkgName;
    private String adUrl;
    private int format;
    private static final String TAG = "AdUploadRequest";

    /**
     * Only a ConfigEntry fills the ad fields; with null, firmId and format stay 0 and the three
     * strings stay null.
     */
    private AdUploadRequest(Context context, ConfigEntry configEntry) {
        this.context = context;
        this.appId = ConfigManager.getInstance().getAppId();
        this.appKey = ConfigManager.getInstance().getAppKey();
        if (configEntry != null) {
            // The getter names differ from the fields: priority becomes the network firm id,
            // weight the format, label the keyword, key the package name and value the URL.
            this.firmId = configEntry.getPriority();
            this.format = configEntry.getWeight();
            this.adKeyword = configEntry.getLabel();
            this.adPkgName = configEntry.getKey();
            this.adUrl = configEntry.getValue();
        }
    }

    @Override
    protected final Object parseResponse(String response) {
        response = response.trim();
        Logger.debug(TAG, "data:" + response);
        return response;
    }

    @Override
    protected final byte[] getBody() {
        // Encodes with the platform's default charset, as no charset is named here.
        return getRequestBody().getBytes();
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
        // A failing put leaves out every key after it, and the partly filled object is still
        // returned.
        JSONObject obj = super.buildParams();
        try {
            obj.put("nw_ver", AdapterRegistry.getNetworkVersion(firmId));
            obj.put("app_id", appId);
            obj.put("nw_firm_id", firmId);
            obj.put("format", format);
            obj.put("ad_keyword", adKeyword);
            // An empty or null URL is sent as "", while a null keyword or package name makes
            // org.json's put drop that key.
            obj.put("ad_url", TextUtils.isEmpty(adUrl) ? "" : adUrl);
            obj.put("ad_pkg_name", adPkgName);
            obj.put("ad_app_version", "");
        } catch (JSONException e) {
        }
        return obj;
    }

    @Override
    protected final JSONObject buildPinfParams() {
        return super.buildPinfParams();
    }

    @Override
    protected final void onError(AdError adError) {
        StatsReporter.report("uploadad", adError.getPlatformCode(), adError.getPlatformMSG(), "", "", "", "");
    }

    @Override
    protected final int getRequestType() {
        return 1;
    }

    @Override
    protected final String getUrl() {
        return "https://upload.adsdk.example/v1/ul";
    }

    @Override
    protected final Map<String, String> getHeaders() {
        return null;
    }

    @Override
    protected final String getVersion() {
        return "1.0";
    }

    @Override
    protected final Map<String, Object> getExtraData() {
        return null;
    }

    @Override
    protected final boolean shouldRetry() {
        return false;
    }
}
