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

		AdRepository loader = AdRepository.get(placement);

		if (loader == null || !(loader instanceof NativeAdLoader)) {
			loader = new NativeAdLoader(context, placement);
			AdRepository.putRepository(placement, loader);
		}
		loader.refreshContext(context);
		return (NativeAdLoader) loader;
	}

	public final AdSourceInfo getCachedAd() {
		AdSourceInfo unit = AdCache.getInstance().fetchAd(context, placementId, null);
		if (unit != null && unit.getUnitInfo() instanceof NativeAdAdapter && unit.getAdapter() instanceof NativeAdBundle) {
			((NativeAdAdapter) unit.getUnitInfo()).setTrackingInfo(unit.getAdapter().getTrackingInfo());
			return unit;
		}
		return null;
	}

	/**
	 * 加载原生广告
	 */
	public final void loadAd(Map<String, Object> extraParams, Map<String, String> requestParams, final NativeAdLoadListener listener) {
		this.extraParams = extraParams;
		requestAd(context, EMPTY_STRING, placementId, false, requestParams, new LoadCallback() {

			@Override
			public void onStartLoad(String requestId, AdUnitStore groupConfig, List<GroupUnit> unitStores) {
				NativeAdRequest request = new NativeAdRequest(contextRef.get());
				request.listener = listener;
				request.extraParams = NativeAdLoader.this.extraParams;
				request.onRequestSuccess(placementId, requestId, groupConfig, unitStores);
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
		NativeAdTimer countdown = new NativeAdTimer(unit.getCacheTime(), unit.getCacheTime(), unit, trackingInfo);
		countdown.extraParams = extraParams;
		this.countdown = countdown;
		countdown.start();
	}

	public final void fillAdInfo(NativeAdResponse adInfo, String sessionId) {
		AdUnitStore groupStore = SettingsDao.getInstance(context).getUnitStore(sessionId);
		if (groupStore != null) {
			adInfo.autoPlay = groupStore.getAutoPlay() == 1 ? true : false;
			adInfo.cacheKey = groupStore.getRequestKey();
		}
	}

	Map<String, Object> extraParams;
}
