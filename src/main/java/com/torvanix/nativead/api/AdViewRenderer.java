/*
 * Contract for a renderer: build the view for a network type, then fill it from the adapter.
 */
package com.torvanix.nativead.api;

import android.content.Context;
import android.view.View;

import com.torvanix.nativead.adapter.NativeAdAdapter;

public interface AdViewRenderer<T extends NativeAdAdapter> {

    View createView(Context context, int networkType);

    void renderAdView(View view, T adAdapter);
}
