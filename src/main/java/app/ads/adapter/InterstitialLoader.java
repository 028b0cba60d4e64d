/*
 * Loads interstitial adapters on the main thread through ConfigManager. load returns at once and
 * the adapter call runs later. Any throwable from loadInterstitialAd becomes a load failure sent
 * to the listener.
 */
package app.ads.adapter;

import android.content.Context;

import app.sdk.api.AdError;
import app.sdk.api.AdResultFactory;
import app.sdk.api.NetworkTypeProvider;
import ad.cache.ConfigManager;
import ads.interstitial.adapter.AdapterLoadListener;
import ads.interstitial.adapter.BaseInterstitialAdapter;
import strategy.AdUnitStore.GroupUnit;

import java.util.HashMap;

public final class InterstitialLoader {

    private InterstitialLoader() {
    }

    private static BaseInterstitialAdapter createAdapter(GroupUnit adgroup) {
        try {
            return AdapterFactory.createAdapterByName(adgroup.adapterClassName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void load(final Context context, final BaseInterstitialAdapter adapter, final HashMap<String, Object> params, final NetworkTypeProvider provider, final AdapterLoadListener listener) {
        ConfigManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    adapter.loadInterstitialAd(context, params, provider, listener);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // The failure uses the fixed code 2006 and the exception's message.
                    AdError error = AdResultFactory.create("2006", "", e.getMessage());
                    // The listener must be non-null, or this failure path itself throws.
                    listener.onAdLoadFailed(adapter, error);
                }
            }
        });
    }
}
