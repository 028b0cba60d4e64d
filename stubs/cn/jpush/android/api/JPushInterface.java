package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for JPush's JPushInterface (cn.jiguang.sdk:jpush): there is no push server, so init
 * only notes that push is started.
 */
public class JPushInterface {
    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        if (sDebug) Log.d("JPushInterface", "init " + context.getPackageName());
    }
}
