/*
 * Public entry point for loading native ads for one placement. load asks the shared per-placement
 * loader to fetch, passing the extras from setExtras and the global custom map. The loader's
 * callbacks are reposted to the main thread for the app's listener. After a load, getResult
 * describes what is cached, and createNativeAd wraps a cached ad in a TorvaNixNativeAd.
 */
package com.torvanix.nativead.api;

import android.content.Context;
import android.util.Log;

import app.sdk.api.AdError;
import app.sdk.api.AdSdk;
import ad.cache.SdkConstants.AdEventConstants;
import ad.cache.AdSourceInfo;
import ad.cache.ConfigManager;
import ad.cache.ConnectionStatus;
import com.torvanix.nativead.loader.NativeAdLoader;

import java.util.Map;

public class TorvaNixNativeLoader {

    Context context;
    String placementId;
    /**
     * Every getResult call reuses this one response object and refills it in place, so references
     * returned earlier see the new values.
     */
    NativeAdResponse cacheResult = new NativeAdResponse();
    Map<String, Object> extras;
    NativeAdLoadListener listener;
    NativeAdLoader loader;

    public TorvaNixNativeLoader(Context context, String placementId,
                              NativeAdLoadListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;

        // Obtained once per loader object, keyed by the context and placement id given to
        // getInstance.
        loader = NativeAdLoader.getInstance(context, placementId);
    }

    @Deprecated
    public void loadWithExtras(Map<String, String> extras) {
        AdSdk.logNetworkEvent(placementId, AdEventConstants.AD_FORMAT_NATIVE,
                AdEventConstants.ACTION_LOAD, AdEventConstants.STATUS_START, "");
        loader.loadAd(this.extras, ConfigManager.getInstance().getCustomMap(), nativeAdListener);
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public void load() {
        AdSdk.logNetworkEvent(placementId, AdEventConstants.AD_FORMAT_NATIVE,
                AdEventConstants.ACTION_LOAD, AdEventConstants.STATUS_START, "");
        loader.loadAd(this.extras, ConfigManager.getInstance().getCustomMap(), nativeAdListener);
    }

    public NativeAdResponse getResult() {
        if (loader != null) {
            loader.fillAdInfo(cacheResult, placementId);
        }

        return cacheResult;
    }

    /**
     * Returns null in two cases: the upload data level is UPLOAD_DATA_NONE, which also logs an
     * error, or the loader has no cached ad.
     */
    public TorvaNixNativeAd createNativeAd() {
        int dataLevel = ConnectionStatus.getInstance(context).getUploadDataLevel();
        if (dataLevel == AdSdk.UPLOAD_DATA_NONE) {
            Log.e("TorvaNixNative", "Upload data level is " + "FORBIDDEN"
                    + ", must called 'TorvaNixSDK.setGDPRUploadDataLevel' to set the level!");
            return null;
        }

        AdSourceInfo adInfo = loader.getCachedAd();
        if (adInfo != null) {
            return new TorvaNixNativeAd(context, placementId, adInfo);
        }

        return null;
    }

    /**
     * Field initializers run before the constructor body, so this listener is set by the time load
     * passes it to the loader. Each callback is posted to the main thread and reads listener only
     * when it runs.
     */
    NativeAdLoadListener nativeAdListener = new NativeAdLoadListener() {
        @Override
        public void onNativeAdLoaded() {
            ConfigManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onNativeAdLoaded();
                    }
                }
            });
        }

        @Override
        public void onNativeAdLoadFail(final AdError adError) {
            ConfigManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onNativeAdLoadFail(adError);
                    }
                }
            });
        }
    };
}
