package com.yilan.sdk.ui.ad;

import android.content.Context;
import android.view.View;

import com.yilan.sdk.ui.ad.entity.AdEntity;

/**
 * Stand-in for the Yilan SDK's ad landing-page jump. Stand-in ads carry no landing page, so
 * there is nowhere to go.
 */
public class Adjump {
    public static void jump(Context context, View view, AdEntity adEntity) {
    }
}
