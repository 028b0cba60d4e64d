/*
 * Stretches the popup layout over the whole backdrop instead of centring it.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Stand-in for XPopup's FullScreenPopupView (com.lxj:xpopup): a popup that fills the screen.
 */
public abstract class FullScreenPopupView extends CenterPopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
