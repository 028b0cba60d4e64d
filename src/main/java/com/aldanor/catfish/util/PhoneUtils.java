/*
 * Returns a device identifier: the telephony device id when it can be read and is not empty,
 * otherwise ANDROID_ID, and an empty string when that is null.
 */
package com.aldanor.catfish.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备信息
 */
public class PhoneUtils {

    /**
     * 取 IMEI；无权限或系统不再提供（Android 10 起）时用 ANDROID_ID 代替
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
        } catch (Exception e) {
            // A missing permission or any other error is only logged, and the method falls through
            // to ANDROID_ID.
            e.printStackTrace();
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
