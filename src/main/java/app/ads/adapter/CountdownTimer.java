/*
 * Cache-expiry countdown for interstitial ads. When the base class signals a refresh, it reloads
 * the same adapter with its unit group's extras through InterstitialLoader. A successful load is
 * reported through notifyRefreshed and a failed one through onRefreshFailed.
 */
package app.ads.adapter;

import android.content.Context;

import app.sdk.api.AdError;
import ad.cache.AdAdapter;
import ad.cache.CacheCountdown;
import ad.cache.TrackingInfo;
import ads.interstitial.adapter.AdapterLoadListener;
import ads.interstitial.adapter.BaseInterstitialAdapter;
import strategy.AdUnitStore;
import strategy.AdUnitStore.GroupUnit;

import java.util.HashMap;

public final class CountdownTimer extends CacheCountdown {
    public CountdownTimer(long millisInFuture, long countDownInterval, GroupUnit groupUnit, TrackingInfo trackingInfo) {
        super(millisInFuture, countDownInterval, groupUnit, trackingInfo);
    }

    @Override
    protected void onRefreshReady(final Context context, final long currentTime, final AdAdapter adapter) {
        // The load completes later, so the application context is kept for the success callback
        // instead of the passed context.
        final Context appContext = context.getApplicationContext();
        // Assumes the cached adapter is interstitial; any other AdAdapter throws
        // ClassCastException.
        BaseInterstitialAdapter interstitialAd = (BaseInterstitialAdapter) adapter;
        HashMap<String, Object> params = AdUnitStore.getUnitExtras(adapter.getmUnitgroupInfo());
        // A null network type provider is passed for refresh loads.
        InterstitialLoader.load(context, interstitialAd, params, null, new AdapterLoadListener() {
            @Override
            public void onAdLoaded(BaseInterstitialAdapter adapter) {
                notifyRefreshed(appContext, currentTime, adapter, null);
            }

            @Override
            public void onAdLoadFailed(BaseInterstitialAdapter adapter, AdError error) {
                onRefreshFailed(adapter, error);
            }
        });
    }

    @Override
    public void onTick(long millisUntilFinish) {

    }
}
