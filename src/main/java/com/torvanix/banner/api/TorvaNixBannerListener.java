/*
 * Events that TorvaNixBannerView forwards from its BannerAdListener; for a refresh load,
 * onBannerAutoRefreshed and onBannerAutoRefreshFail fire in place of onBannerLoaded and
 * onBannerFailed.
 */
package com.torvanix.banner.api;

import app.sdk.api.AdError;
import app.sdk.api.AdSourceInfo;

/**
 * Banner events of TorvaNixBannerView, delivered on the main thread.
 */
public interface TorvaNixBannerListener {
    void onBannerLoaded();

    void onBannerFailed(AdError error);

    void onBannerClicked(AdSourceInfo info);

    void onBannerShow(AdSourceInfo info);

    void onBannerClose();

    void onBannerAutoRefreshed(AdSourceInfo info);

    void onBannerAutoRefreshFail(AdError error);
}
