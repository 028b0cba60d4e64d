/*
 * Countdown that reloads a native ad bundle when the base CacheCountdown signals a refresh,
 * through the same NativeAdHelper path as a first load, and reports the result through
 * notifyRefreshed or onRefreshFailed.
 */
package com.torvanix.nativead.loader;

import android.content.Context;

import app.sdk.api.AdError;
import ad.cache.AdAdapter;
import ad.cache.CacheCountdown;
import ad.cache.TrackingInfo;
import strategy.AdUnitStore;
import strategy.AdUnitStore.GroupUnit;
import strategy.SettingsDao;

import com.torvanix.nativead.core.adapter.NativeAdBundle;
import com.torvanix.nativead.core.adapter.NativeAdCallback;
import com.torvanix.nativead.core.adapter.NativeAdItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NativeAdTimer extends CacheCountdown {

	public NativeAdTimer(long millisInFuture, long countDownInterval, GroupUnit unitGroupInfo, TrackingInfo trackingInfo) {
		super(millisInFuture, countDownInterval, unitGroupInfo, trackingInfo);
	}

	private void setExtraParams(Map<String, Object> extraParams) {
		this.extraParams = extraParams;
	}

	@Override
	protected final void onRefreshReady(final Context context, final long time, AdAdapter adapter) {

		// The application context serves the settings lookup and the refresh notification; the
		// caller's context goes to the load itself.
		final Context appContext = context.getApplicationContext();
		SettingsDao settingsDao = SettingsDao.getInstance(appContext);
		AdUnitStore groupConfig = settingsDao.getUnitStore(trackingInfo.getPlacementId());

		// The adapter must be a NativeAdBundle; any other type makes the cast throw.
		final NativeAdBundle bundle = (NativeAdBundle) adapter;

		HashMap<String, Object> requestParams = AdUnitStore.getUnitExtras(unitGroupInfo);

		NativeAdHelper.loadNativeAd(context, bundle, groupConfig, unitGroupInfo, requestParams, extraParams, new NativeAdCallback() {

			@Override
			public void onSuccess(NativeAdBundle bundle2, List<NativeAdItem> items) {
				notifyRefreshed(appContext, time, bundle2, items);
			}

			@Override
			public void onFailure(NativeAdBundle bundle2, AdError error) {
				onRefreshFailed(bundle2, error);
			}
		});
	}

	/**
	 * Nothing happens per tick; only the refresh hook does work.
	 */
	@Override
	public final void onTick(long time) {

	}
	
	/**
	 * Set by NativeAdLoader.startCountdown before start; null if never set.
	 */
	Map<String, Object> extraParams;

}
