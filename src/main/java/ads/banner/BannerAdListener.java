package ads.banner;

import app.sdk.api.AdError;

/**
 * This listener is for Banner ad load and event callbacks.
 *
 */
public interface BannerAdListener {
    void onAdLoaded(boolean refresh);

    void onAdLoadFailed(boolean refresh, AdError adError);

    void onAdShown(boolean refresh);

    void onAdClicked(boolean refresh);

    void onAdClosed(boolean refresh);
}
