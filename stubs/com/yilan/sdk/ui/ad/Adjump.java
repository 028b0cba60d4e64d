package com.yilan.sdk.ui.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.yilan.sdk.ui.ad.entity.AdEntity;

/**
 * Stand-in for the Yilan SDK's ad landing-page jump: opens the ad's url with the system browser.
 */
public class Adjump {
    public static void jump(Context context, View view, AdEntity adEntity) {
        if (adEntity == null || adEntity.getUrl() == null) return;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adEntity.getUrl())));
    }
}
