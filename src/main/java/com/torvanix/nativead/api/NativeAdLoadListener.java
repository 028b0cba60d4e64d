package com.torvanix.nativead.api;

import app.sdk.api.AdError;

/**
 * TorvaNixNativeLoader delivers both callbacks on the main thread.
 */
public interface NativeAdLoadListener {

    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
