/*
 * Wraps one cached native ad for display. The constructor takes the adapter from the ad source and
 * forwards its native events into impression, click and video tracking, plus the app's interaction
 * listener. A caller renders or prepares the ad into a TorvaNixNativeAdView, which calls
 * trackImpression once it is attached and visible. Most methods are synchronized on this object,
 * and the public and tracking methods return early once destroy has run, because destroy drops the
 * adapter and the listener. The impressed flag limits impressions to one report per instance.
 */
package com.torvanix.nativead.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.sdk.api.AdSdk;
import ad.cache.AdCache;
import ad.cache.SdkConstants.AdEventConstants;
import ad.cache.AdRepository;
import ad.cache.AdSourceInfo;
import ad.cache.EventTracker;
import ad.cache.TrackingInfo;
import com.torvanix.nativead.adapter.NativeAdAdapter;
import com.torvanix.nativead.loader.NativeAdManager;

import java.util.List;

public class TorvaNixNativeAd {

    private NativeAdInteractionListener listener;
    private boolean destroyed;

    private Context context;

    private String placementId;
    TorvaNixNativeAdView adView;
    protected NativeAdAdapter adapter;
    public DownloadProgressListener downloadProgressListener;

    private AdSourceInfo source;

    private AdViewRenderer renderer;

    /**
     * This is set only after a full impression report, so later attach or visibility callbacks
     * from the view do not report again.
     */
    private boolean impressed;

    protected TorvaNixNativeAd(Context context,
                             String placementId, AdSourceInfo source) {
        // Keeps the application context, so the ad does not hold on to an activity passed in by
        // the caller.
        this.context = context.getApplicationContext();
        this.placementId = placementId;
        this.source = source;
        // The source's unit info must be a NativeAdAdapter; any other type throws ClassCastException
        // here.
        adapter = (NativeAdAdapter) this.source.getUnitInfo();
        // Adapter events go to the same synchronized handlers that the view uses. Adapter
        // impressions therefore pass a null view and share the once-only impression rule.
        adapter.setNativeEventListener(new NativeAdAdapter.NativeEventListener() {
            @Override
            public void onAdVideoEnd() {
                handleVideoEnd();
            }

            @Override
            public void onAdVideoStart() {
                handleVideoStart();
            }

            @Override
            public void onAdImpressed() {
                trackImpression(null);
            }

            @Override
            public void onAdClicked() {
                trackClick();
            }

            @Override
            public void onAdVideoProgress(int progress) {
                notifyVideoProgress(progress);
            }
        });
    }

    public synchronized void render(TorvaNixNativeAdView nativeAdView,
                                    AdViewRenderer renderer) throws Exception {
        if (destroyed) return;

        // The renderer is stored before the null check, so a null renderer replaces the previous
        // one and then throws.
        this.renderer = renderer;
        if (this.renderer == null) {
            throw new Exception("Render cannot be null!");
        }

        // Clears the adapter's binding to the previously rendered view. On the first render adView
        // is still null, and that null is what gets passed to clear.
        try {
            if (adapter != null) adapter.clear(this.adView);
        } catch (Exception e) {
            // a failing clear of the previous view does not stop rendering
        }
        this.adView = nativeAdView;
        // The renderer picks a layout by the adapter's network type. The view is bound into the
        // container before renderAdView fills it, and binding may itself report the impression
        // when the container is already attached and visible.
        View adView = this.renderer.createView(context, adapter.getNetworkType());
        if (adView == null) {
            throw new Exception("not set render view!");
        }

        this.adView.bindAd(this, adView);
        this.renderer.renderAdView(adView, adapter);
    }

    public synchronized void clearAdView(TorvaNixNativeAdView nativeAdView) {
        if (destroyed) return;

        // This relies on the destroyed check above, because destroy is what sets adapter to null.
        adapter.clear(nativeAdView);
    }

    public synchronized void prepareView(TorvaNixNativeAdView nativeAdView) {
        prepare(nativeAdView, null);
    }

    public synchronized void destroy() {
        if (destroyed) return;
        // The flag is set before clearing, so any call that arrives afterwards returns early
        // instead of touching the nulled adapter.
        destroyed = true;

        adapter.clear(adView);
        adapter = null;
        listener = null;
    }

    public void pause() {
        if (destroyed) return;
        if (adapter != null) {
            adapter.onPause();
        }
    }

    public void resume() {
        if (destroyed) return;
        if (adapter != null) {
            adapter.onResume();
        }
    }

    /**
     * Forces videoProgress to 100 in the adapter's tracking info before tracking event 9, then
     * tells the listener with a null view.
     */
    final synchronized void handleVideoEnd() {
        if (destroyed) return;
        if (adapter != null) {
            TrackingInfo trackingInfo = adapter.getDetail();
            trackingInfo.videoProgress = 100;
            EventTracker.getInstance(context.getApplicationContext()).track(9, trackingInfo);
        }
        if (listener != null) {
            listener.onAdVideoEnd(null);
        }
    }


