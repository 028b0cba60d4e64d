/*
 * Singleton that flattens a TrackingInfo into a JSON event with a code, ids, network, format,
 * session and timestamp, and passes it to DataUploader under the type "event". The context
 * argument of getInstance is not stored.
 */
package ad.cache;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import util.codec.DataUploader;

/**
 * 广告事件打点：1 请求、2 广告源加载结果、4 展示、6/8/9 点击关闭与视频事件、12 广告位加载完成、13 调用展示
 */
public final class EventTracker {
    private static EventTracker sInstance;

    private EventTracker() {
    }

    public static synchronized EventTracker getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new EventTracker();
        }
        return sInstance;
    }

    public void track(int code, TrackingInfo info) {
        // A null info sends nothing.
        if (info == null) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("code", code);
            event.put("pl_id", info.getPlacementId());
            event.put("req_id", info.getRequestId());
            event.put("unit_id", info.getUnitId());
            event.put("nw_firm_id", info.getNetworkType());
            event.put("format", info.getFormat());
            event.put("session_id", info.getSessionId());
            event.put("ts", System.currentTimeMillis());
        } catch (JSONException e) {
            // On a JSON error the event is dropped rather than sent partially.
            return;
        }
        DataUploader.upload("event", event);
    }
}
