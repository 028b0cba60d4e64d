/*
 * Holds the values of one ad request in plain mutable fields with accessors, and turns them into a
 * string map keyed by SdkConstants.AdLogKeys constants. toParamMap reads the fields when it is
 * called, so the setters must run first. It copies most fields as they are but URL-encodes the app
 * key and user id. The error message and locale fields are kept but are not written into the map.
 */
package ad.cache;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * AdRequestParams - ad request parameters.
 */
public final class AdRequestParams {

    private String sessionId;
    private String deviceModel;
    private String osVersion;
    private String appVersion;
    private String appKey;
    private String userId;
    private String adType;
    private String format;
    private String placement;
    private String slotId;
    private String requestType;
    private String sourceUrl;
    private String trackingTag;
    /**
     * Stored as an int and written to the map through String.valueOf, so an unset value appears as
     * "0" rather than being left out.
     */
    private int networkType;
    private String errorMessage;
    private String locale;

    /**
     * Convert to parameter map.
     *
     * Builds a map of the request parameters; app key and user id
     * are URL-encoded.
     *
     * @return HashMap with all request parameters
     */
    private Map<String, String> toParamMap() {
        // HashMap accepts null values, so any unset string field is stored under its key as null
        // rather than omitted.
        Map<String, String> params = new HashMap<>();

        params.put(SdkConstants.AdLogKeys.SESSION_ID, sessionId);
        params.put(SdkConstants.AdLogKeys.DEVICE_MODEL, deviceModel);
        params.put(SdkConstants.AdLogKeys.OS_VERSION, osVersion);
        params.put(SdkConstants.AdLogKeys.APP_VERSION, appVersion);

        // UTF-8 is a charset every Java platform must support, so the exception is not expected;
        // if it did occur, the key whose encoding failed and any key after it in this block would
        // be missing from the map.
        try {
            // A null or empty app key or user id is replaced with "" in the field itself, so after
            // this call the getters return "" instead of null; URLEncoder.encode would throw on
            // null.
            if (TextUtils.isEmpty(appKey)) {
                appKey = "";
            }
            if (TextUtils.isEmpty(userId)) {
                userId = "";
            }
            // URL encoding turns a space into '+' and '&' into %26, so a user id "a b&c" is stored
            // as "a+b%26c".
            params.put(SdkConstants.AdLogKeys.APP_KEY, URLEncoder.encode(appKey, "UTF-8"));
            params.put(SdkConstants.AdLogKeys.USER_ID, URLEncoder.encode(userId, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
        }

        params.put(SdkConstants.AdLogKeys.AD_TYPE, adType);
        params.put(SdkConstants.AdLogKeys.FORMAT, format);
        params.put(SdkConstants.AdLogKeys.NETWORK_TYPE, String.valueOf(networkType));
        params.put(SdkConstants.AdLogKeys.PLACEMENT, placement);
        params.put(SdkConstants.AdLogKeys.SLOT_ID, slotId);
        params.put(SdkConstants.AdLogKeys.REQUEST_TYPE, requestType);
        params.put(SdkConstants.AdLogKeys.SOURCE_URL, sourceUrl);
        params.put(SdkConstants.AdLogKeys.TRACKING_TAG, trackingTag);

        // A new map is built on each call, and changing it does not touch the fields.
        return params;
    }

    // Getters
    public String getErrorMessage() {
        return errorMessage;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getAdType() {
        return adType;
    }

    public String getFormat() {
        return format;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getPlacement() {
        return placement;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getTrackingTag() {
        return trackingTag;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getLocale() {
        return locale;
    }

    // Setters
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setTrackingTag(String trackingTag) {
        this.trackingTag = trackingTag;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
