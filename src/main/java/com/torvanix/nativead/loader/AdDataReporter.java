/*
 * Runnable that copies one native ad item's text, image and rating fields, plus the shared
 * TrackingInfo, into a fresh AdRequestParams and records it through StorageManager.
 * NativeAdRequest schedules one per loaded item after giving the item the cache id that run reads
 * back.
 */
package com.torvanix.nativead.loader;

import android.content.Context;

import ad.cache.AdRequestParams;
import app.sdk.cache.StorageManager;
import ad.cache.StorageProvider;
import ad.cache.TrackingInfo;

import com.torvanix.nativead.adapter.NativeAdAdapter;
import com.torvanix.nativead.core.adapter.NativeAdItem;

import org.json.JSONException;
import org.json.JSONObject;

final class AdDataReporter implements Runnable {

	AdDataReporter(NativeAdManager manager, NativeAdAdapter adapter, TrackingInfo trackingInfo, Context context) {
		this.manager = manager;
		this.adapter = adapter;
		this.trackingInfo = trackingInfo;
		this.context = context;
	}

	@Override
	public final void run() {
		AdRequestParams requestParams = new AdRequestParams();
		// The adapter must actually be a NativeAdItem; any other NativeAdAdapter makes this cast
		// throw ClassCastException.
		NativeAdItem nativeAdItem = (NativeAdItem) this.adapter;

		// Stores the current epoch time in milliseconds, as a decimal string, through setLocale.
		requestParams.setLocale(System.currentTimeMillis() + "");
		requestParams.setDeviceModel(trackingInfo.getDeviceModel());
		requestParams.setAppVersion(trackingInfo.getAppVersion());
		requestParams.setSessionId(trackingInfo.getSessionId());
		requestParams.setTrackingTag(trackingInfo.getTrackingTag());

		requestParams.setFormat(nativeAdItem.getMainImageUrl());
		requestParams.setUserId(nativeAdItem.getDescriptionText());
		requestParams.setAdType(nativeAdItem.getIconImageUrl());
		requestParams.setAppKey(nativeAdItem.getTitle());
		requestParams.setNetworkType(nativeAdItem.getStarRating().intValue());

		requestParams.setErrorMessage(nativeAdItem.getAdCacheId());
		requestParams.setOsVersion(trackingInfo.getOsVersion());

		try {
			JSONObject json = new JSONObject();
			// putOpt skips a null value, so with no call-to-action text the placement becomes
			// "{}"; with "Install" it becomes {"CallToAction":"Install"}.
			json.putOpt("CallToAction", nativeAdItem.getCallToActionText());
			requestParams.setPlacement(json.toString());
		} catch (JSONException e) {
		}
		StorageProvider storageProvider = StorageProvider.getInstance(context);
		StorageManager.getInstance(storageProvider).record(requestParams);
	}

	final NativeAdManager manager;

	final NativeAdAdapter adapter;
	final TrackingInfo trackingInfo;

	final Context context;
}
