/*
 * Mediation request for one interstitial load. When the base manager reports an adapter ready, the
 * adapter is loaded through InterstitialLoader with the network provider registered for its firm
 * id. All loads share loadListener, which clears the adapter's load listener and forwards the
 * result to the base class. onLoadStart and onLoadComplete pass success or failure to the
 * publisher listener, skipping it during refreshes. Each nulls the listener afterwards, so the
 * publisher is notified at most once.
 */
package app.ads.adapter;

import android.content.Context;

import app.sdk.api.AdError;
import app.sdk.api.NetworkTypeProvider;
import ad.cache.AdAdapter;
import ad.cache.MediationManager;
import ads.interstitial.InterstitialListener;
import ads.interstitial.adapter.AdapterLoadListener;
import ads.interstitial.adapter.BaseInterstitialAdapter;
import strategy.AdUnitStore;
import strategy.AdUnitStore.GroupUnit;

import java.util.HashMap;
import java.util.List;

public final class MediatedAdRequest extends MediationManager {
    InterstitialListener listener;

    protected MediatedAdRequest(Context context) {
        super(context);
    }

    @Override
    public void onAdReady(AdAdapter adapter, GroupUnit adSource, HashMap<String, Object> params) {
        // Adapters that are not interstitial are ignored.
        if (adapter instanceof BaseInterstitialAdapter) {
            NetworkTypeProvider provider = null;
            if (callbacks != null) {
                // Without callbacks, or with no entry for this firm id, the provider stays null.
                provider = callbacks.get(adSource.networkFirmId);
            }
            InterstitialLoader.load(contextRef.get(), (BaseInterstitialAdapter) adapter, params, provider, loadListener);
        }
    }

    protected final void startLoad(String placementId, String requestId, AdUnitStore adUnitStore, List<GroupUnit> units) {
        super.initialize(placementId, requestId, adUnitStore, units);
    }

    private void setCallback(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Built at construction, so it exists before any onAdReady call uses it.
     */
    private AdapterLoadListener loadListener = new AdapterLoadListener() {
        @Override
        public void onAdLoaded(BaseInterstitialAdapter adapter) {
            if (adapter != null) {
                adapter.clearLoadListener();
            }
            MediatedAdRequest.this.onAdLoaded(adapter, null);
        }

        @Override
        public void onAdLoadFailed(BaseInterstitialAdapter adapter, AdError error) {
            if (adapter != null) {
                adapter.clearLoadListener();
            }
            MediatedAdRequest.this.onAdResult(adapter, error);
        }
    };

    @Override
    public void onLoadStart() {
        if (refresh) {
            return ;
        }
        if (listener != null) {
            listener.onAdLoaded();
        }
        // Cleared so that a later onLoadComplete cannot notify again.
        listener = null;
    }

    @Override
    public void onLoadComplete(AdError error) {
        if (refresh) {
            return ;
        }
        if (listener != null) {
            listener.onAdLoadFailed(error);
        }
        listener = null;
    }
}
