/*
 * Per-placement repository for interstitial ads. getInstance reuses the repository stored under
 * the placement id, or replaces it if it is of another kind. loadAd hands a request to requestAd;
 * when loading starts, a MediatedAdRequest is created for that request id, stored in managers and
 * made the current manager. showAd takes a cached ad from AdCache, records and tracks the show,
 * attaches the event forwarder and shows the adapter. startCountdown schedules a CountdownTimer
 * that refreshes the cache when it expires.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;

import app.sdk.api.AdError;
import ad.cache.AdCache;
import ad.cache.AdRepository;
import ad.cache.EventTracker;
import ad.cache.AdSourceInfo;
import ad.cache.TrackingInfo;
import ads.interstitial.InterstitialListener;
import ads.interstitial.adapter.BaseInterstitialAdapter;
import strategy.AdUnitStore;
import strategy.AdUnitStore.GroupUnit;

import java.util.List;
import java.util.Map;

public class InterstitialAdManager extends AdRepository {
    public static final String EMPTY_STRING = "";

    private InterstitialAdManager(Context context, String placementId) {
        super(context, placementId);
    }

    public static InterstitialAdManager getInstance(Context context, String placementId) {
        AdRepository manager = AdRepository.get(placementId);
        if (manager == null || !(manager instanceof InterstitialAdManager)) {
            manager = new InterstitialAdManager(context, placementId);
            // A repository of another type under the same placement id is overwritten.
            AdRepository.putRepository(placementId, manager);
        }
        // Runs on every lookup, so a cached instance always receives the caller's latest context.
        manager.refreshContext(context);
        return (InterstitialAdManager) manager;
    }

    private static void releaseAll() {
    }

    private static void clearSession() {
    }

    private static void cancelTimers() {
    }

    public final void loadAd(final Context context, final boolean refresh, final Map<String, String> extraInfo, final InterstitialListener listener) {
        // requestAd gets the repository's stored context, while the passed context goes only to
        // the MediatedAdRequest.
        requestAd(this.context, EMPTY_STRING, placementId, refresh, extraInfo, new LoadCallback() {
            @Override
            public void onStartLoad(String requestId, AdUnitStore adUnitStore, List<GroupUnit> units) {
                MediatedAdRequest manager = new MediatedAdRequest(context);
                manager.listener = listener;
                manager.setCallbacks(providers);
                // With refresh true, MediatedAdRequest sends nothing to the listener.
                manager.setRefresh(refresh);
                manager.startLoad(placementId, requestId, adUnitStore, units);
                managers.put(requestId, manager);
                currentManager = manager;
            }

            @Override
            public void onLoadFailed(AdError error) {
                if (listener != null) {
                    listener.onAdLoadFailed(error);
                }
            }

            @Override
            public void onLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public final void showAd(final Context context, final AdEventForwarder eventForwarder) {
        // Returns silently, with no listener callback, when the placement cannot be shown.
        if (!checkShowable(context, true)) {
            return;
        }
        AdSourceInfo source = AdCache.getInstance().fetchAd(context, placementId, providers);
        // If no ad is cached, or the cached adapter is not interstitial, nothing is shown and no
        // callback fires.
        if (source != null && source.getAdapter() instanceof BaseInterstitialAdapter) {
            recordShow(source);
            markShown();
            AdCache.getInstance().reportImpression(this.context, source);
            BaseInterstitialAdapter adapter = (BaseInterstitialAdapter) source.getAdapter();
            if (context instanceof Activity) {
                adapter.refreshActivityContext((Activity) context);
            }

            TrackingInfo info = source.getAdapter().getTrackingInfo();
            if (info != null) {
                // The session id is stamped before the code-13 tracking event so that the event
                // carries it.
                info.sessionId = sessionId;
            }
            EventTracker.getInstance(this.context).track(13, info);

            // Set before show so that events raised during show reach the forwarder.
            adapter.setCustomInterstitialEventListener(eventForwarder);
            adapter.show(context);
        }
    }

    @Override
    public final void startCountdown(GroupUnit adgroup, TrackingInfo info) {
        // The countdown length and the tick interval are both the group's cache time.
        countdown = new CountdownTimer(adgroup.getCacheTime(), adgroup.getCacheTime(), adgroup, info);
        countdown.start();
    }
}
