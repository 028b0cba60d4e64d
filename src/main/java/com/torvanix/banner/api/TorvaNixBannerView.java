/*
 * loadAd passes this view, the custom map and a private BannerAdListener to BannerAdManager. On
 * load, hostBanner takes the cached source, reports an impression, moves the network's view in
 * here and marks a show as pending. notifyShown reports that pending show once: at once if the
 * view is attached, otherwise from onAttachedToWindow. The adapter field is shared, so click and
 * show reports describe the banner hosted last.
 */
package com.torvanix.banner.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.cache.AdCache;
import ad.cache.AdSourceInfo;
import ad.cache.ConfigManager;
import ads.banner.BannerAdListener;
import ads.banner.BannerAdManager;
import ads.banner.adapter.BannerAdapter;
import app.sdk.api.AdError;

/**
 * Banner container. loadAd asks BannerAdManager for the unit's banner; once loaded, the network's
 * banner view is hosted here and the show is reported when this view is on screen.
 */
public class TorvaNixBannerView extends FrameLayout {
    /**
     * Must be set before loadAd; while it is null, loadAd does nothing and no callback fires.
     */
    private String unitId;
    private TorvaNixBannerListener listener;
    private BannerAdapter adapter;
    /**
     * True from hosting a banner until its show is reported, so each hosted banner is reported
     * shown once, however many times the view is attached.
     */
    private boolean showPending;

    public TorvaNixBannerView(Context context) {
        super(context);
    }

    public TorvaNixBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(TorvaNixBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (unitId == null) {
            return;
        }
        BannerAdManager.getInstance(getContext(), unitId).loadAd(this, false, ConfigManager.getInstance().getCustomMap(), bannerAdListener);
    }

    private final BannerAdListener bannerAdListener = new BannerAdListener() {
        @Override
        public void onAdLoaded(boolean refresh) {
            // Hosting comes before the listener calls so that adapter already points at the new
            // banner when AdSourceInfo.fromAd is built from it.
            hostBanner();
            if (listener != null) {
                if (refresh) {
                    listener.onBannerAutoRefreshed(app.sdk.api.AdSourceInfo.fromAd(adapter));
                } else {
                    listener.onBannerLoaded();
                }
            }
            // When detached, the show stays pending and onAttachedToWindow reports it later.
            if (isAttachedToWindow()) {
                notifyShown();
            }
        }

        @Override
        public void onAdLoadFailed(boolean refresh, AdError error) {
            if (listener != null) {
                if (refresh) {
                    listener.onBannerAutoRefreshFail(error);
                } else {
                    listener.onBannerFailed(error);
                }
            }
        }

        // Left empty because shows are reported by notifyShown, which waits until this view is
        // attached.
        @Override
        public void onAdShown(boolean refresh) {
        }

        @Override
        public void onAdClicked(boolean refresh) {
            if (listener != null) {
                listener.onBannerClicked(app.sdk.api.AdSourceInfo.fromAd(adapter));
            }
        }

        @Override
        public void onAdClosed(boolean refresh) {
            // Removes the hosted view only; adapter and showPending are not changed.
            removeAllViews();
            if (listener != null) {
                listener.onBannerClose();
            }
        }
    };

    /**
     * Takes the loaded banner out of the cache and puts the network's view into this container.
     */
    private void hostBanner() {
        // If nothing is cached, or the cached adapter is not a BannerAdapter, the previous adapter
        // and view stay in place and no show is marked pending.
        AdSourceInfo source = AdCache.getInstance().fetchAd(getContext(), unitId, null);
        if (source == null || !(source.getAdapter() instanceof BannerAdapter)) {
            return;
        }
        adapter = (BannerAdapter) source.getAdapter();
        // The impression is reported as soon as the banner is hosted; the show is reported
        // separately, once the view is attached.
        AdCache.getInstance().reportImpression(getContext(), source);
        View bannerView = adapter.getBannerView();
        // A view can have only one parent, so it is detached from any other one first, otherwise
        // addView would throw; a view that is already here is left as it is.
        if (bannerView != null && bannerView.getParent() != this) {
            if (bannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            // Any earlier banner is removed so that only the new one fills the container.
            removeAllViews();
            addView(bannerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Set even when the adapter returns no view, so a show is still reported for this banner.
        showPending = true;
    }

    private void notifyShown() {
        if (!showPending || adapter == null) {
            return;
        }
        // Cleared before the callbacks run, so a call made again during them cannot report a
        // second show.
        showPending = false;
        adapter.notfiyShow(getContext());
        if (listener != null) {
            listener.onBannerShow(app.sdk.api.AdSourceInfo.fromAd(adapter));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reports any show that was held back while the view was detached.
        notifyShown();
    }
}
