package com.torvanix.nativead.api;

import app.sdk.api.AdInfo;

/**
 * TorvaNixNativeAd passes a null view for clicks and video events, and for impressions the adapter
 * reports.
 */
public interface NativeAdInteractionListener {

    void onAdImpressed(TorvaNixNativeAdView nativeAdView, AdInfo entity);

    void onAdClicked(TorvaNixNativeAdView nativeAdView, AdInfo entity);

    void onAdVideoStart(TorvaNixNativeAdView nativeAdView);

    void onAdVideoEnd(TorvaNixNativeAdView nativeAdView);

    void onAdVideoProgress(TorvaNixNativeAdView nativeAdView, int progress);
}
