package com.yilan.sdk.report;

import android.util.Log;

import com.yilan.sdk.entity.MediaInfo;

/**
 * Stand-in for the Yilan SDK's statistics reporter: it only logs.
 */
public class YLReport {
    private static final YLReport sInstance = new YLReport();

    public static YLReport instance() {
        return sInstance;
    }

    public void reportVideoShow(MediaInfo mediaInfo) {
        Log.d("YLReport", "video show " + (mediaInfo == null ? null : mediaInfo.getVideo_id()));
    }
}
