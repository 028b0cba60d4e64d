/*
 * Base for one loaded native ad. It holds the tracking info, network type and cache id set by
 * whoever creates it, and mEventListener, which subclasses call to report video, impression and
 * click events. The view hooks and the download-progress setter do nothing by default, so a
 * network overrides only what it supports, and getCustomAdContainer returns null unless
 * overridden.
 */
package com.torvanix.nativead.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.cache.AdUnitInfo;
import ad.cache.TrackingInfo;
import util.codec.Logger;

import com.torvanix.nativead.api.TorvaNixNativeAd;

import java.util.List;

/**
 * 一条已加载的原生广告。平台实现在 prepare 里绑定点击，并通过 NativeEventListener 通知展示、点击和视频事件
 */
public abstract class NativeAdAdapter extends AdUnitInfo {

    public interface NativeEventListener {
        void onAdVideoEnd();

        void onAdVideoStart();

        void onAdImpressed();

        void onAdClicked();

        void onAdVideoProgress(int progress);
    }

    /**
     * Protected so that subclasses can fire events directly; it is null until
     * setNativeEventListener is called, so subclasses need a null check.
     */
    protected NativeEventListener mEventListener;
    private TrackingInfo mTrackingInfo;
    private int mNetworkType;
    private String mAdCacheId;

    public void setNativeEventListener(NativeEventListener listener) {
        mEventListener = listener;
    }

    public void setTrackingInfo(TrackingInfo trackingInfo) {
        mTrackingInfo = trackingInfo;
    }

    /**
     * Returns whatever setTrackingInfo stored, or null before it is called.
     */
    public TrackingInfo getDetail() {
        return mTrackingInfo;
    }

    public int getNetworkType() {
        return mNetworkType;
    }

    public void setNetworkType(int networkType) {
        mNetworkType = networkType;
    }

    public String getAdCacheId() {
        return mAdCacheId;
    }

    public void setAdCacheId(String adCacheId) {
        mAdCacheId = adCacheId;
    }

    public void prepare(View view, FrameLayout.LayoutParams layoutParams) {
    }

    /**
     * Overload that also takes the views which should respond to clicks; like the shorter form, it
     * does nothing here.
     */
    public void prepare(View view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
    }

    public void clear(View view) {
    }

    /**
     * 平台自己的广告容器（例如带广告标识的布局），没有时返回 null
     */
    public ViewGroup getCustomAdContainer() {
        return null;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void setDownLoadProgressListener(TorvaNixNativeAd.DownloadProgressListener listener) {
    }

    public void log(String action, String status, String extra) {
        // Joins the fields with '|': action "click", status "ok", cache id "c1" and extra "" give
        // "click|ok|c1|", and a null cache id prints as "null".
        Logger.debug("NativeAdAdapter", action + "|" + status + "|" + mAdCacheId + "|" + extra);
    }
}
