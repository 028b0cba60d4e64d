package com.torvanix.nativead.api;

import app.sdk.api.AdSourceInfo;

/**
 * TorvaNixNativeAd passes a null view for clicks and video events, and for impressions the adapter
 * reports.
 */
public interface NativeAdInteractionListener {

    void onAdImpressed(TorvaNixNativeAdView nativeAdView, AdSourceInfo entity);

    void onAdClicked(TorvaNixNativeAdView nativeAdView, AdSourceInfo entity);

    void onAdVideoStart(TorvaNixNativeAdView nativeAdView);

    void onAdVideoEnd(TorvaNixNativeAdView nativeAdView);

    void onAdVideoProgress(TorvaNixNativeAdView nativeAdView, int progress);
}
