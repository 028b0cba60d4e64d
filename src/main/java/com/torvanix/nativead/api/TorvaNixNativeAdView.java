/*
 * Container view that hosts a rendered native ad and reports its impression once the view is
 * attached to a window and visible. bindAd installs the renderer's view, inside the adapter's
 * custom container when the adapter supplies one. bindAd, the attach callback and the visibility
 * callback can each call trackImpression, and they rely on TorvaNixNativeAd to report only once.
 */
package com.torvanix.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torvanix.nativead.adapter.NativeAdAdapter;

public class TorvaNixNativeAdView extends FrameLayout {
    private static final String TAG = TorvaNixNativeAdView.class.getSimpleName();

    boolean renderPending;

    int touchX;
    int touchY;
    TorvaNixNativeAd ad;
    ViewGroup adContainer;
    NativeAdAdapter nativeAd;
    /**
     * The default of 10 is replaced in every constructor by the system's scaled touch slop.
     */
    int touchSlop = 10;
    boolean attached;

    public TorvaNixNativeAdView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).
                getScaledTouchSlop();
    }

    /**
     * Old content is cleared first. Click listeners on all descendants are reset, the custom
     * container is emptied, and removeAllViews detaches it, so the same container can be added
     * again without already having a parent.
     */
    protected final void bindAd(TorvaNixNativeAd ad, View adView) {
        clearClickListeners(this);
        if (adContainer != null) adContainer.removeAllViews();
        removeAllViews();
        this.ad = ad;
        this.nativeAd = ad.adapter;
        try {
            this.nativeAd.clear(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.adContainer =
                nativeAd.getCustomAdContainer();
        if (adContainer == null) {
            addView(adView);
        } else {
            adContainer.addView(adView);
            addView(adContainer);
        }
        renderPending = false;
        // The view may already be attached and visible before an ad is bound, in which case
        // onAttachedToWindow ran with no ad; this check reports the impression now.
        if (attached && this.ad != null) {
            if (getVisibility() == VISIBLE) {
                this.ad.trackImpression(this);
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (ad != null && getVisibility() == VISIBLE) {
            ad.trackImpression(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Both the changed visibility and this view's own visibility must be VISIBLE, since the
        // callback also fires when an ancestor's visibility changes.
        if (attached && ad != null && visibility == VISIBLE && getVisibility() == VISIBLE) {
            ad.trackImpression(this);
        }
    }

    public TorvaNixNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).
                getScaledTouchSlop();
    }

    public TorvaNixNativeAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).
                getScaledTouchSlop();
    }

    /**
     * Walks the subtree depth-first, clearing each child's click listener and recursing into
     * nested groups.
     */
    private void clearClickListeners(ViewGroup view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            child.setOnClickListener(null);
            if (child instanceof ViewGroup) {
                clearClickListeners((ViewGroup) child);
            } else {
                child.setOnClickListener(null);
            }
        }
    }
}
