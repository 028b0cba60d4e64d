/*
 * String constants for the log tag, event actions and statuses, and JSON key names. Several names
 * share one string, so a logged value cannot show which constant produced it.
 */
package ad.cache;

/**
 * SDK 常量：日志标签、打点动作与状态、日志字段名
 */
public final class SdkConstants {
    /**
     * Log tag that AdRepository passes to Logger.
     */
    public static final String TAG = "TorvaNixSDK";
    public static final String SDK_KEY = "torvanix_sdk";

    private SdkConstants() {
    }

    /**
     * STATUS_START and LOAD_API_REQUEST_SUCCESS are both "start", and STATUS_SUCCESS,
     * LOAD_API_RESULT_SUCCESS, RESULT_SUCCESS and SUCCESS are all "success".
     */
    public static final class AdEventConstants {
        public static final String ACTION_REQUEST = "request";
        public static final String ACTION_RESULT = "result";
        public static final String ACTION_LOAD = "load";
        public static final String ACTION_SHOW = "show";
        public static final String STATUS_START = "start";
        public static final String STATUS_SUCCESS = "success";
        public static final String STATUS_FAIL = "fail";
        public static final String LOAD_API_REQUEST = "refresh_request";
        public static final String LOAD_API_REQUEST_SUCCESS = "start";
        public static final String LOAD_API_RESULT = "refresh_result";
        public static final String LOAD_API_RESULT_SUCCESS = "success";
        public static final String LOAD_API_RESULT_FAIL = "fail";
        /**
         * EVENT_SHOWN and SHOW differ ("shown" against "show"), while EVENT_CLOSED equals CLOSE
         * and EVENT_CLICK equals CLICK.
         */
        public static final String EVENT_SHOWN = "shown";
        public static final String EVENT_IMPRESSION = "impression";
        public static final String EVENT_CLOSED = "close";
        public static final String EVENT_CLICK = "click";
        public static final String CATEGORY = "event";
        public static final String RESULT_SUCCESS = "success";
        public static final String AD_FORMAT_NATIVE = "native";
        public static final String SHOW = "show";
        public static final String CLICK = "click";
        public static final String CLOSE = "close";
        public static final String SUCCESS = "success";
    }

    /**
     * Lower-case names repeating the same words; apiShow and show are both "show", and success and
     * fail match the values above.
     */
    public static final class Event {
        public static final String interstitialFormat = "interstitial";
        public static final String apiShow = "show";
        public static final String apiLoad = "load";
        public static final String apiIsReady = "isReady";
        public static final String apiCalled = "called";
        public static final String show = "show";
        public static final String click = "click";
        public static final String close = "close";
        public static final String success = "success";
        public static final String fail = "fail";
    }

    /**
     * SESSION_ID, NETWORK_TYPE, PLACEMENT and FORMAT hold the same key strings that EventTracker
     * writes as literals, so renaming either side alone splits the field names.
     */
    public static final class AdLogKeys {
        public static final String SESSION_ID = "session_id";
        public static final String DEVICE_MODEL = "model";
        public static final String OS_VERSION = "os_vn";
        public static final String APP_VERSION = "app_vn";
        public static final String APP_KEY = "app_key";
        public static final String USER_ID = "user_id";
        public static final String AD_TYPE = "ad_type";
        public static final String FORMAT = "format";
        public static final String NETWORK_TYPE = "nw_firm_id";
        public static final String PLACEMENT = "pl_id";
        public static final String SLOT_ID = "slot_id";
        public static final String REQUEST_TYPE = "req_type";
        public static final String SOURCE_URL = "source_url";
        public static final String TRACKING_TAG = "tag";
    }
}
