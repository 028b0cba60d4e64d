/*
 * Holds an upload level and URL in static fields. upload builds a JSON body on the caller's thread
 * and posts it on the TaskExecutor without waiting for the result.
 */
package util.codec;

import ad.request.BaseRequest;
import app.sdk.api.AdSdk;
import app.sdk.cache.util.task.TaskExecutor;

import org.json.JSONObject;

/**
 * 把打点和统计数据发到上报地址；上报级别为 2（不上报）时丢弃
 */
public final class DataUploader {
    /**
     * Starts at 0 until setUploadLevel is called.
     */
    private static int sUploadLevel;
    private static String sUploadUrl;

    private DataUploader() {
    }

    public static void setUploadLevel(int level) {
        sUploadLevel = level;
    }

    public static void setUploadUrl(String url) {
        sUploadUrl = url;
    }

    public static void upload(String type, JSONObject data) {
        // Read once, so the check and the post use the same URL even if setUploadUrl runs in
        // between.
        final String url = sUploadUrl;
        if (sUploadLevel == AdSdk.UPLOAD_DATA_NONE || url == null || url.length() == 0) {
            return;
        }
        // Example body: {"type":type,"level":sUploadLevel,"data":data}.
        final JSONObject body = new JSONObject();
        try {
            body.put("type", type);
            body.put("level", sUploadLevel);
            body.put("data", data);
        } catch (Exception e) {
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Failures are only logged at debug level and are not retried.
                    BaseRequest.post(url, null, body.toString().getBytes("UTF-8"));
                } catch (Exception e) {
                    Logger.debug("DataUploader", "upload failed: " + e);
                }
            }
        });
    }
}
