/*
 * Reads and writes booleans and strings in one private preferences file named config. Every call
 * opens the file through the given context.
 */
package com.aldanor.catfish.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，所有数据存在同一个文件里
 */
public class SPUtils {

    private static final String FILE_NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getSharedBooleanData(Context context, String key) {
        // Unset keys read as false here but as true in getSharedSoundBooleanData, so the getter
        // chosen decides the default.
        return sp(context).getBoolean(key, false);
    }

    /**
     * 声音开关：与 setSharedBooleanData 同一个 key，没设置过时默认开启
     */
    public static boolean getSharedSoundBooleanData(Context context, String key) {
        return sp(context).getBoolean(key, true);
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        // apply writes in the background and reports no failure; reads in the same process see the
        // new value at once.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getSharedStringData(Context context, String key) {
        // Unset keys read as an empty string.
        return sp(context).getString(key, "");
    }

    public static void setSharedStringData(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
