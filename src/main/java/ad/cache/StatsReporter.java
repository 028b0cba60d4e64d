/*
 * Static helper that turns each statistic into a JSON array under a "values" key and uploads it
 * with a type name, also writing type and array to the debug log. Most public methods take more
 * parameters than they forward and send only a subset in fixed positional order, so receivers must
 * read values by index, not by name. Any change in argument order changes what each position means
 * downstream.
 */
package ad.cache;

import app.sdk.api.AdError;
import util.codec.DataUploader;
import util.codec.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载、展示和请求结果的统计上报，每条统计以 type + 值列表交给 DataUploader
 */
public final class StatsReporter {

    private StatsReporter() {
    }

    public static void report(String requestId, String placementId, String channel, String subChannel, int format, int placementType,
                              boolean success, int reason, int index, String unitId, int networkFirmId, String sdkVersion,
                              String result, String repositoryId, boolean cached) {
        // Sends 11 values in order: request id, placement, format, success, reason, index, unit
        // id, network firm id, result, repository id, cached; channel, sub channel, placement type
        // and sdkVersion are not sent.
        send("fetch", requestId, placementId, format, success, reason, index, unitId, networkFirmId, result, repositoryId, cached);
    }

    public static void report(String requestId, String placementId, String channel, String subChannel, int format, int type,
                              String result, String repositoryId) {
        // Sends request id, placement, format, type, result and repository id.
        send("fetch_fail", requestId, placementId, format, type, result, repositoryId);
    }

    public static void report(String tag, long start, long end) {
        // Only the tag and the duration are sent: start 1000 and end 1250 send 250.
        send("request", tag, end - start);
    }

    public static void report(String tag, String code, String message, String a, String b, String c, String d) {
        // Only tag, code and message are sent; a to d are dropped.
        send("request_fail", tag, code, message);
    }

    public static void reportUnitFailure(String sourceId, String placementId, String sessionId, String placementSessionId,
                                         String format, int sortId, String statusInfo, String unitId, int priority, int timeout,
                                         AdError error, String extraParam, String extraInfo) {
        // The error is reduced to its describe() text, which is empty for null.
        send("unit_fail", sourceId, placementId, format, unitId, priority, timeout, describe(error));
    }

    public static void reportPlacementFailure(String sourceId, String placementId, String sessionId, String placementSessionId,
                                              String format, int refresh, String error) {
        send("placement_fail", sourceId, placementId, format, refresh, error);
    }

    public static void reportLoadFail(int requestType, String placementId, String segmentId, int groupId, String unitId,
                                      String networkName, String adSourceId, String requestId, int loadId, int type,
                                      AdError error, String sessionId, String customInfo) {
        // Sends placement, unit, network name, request id and error text; the remaining parameters
        // are dropped.
        send("refresh_fail", placementId, unitId, networkName, requestId, describe(error));
    }

    public static void reportShowFailed(String requestId, String placementId, String format, String segmentId, String networkName,
                                        String networkFirmId, int groupId, int level, int refreshType, String code,
                                        String platformCode, String platformMessage) {
        send("show_fail", requestId, placementId, format, networkFirmId, code, platformCode, platformMessage);
    }

    public static void reportImpression(String requestId, String placementId, String format, String segmentId, String networkName,
                                        String networkFirmId, int groupId, int level, int refreshType, boolean flag) {
        // refreshType is the last value; flag is not sent.
        send("impression", requestId, placementId, format, networkFirmId, refreshType);
    }

    public static void reportPlayFailed(String requestId, String placementId, String format, int groupId, String segmentId,
                                        int networkType, String content, String showId, String trafficGroupId, String code,
                                        String platformCode, String platformMessage) {
        send("play_fail", requestId, placementId, format, networkType, showId, code, platformCode, platformMessage);
    }

    public static void reportClose(String requestId, String placementId, String format, int groupId, String segmentId,
                                   int networkType, String content, String showId, String trafficGroupId, boolean rewarded) {
        // The rewarded flag is sent as the last value.
        send("close", requestId, placementId, format, networkType, showId, rewarded);
    }

    private static String describe(AdError error) {
        return error != null ? error.describe() : "";
    }

    private static void send(String type, Object... values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            // Null values become JSONObject.NULL so every value keeps its position in the array.
            array.put(value == null ? JSONObject.NULL : value);
        }
        // Logged before building the payload, so the log line appears even when the upload is
        // skipped.
        Logger.debug("StatsReporter", type + " " + array);
        JSONObject data = new JSONObject();
        try {
            data.put("values", array);
        } catch (Exception e) {
            // If the array cannot be added, nothing is uploaded.
            return;
        }
        DataUploader.upload(type, data);
    }
}
