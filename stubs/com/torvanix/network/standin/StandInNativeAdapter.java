// Stand-in for an ad network's native adapter and SDK (none can be had). It answers through the native
// callback on the loading thread: "fail" in the unit's content makes the load fail with that message;
// otherwise it returns the requested number of ads built from the content's "title", "desc", "cta", "icon",
// "image" and "rating". A prepared view reports a click when tapped, until the ad clears it.
package com.torvanix.network.standin;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.sdk.api.AdResultFactory;

import com.torvanix.nativead.core.adapter.NativeAdBundle;
import com.torvanix.nativead.core.adapter.NativeAdCallback;
import com.torvanix.nativead.core.adapter.NativeAdItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StandInNativeAdapter extends NativeAdBundle {
    private boolean loaded;

    @Override
    public void loadNativeAd(Context context, NativeAdCallback callback, Map<String, Object> params, Map<String, Object> extraParams) {
        Object fail = params.get("fail");
        if (fail != null) {
            callback.onFailure(this, AdResultFactory.create("4001", "204", String.valueOf(fail)));
            return;
        }
        Object num = params.get(NativeAdItem.AD_REQUEST_NUM);
        List<NativeAdItem> items = new ArrayList<>();
        for (int i = num instanceof Integer ? (Integer) num : 1; i > 0; i--) {
            items.add(new Item(params));
        }
        loaded = true;
        callback.onSuccess(this, items);
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }

    static class Item extends NativeAdItem {
        Item(Map<String, Object> params) {
            setTitle(text(params, "title"));
            setDescriptionText(text(params, "desc"));
            setCallToActionText(text(params, "cta"));
            setIconImageUrl(text(params, "icon"));
            setMainImageUrl(text(params, "image"));
            Object rating = params.get("rating");
            setStarRating(rating instanceof Number ? ((Number) rating).doubleValue() : 0.0);
        }

        private static String text(Map<String, Object> params, String key) {
            Object value = params.get(key);
            return value != null ? value.toString() : "";
        }

        @Override
        public void prepare(View view, FrameLayout.LayoutParams layoutParams) {
            view.setOnClickListener(v -> {
                if (mEventListener != null) {
                    mEventListener.onAdClicked();
                }
            });
        }

        @Override
        public void prepare(View view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
            for (View clickView : clickViews) {
                prepare(clickView, layoutParams);
            }
        }

        @Override
        public void clear(View view) {
            if (view != null) {
                view.setOnClickListener(null);
            }
        }
    }
}
