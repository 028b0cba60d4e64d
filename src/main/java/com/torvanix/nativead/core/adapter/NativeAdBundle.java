/*
 * A network adapter whose only abstract method, loadNativeAd, reports through NativeAdCallback,
 * whose methods take a bundle along with the items or the error.
 */
package com.torvanix.nativead.core.adapter;

import android.content.Context;

import ad.cache.AdAdapter;

import java.util.Map;

/**
 * 原生广告平台适配器：一次加载返回一组 NativeAdItem
 */
public abstract class NativeAdBundle extends AdAdapter {

    public abstract void loadNativeAd(Context context, NativeAdCallback callback, Map<String, Object> params, Map<String, Object> extraParams);
}
