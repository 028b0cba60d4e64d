/*
 * The two outcomes of a native load: onSuccess with the item list or onFailure with an AdError,
 * each naming a NativeAdBundle.
 */
package com.torvanix.nativead.core.adapter;

import app.sdk.api.AdError;

import java.util.List;

/**
 * 原生广告平台加载结果
 */
public interface NativeAdCallback {
    void onSuccess(NativeAdBundle bundle, List<NativeAdItem> items);

    void onFailure(NativeAdBundle bundle, AdError error);
}
