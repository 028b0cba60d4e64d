package ads.banner;

import app.sdk.api.AdError;

/**
 * This listener is for Banner ad load and event callbacks.
 *
 */
public interface BannerAdListener {
    void onAdLoaded(boolean z);

    void onAdLoadFailed(boolean z, AdError adError);

    void onAdShown(boolean z);

    void onAdClicked(boolean z);

    void onAdClosed(boolean z);
}
