/*
 * A WebView measured against a very large AT_MOST height, so it grows to the full height of its
 * content and leaves the scrolling to its parent.
 */
package com.aldanor.catfish.widget;

import android.content.Context;
import android.webkit.WebView;

/**
 * 高度撑满内容、自身不滚动的 WebView（放在 NestedScrollView 里用）
 */
public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size inside a MeasureSpec's 30-bit size field, because
        // the top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
