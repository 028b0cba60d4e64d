package ads.banner.adapter;

import app.sdk.api.AdError;

/**
 * This listener is for Banner adapter load and event callbacks.
 *
 */
public interface BannerAdapterListener {
    void onAdLoaded(BannerAdapter banner);

    void onAdLoadFailed(BannerAdapter banner, AdError error);

    void onAdClicked(BannerAdapter banner);

    void onAdClosed(BannerAdapter banner);

    void onAdShown(BannerAdapter banner);
}
