package app.ads.adapter;

import android.app.Activity;
import android.content.Context;

import app.sdk.api.AdError;
import ad.cache.AdCache;
import ad.cache.AdRepository;
import ad.cache.EventTracker;
import ad.cache.MediationManager.AdSourceInfo;
import ad.cache.MediationManager.TrackingInfo;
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
        AdRepository manager = AdRepository.getByPlacement(placementId);
        if (manager == null || !(manager instanceof InterstitialAdManager)) {
            manager = new InterstitialAdManager(context, placementId);
            AdRepository.register(placementId, manager);
        }
        manager.initialize(context);
        return (InterstitialAdManager) manager;
    }

    private static void releaseAll() {
    }

    private static void clearSession() {
    }

    private static void cancelTimers() {
    }

    public final void loadAd(final Context context, final boolean refresh, final Map<String, String> extraInfo, final InterstitialListener listener) {
        requestLoad(applicationContext, EMPTY_STRING, adUnitId, refresh, extraInfo, new LoadCallback() {
            @Override
            public void onLoaded(String requestId, AdUnitStore adUnitStore, List<GroupUnit> adsource) {
                MediatedAdRequest manager = new MediatedAdRequest(context);
                manager.listener = listener;
                manager.setCallbacks(callbacks);
                manager.setRefresh(refresh);
                manager.startLoad(adUnitId, requestId, adUnitStore, adsource);
                mediatedRequests.put(requestId, manager);
                currentRequest = manager;
            }

            @Override
            public void onError(AdError error) {
                if (listener != null) {
                    listener.onAdShowFailed(error);
                }
            }

            @Override
            public void onEmpty() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }

    public final void showAd(final Context context, final AdEventForwarder eventForwarder) {
        if (!canShow(context, true)) {
            return;
        }
        AdSourceInfo adapter = AdCache.getInstance().fetchAd(context, adUnitId, callbacks);
        if (adapter != null && adapter.getAdapter() instanceof BaseInterstitialAdapter) {
            setCurrentSource(adapter);
            resetCountdown();
            AdCache.getInstance().markShown(applicationContext, adapter);
            BaseInterstitialAdapter adPreload = (BaseInterstitialAdapter) adapter.getAdapter();
            if (context instanceof Activity) {
                adPreload.refreshActivityContext((Activity) context);
            }

            TrackingInfo info = adapter.getAdapter().getTrackingInfo();
            if (info != null) {
                info.sessionId = sessionId;
            }
            EventTracker.getInstance(applicationContext).track(13, info);

            adPreload.setCustomInterstitialEventListener(eventForwarder);
            adPreload.show(context);
        }
    }

    @Override
    public final void startCountdown(GroupUnit adgroup, TrackingInfo info) {
        countdownTimer = new CountdownTimer(adgroup.getDelay(), adgroup.getDelay(), adgroup, info);
        countdownTimer.start();
    }
}
