/*
 * Fills in auto-play and request-count parameters for a native ad bundle, then runs the bundle's
 * load on the ConfigManager executor and turns any throwable from that load into a failure
 * callback; NativeAdRequest and NativeAdTimer both load through here.
 */
package com.torvanix.nativead.loader;

import android.content.Context;

import app.sdk.api.AdError;
import app.sdk.api.AdResultFactory;
import ad.cache.ConfigManager;
import util.codec.AdapterRegistry;
import strategy.AdUnitStore;
import strategy.AdUnitStore.GroupUnit;

import com.torvanix.nativead.core.adapter.NativeAdBundle;
import com.torvanix.nativead.core.adapter.NativeAdCallback;
import com.torvanix.nativead.core.adapter.NativeAdItem;

import java.util.HashMap;
import java.util.Map;

public final class NativeAdHelper {
    
    private NativeAdHelper() {};

    public static void loadNativeAd(final Context context, final NativeAdBundle bundle, 
            final AdUnitStore groupConfig, final GroupUnit groupUnit,
            final HashMap<String, Object> params, final Map<String, Object> extraParams,
            final NativeAdCallback callback) {
        
        // If anything in this block throws, the remaining puts are skipped but the load below
        // still goes ahead.
        try {
            // Auto-play ends up true only when checkStatus returns -2 and the group's auto-play
            // setting is 1.
            boolean isAutoPlay = AdapterRegistry.checkStatus(context) == -2;
            if (isAutoPlay) {
                isAutoPlay = (groupConfig.getAutoPlay() == 1);
            }
            params.put(NativeAdItem.IS_AUTO_PLAY_KEY, isAutoPlay);
            params.put(NativeAdItem.AD_REQUEST_NUM, groupUnit.getRequestNum());
        } catch (Exception e) {
            //here just catch it
        }
       
        
        ConfigManager.getExecutor().execute(new Runnable() {

            @Override
            public void run() {

                try {
                    bundle.loadNativeAd(context, callback, params, extraParams);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Any throwable, Errors included, becomes an AdError with code "2006" and the
                    // throwable's message, delivered to the same callback with this bundle.
                    AdError error = AdResultFactory.create("2006", "", e.getMessage());
                    callback.onFailure(bundle, error);
                }
            }
            
        });
    }
    
}