    /**
     * Mirrors handleVideoEnd: progress is reset to 0 and event 8 is tracked instead.
     */
    final synchronized void handleVideoStart() {
        if (destroyed) return;
        if (adapter != null) {
            TrackingInfo trackingInfo = adapter.getDetail();
            trackingInfo.videoProgress = 0;
            EventTracker.getInstance(context.getApplicationContext()).track(8, trackingInfo);
        }
        if (listener != null) {
            listener.onAdVideoStart(null);
        }
    }

    /**
     * A null view is ignored without error; layoutParams may be null, as prepareView passes.
     */
    public synchronized void prepare(TorvaNixNativeAdView view, FrameLayout.LayoutParams layoutParams) {
        if (destroyed) return;

        if (view == null) {
            return;
        }

        adapter.prepare(view, layoutParams);
    }

    public synchronized void prepareWithClickViews(TorvaNixNativeAdView view,
                                                   final List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        if (destroyed) return;

        if (view == null) {
            return;
        }

        // A null or empty click list falls back to the two-argument prepare, as if no click views
        // were given.
        if (clickViews != null && clickViews.size() > 0) {
            adapter.prepare(view, clickViews, layoutParams);
        } else {
            adapter.prepare(view, layoutParams);
        }

    }

    public void setAdListener(final NativeAdInteractionListener listener) {
        if (destroyed) return;

        this.listener = listener;
    }

    /**
     * Steps, in order: log the show start, then track events 13 and 4 with the repository's
     * impression id (empty when the placement has no repository). Next, log and report the
     * impression for the adapter's cache id, record the show on the placement's repository and
     * save it, and finally notify the listener.
     */
    final synchronized void trackImpression(TorvaNixNativeAdView view) {
        if (impressed || destroyed) {
            return;
        }

        AdSdk.logNetworkEvent(placementId, AdEventConstants.AD_FORMAT_NATIVE,
                AdEventConstants.ACTION_SHOW, AdEventConstants.STATUS_START, "");
        if (adapter != null) {
            TrackingInfo trackingInfo = adapter.getDetail();
            AdRepository adRepository = AdRepository.get(placementId);
            String impId = adRepository != null ? adRepository.getImpressionId() : "";
            if (trackingInfo != null) trackingInfo.impressionId = impId;
            EventTracker.getInstance(context).track(13, trackingInfo);
            EventTracker.getInstance(context.getApplicationContext()).track(4, trackingInfo);
            adapter.log(AdEventConstants.EVENT_IMPRESSION, AdEventConstants.RESULT_SUCCESS, "");
            NativeAdManager.getInstance().reportEventWithValue(context.getApplicationContext(), adapter.getAdCacheId(), "");
        }

        if (source != null) {
            AdCache.getInstance().reportImpression(context.getApplicationContext(), source);
            AdRepository adRepository = AdRepository.get(placementId);
            if (adRepository != null) {
                adRepository.recordShow(source);
                adRepository.save();
            }
        }

        if (listener != null) {
            // The listener gets the view passed in, which is null when the adapter reported the
            // impression itself.
            listener.onAdImpressed(view, app.sdk.api.AdSourceInfo.fromTrackingInfo(adapter != null ? adapter.getDetail() : null));
        }

        // Set last, so if any step above throws, impressed stays false and a later call repeats
        // the whole report.
        impressed = true;
    }

    /**
     * Clicks are not deduplicated: each adapter click logs, tracks and reports again, and the
     * listener always gets a null view.
     */
    final synchronized void trackClick() {
        if (destroyed) return;

        if (adapter != null) {
            adapter.log(AdEventConstants.EVENT_CLICK, AdEventConstants.RESULT_SUCCESS, "");
            TrackingInfo trackingInfo = adapter.getDetail();
            EventTracker.getInstance(context.getApplicationContext()).track(6, trackingInfo);
            NativeAdManager.getInstance().reportEvent(context.getApplicationContext(), adapter.getAdCacheId());
        }

        if (listener != null) {
            listener.onAdClicked(null, app.sdk.api.AdSourceInfo.fromTrackingInfo(adapter != null ? adapter.getDetail() : null));
        }
    }


    /**
     * Progress is passed through unchanged, with no tracking event.
     */
    final synchronized void notifyVideoProgress(int progress) {
        if (destroyed) return;

        if (listener != null) {
            listener.onAdVideoProgress(null, progress);
        }
    }

    /**
     * Stores the listener and hands it straight to the adapter. Like clearAdView, it depends on
     * the destroyed check, since adapter is null after destroy.
     */
    public final void setDownloadProgressListener(DownloadProgressListener listener) {
        if (destroyed) return;

        this.downloadProgressListener = listener;
        adapter.setDownLoadProgressListener(downloadProgressListener);
    }

    public interface DownloadProgressListener {
        void onProgress(int status, String downUrl, final int percent);
    }
}
