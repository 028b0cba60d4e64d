package com.baidu.mobads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Baidu's content union CpuInfoManager (Baidu_MobAds_SDK): hands back the page URL of
 * a content channel, {base}cpu/{channelId}/{appsid}, on the stand-in server whose base is the
 * system property catfish.baseUrl. Without that setting there is no page to hand back.
 */
public class CpuInfoManager {

    public interface UrlListener {
        void onUrl(String url);
    }

    public static void getCpuInfoUrl(Context context, String appsid, int channelId, UrlListener listener) {
        String base = System.getProperty("catfish.baseUrl");
        if (base == null) {
            Log.e("CpuInfoManager", "catfish.baseUrl is not set");
            return;
        }
        listener.onUrl((base.endsWith("/") ? base : base + "/") + "cpu/" + channelId + "/" + appsid);
    }
}
