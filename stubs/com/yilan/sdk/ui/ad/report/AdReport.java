package com.yilan.sdk.ui.ad.report;

import android.util.Log;
import android.view.View;

import com.yilan.sdk.ui.ad.entity.AdEntity;

/**
 * Stand-in for the Yilan SDK's ad reporter: it only logs.
 */
public class AdReport {
    private static final AdReport sInstance = new AdReport();

    public static AdReport getInstance() {
        return sInstance;
    }

    public void reportShow(AdEntity adEntity, View view) {
        Log.d("AdReport", "ad show");
    }
}
