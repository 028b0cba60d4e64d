/*
 * Relays events from an interstitial adapter to the publisher's InterstitialListener after
 * recording them. Each callback first uses the adapter's TrackingInfo, when an adapter is given,
 * to log the event, track it through EventTracker or report it through StatsReporter. It then
 * notifies the listener if one is set. Impression is the exception: the listener hears it only
 * when an adapter is given, and the adapter is then asked to clear its impression listener.
 */
package app.ads.adapter;

import app.sdk.api.AdError;
import app.sdk.api.AdSourceInfo;
import ad.cache.ConfigManager;
import ad.cache.EventTracker;
import ad.cache.TrackingInfo;
import ad.cache.SdkConstants.AdEventConstants;
import ad.cache.StatsReporter;
import ads.interstitial.InterstitialListener;
import ads.interstitial.adapter.AdapterImpressionListener;
import ads.interstitial.adapter.BaseInterstitialAdapter;

public final class AdEventForwarder implements AdapterImpressionListener {
    /**
     * Package-private and may be null; every callback checks it before notifying.
     */
    InterstitialListener listener;

    public AdEventForwarder(InterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdShown(BaseInterstitialAdapter adapter) {
        if (adapter != null) {
            adapter.log(AdEventConstants.EVENT_SHOWN, AdEventConstants.CATEGORY, "");
            TrackingInfo tracking = adapter.getTrackingInfo();

            // Shown events are tracked with code 4; click, reward and close use 9, 8 and 6.
            EventTracker.getInstance(ConfigManager.getInstance().getContext()).track(4, tracking);
        }
        if (listener != null) {
            listener.onAdShown();
        }
    }

    @Override
    public void onAdShowFailed(BaseInterstitialAdapter adapter, AdError error) {
        if (adapter != null) {
            // Expects non-null tracking info and a non-null error whenever an adapter is passed,
            // since both are dereferenced here.
            TrackingInfo tracking = adapter.getTrackingInfo();
            StatsReporter.reportShowFailed(tracking.getRequestId(), tracking.getPlacementId(), tracking.getAdFormat(), tracking.getSegmentId(), tracking.getNetworkName(),
                    tracking.getNetworkFirmId(), tracking.getUnitGroupId(), tracking.getLevel(), tracking.getRefreshType(), error.getCode(), error.getPlatformCode(), error.getPlatformMSG());
        }
        if (listener != null) {
            listener.onAdShowFailed(error);
        }
    }

    @Override
    public void onAdClicked(BaseInterstitialAdapter adapter) {
        if (adapter != null) {
            TrackingInfo tracking = adapter.getTrackingInfo();
            EventTracker.getInstance(ConfigManager.getInstance().getContext()).track(9, tracking);
        }
        if (listener != null) {
            // fromAd is called with the adapter even when it is null.
            listener.onAdClicked(AdSourceInfo.fromAd(adapter));
        }
    }

    @Override
    public void onAdImpression(BaseInterstitialAdapter adapter) {

        // Unlike the other callbacks, the listener notification sits inside this check, so a null
        // adapter produces no impression callback at all.
        if (adapter != null) {
            TrackingInfo tracking = adapter.getTrackingInfo();
            adapter.log(AdEventConstants.EVENT_IMPRESSION, AdEventConstants.CATEGORY, "");
            StatsReporter.reportImpression(tracking.getRequestId(), tracking.getPlacementId(), tracking.getAdFormat(), tracking.getSegmentId(), tracking.getNetworkName(),
                    tracking.getNetworkFirmId(), tracking.getUnitGroupId(), tracking.getLevel(), tracking.getRefreshType(), false);
            if (listener != null) {
                listener.onAdImpression(AdSourceInfo.fromAd(adapter));
            }

            // Runs after reporting and the listener call, so the adapter's listener is cleared
            // only once the impression has been fully relayed.
            adapter.clearImpressionListener();
        }
    }

    @Override
    public void onAdRewarded(BaseInterstitialAdapter adapter) {
        if (adapter != null) {
            TrackingInfo tracking = adapter.getTrackingInfo();
            EventTracker.getInstance(ConfigManager.getInstance().getContext()).track(8, tracking);
        }
        if (listener != null) {
            listener.onAdRewarded(AdSourceInfo.fromAd(adapter));
        }
    }

    @Override
    public void onAdClosed(BaseInterstitialAdapter adapter) {
        if (adapter != null) {
            adapter.log(AdEventConstants.EVENT_CLOSED, AdEventConstants.CATEGORY, "");
            TrackingInfo tracking = adapter.getTrackingInfo();
            EventTracker.getInstance(ConfigManager.getInstance().getContext()).track(6, tracking);
        }
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
