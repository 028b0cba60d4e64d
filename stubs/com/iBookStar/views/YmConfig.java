package com.iBookStar.views;

import android.content.Context;

/**
 * Stand-in for the novel SDK's YmConfig (com.iBookStar): there is no novel content service here,
 * so initialising does nothing.
 */
public class YmConfig {
    public static void initNovel(Context context, String appId) {
    }
}
