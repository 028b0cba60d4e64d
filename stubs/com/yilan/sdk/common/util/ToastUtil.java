package com.yilan.sdk.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Yilan SDK's toast helper.
 */
public class ToastUtil {
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
