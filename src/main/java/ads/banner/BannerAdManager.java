/*
 * Keeps one banner repository per placement id and starts banner loads for it. getInstance reuses
 * the AdRepository registered under the placement, or registers a new one in place of any
 * repository of another type, and refreshes its context on every call. loadAd passes the request
 * to requestAd; when loading starts, a new BannerAd is built for the request id, given the
 * caller's listener and refresh flag, started, and recorded in managers and as currentManager. The
 * repository's own loaded and failed callbacks go straight to the caller's listener.
 */
package ads.banner;

import android.content.Context;

import ad.cache.AdRepository;
import ad.cache.TrackingInfo;

import app.sdk.api.AdError;

import com.torvanix.banner.api.TorvaNixBannerView;

import java.util.List;
import java.util.Map;

import strategy.AdUnitStore;

public class BannerAdManager extends AdRepository {
    public static final String TAG = "Banner" + BannerAdManager.class.getSimpleName();

    private BannerAdManager(Context context, String placementId) {
        super(context, placementId);
    }

    public static BannerAdManager getInstance(Context context, String placementId) {
        BannerAdManager bannerAdManager;
        AdRepository repository = AdRepository.get(placementId);
        if (repository == null || !(repository instanceof BannerAdManager)) {
            bannerAdManager = new BannerAdManager(context, placementId);
            AdRepository.putRepository(placementId, bannerAdManager);
        } else {
            bannerAdManager = (BannerAdManager) repository;
        }
        bannerAdManager.refreshContext(context);
        return bannerAdManager;
    }

    public final void loadAd(final TorvaNixBannerView torvaNixBannerView, final boolean refresh,
                             Map<String, String> map, final BannerAdListener bannerAdListener) {

        requestAd(context, "", this.placementId, refresh, map, new AdRepository.LoadCallback() {
            @Override
            public final void onStartLoad(String requestId, AdUnitStore adUnitStore, List<AdUnitStore.GroupUnit> list) {
                BannerAd bannerAd = new BannerAd(BannerAdManager.this.contextRef.get());
                // Set before startLoad so callbacks raised during the load reach the caller.
                bannerAd.listener = bannerAdListener;
                bannerAd.setRefresh(refresh);
                bannerAd.startLoad(torvaNixBannerView, BannerAdManager.this.placementId, requestId, adUnitStore, list);
                // Keyed by request id, so each request keeps its own BannerAd while the newest one
                // becomes currentManager.
                BannerAdManager.this.managers.put(requestId, bannerAd);
                BannerAdManager.this.currentManager = bannerAd;
            }

            @Override
            public final void onLoaded() {
                if (bannerAdListener != null) {
                    bannerAdListener.onAdLoaded(refresh);
                }
            }

            @Override
            public final void onLoadFailed(AdError adError) {
                if (bannerAdListener != null) {
                    bannerAdListener.onAdLoadFailed(refresh, adError);
                }
            }
        });
    }

    /**
     * Left empty, so this class starts no countdown for banner placements.
     */
    @Override
    public final void startCountdown(AdUnitStore.GroupUnit groupUnit, TrackingInfo trackingInfo) {
    }
}
