/*
 * Starts banner loads on the main thread. loadBannerAd posts a task that calls the adapter's load
 * with the view, context and config. Any throwable from that call becomes an AdError with code
 * 2006 and is reported through the same listener's onAdLoadFailed, so failures reach the caller as
 * callbacks rather than exceptions.
 */
package ads.banner;

import android.content.Context;

import ad.cache.ConfigManager;

import app.sdk.api.AdError;
import app.sdk.api.AdResultFactory;

import ads.banner.adapter.BannerAdapter;
import ads.banner.adapter.BannerAdapterListener;

import com.torvanix.banner.api.TorvaNixBannerView;

import java.util.HashMap;

import strategy.AdUnitStore;

public final class BannerLoader {

    private BannerLoader() {
    }

    /**
     * Returns null for any Exception from AdapterFactory after printing its stack trace;
     * throwables that are not Exceptions still propagate.
     */
    private static BannerAdapter createAdapter(AdUnitStore.GroupUnit groupUnit) {
        try {
            return AdapterFactory.createAdapter(groupUnit.adapterClassName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void loadBannerAd(final TorvaNixBannerView bannerView, final Context context,
                                    final BannerAdapter adapter, final HashMap<String, Object> config,
                                    final BannerAdapterListener bannerAdapterListener) {
        ConfigManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    adapter.loadBannerAd(bannerView, context, config, null,
                            bannerAdapterListener);
                } catch (Throwable e) {
                    e.printStackTrace();
                    AdError error = AdResultFactory.create("2006", "",
                            e.getMessage());
                    bannerAdapterListener.onAdLoadFailed(adapter, error);
                }
            }
        });
    }
}
