/*
 * Singleton that records analytics events through StorageManager from tasks queued on
 * TaskExecutor, and can schedule an AdDataReporter for one adapter.
 */
package com.torvanix.nativead.loader;

import android.content.Context;

import app.sdk.cache.StorageManager;
import ad.cache.StorageProvider;
import ad.cache.TrackingInfo;
import app.sdk.cache.util.task.TaskExecutor;

import com.torvanix.nativead.adapter.NativeAdAdapter;

public final class NativeAdManager {

	private NativeAdManager() {
	}

	public static NativeAdManager getInstance() {
		// Created on the first call and reused afterwards.
		if (instance == null) {
			instance = new NativeAdManager();
		}
		return instance;
	}

	private void scheduleAdReport(final Context context, TrackingInfo trackingInfo, NativeAdAdapter adapter) {

		if (adapter != null && trackingInfo != null) {
			// Does nothing unless both adapter and tracking info are present; passes 500L to
			// TaskExecutor just as the per-item reporting in NativeAdRequest does.
			TaskExecutor.getInstance().execute(new AdDataReporter(this, adapter, trackingInfo, context), 500L);
		}
	}

	/**
	 * 记录一个事件
	 * 
	 * @param event
	 *            事件名称
	 */
	public final void reportEvent(final Context context, final String event) {
		// A null event is dropped before any task is queued; the context is only used once the
		// task runs.
		if (event == null) {
			return;
		}
		TaskExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				StorageProvider storageProvider = StorageProvider.getInstance(context);
				StorageManager.getInstance(storageProvider).record(event);
			}

		});
	}

	/**
	 * 记录一个事件
	 * 
	 * @param event
	 *            事件名称
	 * @param extra
	 *            事件相关信息
	 */
	public final void reportEventWithValue(final Context context, final String event, final String extra) {
		// Same as reportEvent but records the extra text with the event; a null extra is still
		// passed on.
		if (event == null) {
			return;
		}
		TaskExecutor.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				StorageProvider storageProvider = StorageProvider.getInstance(context);
				StorageManager.getInstance(storageProvider).record(event, extra);
			}

		});
	}

	private static NativeAdManager instance;
}
