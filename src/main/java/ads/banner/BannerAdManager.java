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

    private BannerAdManager(Context context, String str) {
        super(context, str);
    }

    public static BannerAdManager getInstance(Context context, String str) {
        BannerAdManager bannerAdManager;
        AdRepository repository = AdRepository.get(str);
        if (repository == null || !(repository instanceof BannerAdManager)) {
            bannerAdManager = new BannerAdManager(context, str);
            AdRepository.putRepository(str, (AdRepository) bannerAdManager);
        } else {
            bannerAdManager = (BannerAdManager) repository;
        }
        bannerAdManager.refreshContext(context);
        return bannerAdManager;
    }

    public final void loadAd(final TorvaNixBannerView torvaNixBannerView, final boolean z,
                             Map<String, String> map, final BannerAdListener bannerAdListener) {

        requestAd(context, "", this.placementId, z, map, new AdRepository.LoadCallback() {
            @Override
            public final void onStartLoad(String str, AdUnitStore adUnitStore, List<AdUnitStore.GroupUnit> list) {
                BannerAd bannerAd = new BannerAd((Context) BannerAdManager.this.contextRef.get());
                bannerAd.listener = bannerAdListener;
                bannerAd.setRefresh(z);
                bannerAd.startLoad(torvaNixBannerView, BannerAdManager.this.placementId, str, adUnitStore, list);
                BannerAdManager.this.managers.put(str, bannerAd);
                BannerAdManager.this.currentManager = bannerAd;
            }

            @Override
            public final void onLoaded() {
                if (bannerAdListener != null) {
                    bannerAdListener.onAdLoaded(z);
                }
            }

            @Override
            public final void onLoadFailed(AdError adError) {
                if (bannerAdListener != null) {
                    bannerAdListener.onAdLoadFailed(z, adError);
                }
            }
        });
    }

    @Override
    public final void startCountdown(AdUnitStore.GroupUnit groupUnit, TrackingInfo trackingInfo) {
    }
}
