/*
 * Per-placement loader that requests native ads through the inherited AdRepository flow, hands
 * each started request to a new NativeAdRequest and forwards the outcome to the caller's listener.
 * Instances live in AdRepository's placement registry, cached ads come back through AdCache, and
 * the extra parameters given to loadAd are reused by the countdown from startCountdown.
 */
package com.torvanix.nativead.loader;

import android.content.Context;

import app.sdk.api.AdError;
import ad.cache.AdCache;
import ad.cache.AdRepository;
import ad.cache.AdSourceInfo;
import ad.cache.TrackingInfo;
import strategy.AdUnitStore;
import strategy.AdUnitStore.GroupUnit;
import strategy.SettingsDao;

import com.torvanix.nativead.api.NativeAdLoadListener;
import com.torvanix.nativead.api.NativeAdResponse;
import com.torvanix.nativead.adapter.NativeAdAdapter;
import com.torvanix.nativead.core.adapter.NativeAdBundle;

import java.util.List;
import java.util.Map;

public class NativeAdLoader extends AdRepository {

	public static final String EMPTY_STRING = "";

	private NativeAdLoader(Context context, String placement) {
		super(context, placement);
	}

	public static NativeAdLoader getInstance(Context context, String placement) {

		// A registered repository of another type for this placement is replaced by a new
		// NativeAdLoader; the context is refreshed on every call, even for an existing instance.
		AdRepository loader = AdRepository.get(placement);

		if (loader == null || !(loader instanceof NativeAdLoader)) {
			loader = new NativeAdLoader(context, placement);
			AdRepository.putRepository(placement, loader);
		}
		loader.refreshContext(context);
		return (NativeAdLoader) loader;
	}

	public final AdSourceInfo getCachedAd() {
		AdSourceInfo source = AdCache.getInstance().fetchAd(context, placementId, null);
		// Only an entry whose unit info is a NativeAdAdapter and whose adapter is a NativeAdBundle
		// is returned, after copying the adapter's tracking info onto it; anything else gives
		// null.
		if (source != null && source.getUnitInfo() instanceof NativeAdAdapter && source.getAdapter() instanceof NativeAdBundle) {
			((NativeAdAdapter) source.getUnitInfo()).setTrackingInfo(source.getAdapter().getTrackingInfo());
			return source;
		}
		return null;
	}

	/**
	 * 加载原生广告
	 */
	public final void loadAd(Map<String, Object> extraParams, Map<String, String> requestParams, final NativeAdLoadListener listener) {
		// Kept on the loader so the request built in onStartLoad and any later countdown get the
		// same map.
		this.extraParams = extraParams;
		requestAd(context, EMPTY_STRING, placementId, false, requestParams, new LoadCallback() {

			@Override
			public void onStartLoad(String requestId, AdUnitStore groupConfig, List<GroupUnit> units) {
				NativeAdRequest request = new NativeAdRequest(contextRef.get());
				request.listener = listener;
				request.extraParams = NativeAdLoader.this.extraParams;
				request.startLoad(placementId, requestId, groupConfig, units);
				managers.put(requestId, request);
				currentManager = request;
			}

			@Override
			public void onLoaded() {
				if (listener != null) {
					listener.onNativeAdLoaded();
				}
			}

			@Override
			public void onLoadFailed(AdError adError) {
				if (listener != null) {
					listener.onNativeAdLoadFail(adError);
				}
			}

		});

	}

	@Override
	public final void startCountdown(GroupUnit unit, TrackingInfo trackingInfo) {
		// Cache time is both total duration and tick interval, so each countdown spans a single
		// interval.
		NativeAdTimer countdown = new NativeAdTimer(unit.getCacheTime(), unit.getCacheTime(), unit, trackingInfo);
		countdown.extraParams = extraParams;
		this.countdown = countdown;
		countdown.start();
	}

	public final void fillAdInfo(NativeAdResponse adInfo, String placementId) {
		AdUnitStore groupStore = SettingsDao.getInstance(context).getUnitStore(placementId);
		if (groupStore != null) {
			// Left unchanged when the placement has no unit store; auto-play is set true only for
			// the value 1.
			adInfo.autoPlay = groupStore.getAutoPlay() == 1;
			adInfo.cacheKey = groupStore.getRequestKey();
		}
	}

	Map<String, Object> extraParams;
}
