/*
 * Builds AdError values, pairing an SDK error code with a fixed English description and with the
 * platform's own code and message.
 */
package app.sdk.api;

/**
 * 创建 AdError，说明按错误码给出
 */
public final class AdResultFactory {
    public static final String SHOW_FAILED_CODE = "4006";

    private AdResultFactory() {
    }

    public static AdError create(String code, String platformCode, String platformMsg) {
        // describe runs on every create, so an unrecognised code gets an empty description rather
        // than an error.
        return new AdError(code, describe(code), platformCode, platformMsg);
    }

    /**
     * Plain string comparisons; supporting a new code means adding a branch here.
     */
    private static String describe(String code) {
        if ("2001".equals(code)) return "SDK is not initialized.";
        if ("2002".equals(code)) return "Upload data level is FORBIDDEN.";
        if ("2006".equals(code)) return "Adapter threw an exception.";
        if ("4001".equals(code)) return "Network load failed.";
        if ("4003".equals(code)) return "Placement config request failed.";
        if ("4004".equals(code)) return "No ad source is available.";
        if (SHOW_FAILED_CODE.equals(code)) return "Ad show failed.";
        return "";
    }
}
