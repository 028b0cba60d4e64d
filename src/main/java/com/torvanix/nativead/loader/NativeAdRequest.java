/*
 * One native ad load in the mediation flow: when the base MediationManager offers a ready adapter,
 * the bundle is loaded through NativeAdHelper with requestCallback, which stamps each returned
 * item, schedules a report of its data and hands the items back to the base class. Load start and
 * completion reach the NativeAdLoadListener set by NativeAdLoader through tasks on the
 * ConfigManager executor.
 */
package com.torvanix.nativead.loader;

import android.content.Context;

import app.sdk.api.AdError;
import ad.cache.AdAdapter;
import ad.cache.ConfigManager;
import ad.cache.MediationManager;
import ad.cache.TrackingInfo;
import app.sdk.cache.util.HashUtil;
import app.sdk.cache.util.task.TaskExecutor;
import strategy.AdUnitStore;
import strategy.AdUnitStore.GroupUnit;

import com.torvanix.nativead.api.NativeAdLoadListener;
import com.torvanix.nativead.core.adapter.NativeAdBundle;
import com.torvanix.nativead.core.adapter.NativeAdCallback;
import com.torvanix.nativead.core.adapter.NativeAdItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NativeAdRequest extends MediationManager {

	protected NativeAdRequest(Context context) {
		super(context);
	}

	@Override
	public final void onAdReady(AdAdapter adapter, GroupUnit unit, HashMap<String, Object> requestParams) {
		// Adapters that are not NativeAdBundle are ignored and start no load.
		if (adapter instanceof NativeAdBundle) {
			NativeAdBundle bundle = (NativeAdBundle) adapter;
			NativeAdHelper.loadNativeAd(this.contextRef.get(), bundle, this.groupConfig, unit, requestParams, this.extraParams, this.requestCallback);
		}
	}

	private NativeAdCallback requestCallback = new NativeAdCallback() {

		@Override
		public void onSuccess(NativeAdBundle bundle, List<NativeAdItem> items) {

			// 上报广告数据
			if (bundle != null && items != null && items.size() > 0 && bundle.getTrackingInfo() != null) {
				TrackingInfo trackingInfo = bundle.getTrackingInfo();

				String trackingTag = trackingInfo.getTrackingTag();
				String appVersion = trackingInfo.getAppVersion();

				for (NativeAdItem item : items) {
					item.setNetworkType(trackingInfo.getNetworkType());
					// The cache id must be set before the reporter is scheduled, since
					// AdDataReporter reads it back; the current time is mixed into the hashed
					// title, version and tag.
					item.setAdCacheId(HashUtil.hash(item.getTitle() + appVersion + trackingTag + System.currentTimeMillis()));
					NativeAdManager manager = NativeAdManager.getInstance();
					Context context = NativeAdRequest.this.context;
					TrackingInfo itemTrackingInfo = bundle.getTrackingInfo();
					// report each ad's data after a short delay
					if (item != null && itemTrackingInfo != null) {
						TaskExecutor.getInstance().execute(new AdDataReporter(manager, item, itemTrackingInfo, context), 500L);
					}
				}
			}

			NativeAdRequest.this.onAdLoaded(bundle, items);
		}

		@Override
		public void onFailure(NativeAdBundle bundle, AdError error) {
			// Failures go to onAdResult with the error unchanged.
			NativeAdRequest.this.onAdResult(bundle, error);
		}
	};

	protected final void startLoad(String placement, String requestKey, AdUnitStore groupConfig, List<GroupUnit> units) {
		// Called by NativeAdLoader right after creating the request, with the request id as the
		// request key.
		super.initialize(placement, requestKey, groupConfig, units);
	}

	private static String buildCacheKey(String placement, String requestKey, String trackingTag) {
	    // Hashes tracking tag, request key, placement and the current time, so equal arguments at
	    // different times give different keys.
	    return HashUtil.hash(trackingTag + requestKey + placement + System.currentTimeMillis());
	}
	
	private static String buildCacheKeyFromIds(String placement, String requestKey, String trackingTag) {
        return HashUtil.hash(trackingTag + requestKey + placement + System.currentTimeMillis());
    }

	NativeAdLoadListener listener;
	Map<String, Object> extraParams;

	private void setListener(NativeAdLoadListener listener) {
		this.listener = listener;
	}

	private void setExtraParams(Map<String, Object> extraParams) {
		this.extraParams = extraParams;
	}

	@Override
	public final void onLoadStart() {
		ConfigManager.getExecutor().execute(new Runnable() {

			@Override
			public void run() {
				// The listener is read when the task runs, so one assigned after onLoadStart is
				// still seen; null means no notification.
				NativeAdLoadListener listener = NativeAdRequest.this.listener;
				if (listener != null) {
					listener.onNativeAdLoaded();
				}

			}
		});
	}

	@Override
	public final void onLoadComplete(final AdError error) {
		ConfigManager.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				NativeAdLoadListener listener = NativeAdRequest.this.listener;
				if (listener != null) {
					listener.onNativeAdLoadFail(error);
				}
			}
		});
	}
}
