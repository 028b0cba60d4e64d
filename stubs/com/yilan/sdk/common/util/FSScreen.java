package com.yilan.sdk.common.util;

import android.content.Context;

/**
 * Stand-in for the Yilan SDK's screen-size helper.
 */
public class FSScreen {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
