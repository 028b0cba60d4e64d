/*
 * Runs one banner load through the mediation flow inherited from MediationManager. startLoad
 * stores the target view and passes placement and unit data to initialize, and onAdReady hands
 * each ready BannerAdapter to BannerLoader together with adapterListener. That listener turns
 * adapter callbacks into tracking events and adapter logs, and forwards them with the inherited
 * refresh flag to the BannerAdListener that BannerAdManager assigns. The load-start and
 * load-complete hooks post their listener calls to the main thread through ConfigManager.
 */
package ads.banner;

import android.content.Context;

import ad.cache.AdAdapter;
import ad.cache.SdkConstants;
import ad.cache.ConfigManager;
import ad.cache.EventTracker;
import ad.cache.MediationManager;
import ad.cache.TrackingInfo;

import app.sdk.api.AdError;

import ads.banner.adapter.BannerAdapter;
import ads.banner.adapter.BannerAdapterListener;

import com.torvanix.banner.api.TorvaNixBannerView;

import java.util.HashMap;
import java.util.List;

import strategy.AdUnitStore;

public final class BannerAd extends MediationManager {
    /**
     * Package-private so BannerAdManager can assign it directly; while it is null, listener
     * callbacks are dropped.
     */
    BannerAdListener listener;

    // Banner view handed to the adapter when the ad is loaded
    private TorvaNixBannerView bannerView;

    /**
     * Forwards adapter callbacks to the banner listener
     **/
    private BannerAdapterListener adapterListener = new BannerAdapterListener() {
        @Override
        public void onAdClosed(BannerAdapter banner) {
            if (banner == null) return;

            TrackingInfo trackingInfo = banner.getTrackingInfo();
            // Records event code 6 with the adapter's tracking info before the listener is told.
            EventTracker.getInstance(BannerAd.this.context).track(6, trackingInfo);
            banner.log(SdkConstants.AdEventConstants.CLOSE, SdkConstants.AdEventConstants.SUCCESS, "");

            if (listener != null) {
                listener.onAdClosed(refresh);
            }
        }

        @Override
        public void onAdLoaded(BannerAdapter banner) {
            // Delegates to the inherited onAdLoaded with null as the second argument.
            BannerAd.this.onAdLoaded(banner, null);

        }

        @Override
        public void onAdLoadFailed(BannerAdapter banner, AdError error) {

            onAdResult(banner, error);
        }

        @Override
        public void onAdClicked(BannerAdapter banner) {
            if (banner == null) return;

            if (listener != null) {
                listener.onAdClicked(refresh);
            }

            banner.log(SdkConstants.AdEventConstants.CLICK, SdkConstants.AdEventConstants.SUCCESS, "");
         }

        @Override
        public void onAdShown(BannerAdapter adapter) {

        }
    };

    protected BannerAd(Context context) {
        super(context);
    }

    private void setListener(BannerAdListener bannerAdListener) {
        this.listener = bannerAdListener;
    }

    protected final void startLoad(TorvaNixBannerView torvaNixBannerView, String placementId, String adUnitId,
                                   AdUnitStore adUnitStore, List<AdUnitStore.GroupUnit> groupUnitList) {

        // Stored before initialize so that the view is already in place when onAdReady reads it.
        this.bannerView = torvaNixBannerView;

        super.initialize(placementId, adUnitId, adUnitStore, groupUnitList);
    }

    @Override
    public void onLoadStart() {
        ConfigManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(refresh);
                }
            }
        });
    }

    @Override
    public void onLoadComplete(final AdError error) {
        ConfigManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadFailed(refresh, error);
                }
            }
        });
    }

    /**
     * Loads the banner through the ready adapter
     **/
    @Override
    public void onAdReady(AdAdapter adapter, AdUnitStore.GroupUnit source, HashMap<String, Object> extras) {
        if (adapter instanceof BannerAdapter) {

            // contextRef comes from MediationManager; adapters that are not BannerAdapter
            // instances are ignored and never loaded.
            BannerLoader.loadBannerAd(bannerView, contextRef.get(),
                    (BannerAdapter) adapter, extras, adapterListener);
        }
    }
}
