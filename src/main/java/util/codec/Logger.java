/*
 * Debug and info output depends on AdSdk.debugMode; error always logs.
 */
package util.codec;

import android.util.Log;

import app.sdk.api.AdSdk;

/**
 * SDK 日志，debug / info 只在调试模式下输出
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        if (AdSdk.debugMode) {
            // String.valueOf logs a null message as "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (AdSdk.debugMode) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
