package com.torvanix.extra.upload;

import android.content.Context;

import util.codec.Logger;

/**
 * Extra data upload channel. Init only records its settings in the debug log; the SDK's own
 * events go through util.codec.DataUploader.
 */
public class ExtraUploader {
    private static ExtraUploader sInstance;

    public static synchronized ExtraUploader getInstance() {
        if (sInstance == null) {
            sInstance = new ExtraUploader();
        }
        return sInstance;
    }

    public static void configure(String host, String key) {
        Logger.debug("ExtraUploader", "configure " + host + " " + key);
    }

    public void init(Context context, String appId, String appKey, int retryCount, int interval,
                     String platformId, String platformKey, String platformSecret, String region) {
        Logger.debug("ExtraUploader", "init " + appId + ", retry " + retryCount + ", interval " + interval + ", region " + region);
    }
}
