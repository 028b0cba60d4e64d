/*
 * On every scroll change it calls the registered listener. It calls onPageEnd when the visible
 * bottom is within one pixel of the scaled content height; otherwise it calls onPageTop when the
 * top offset is zero. It then always calls onScrollChanged. End is checked first, so a page
 * shorter than the view reports end, not top.
 */
package com.aldanor.catfish.widget;

import android.content.Context;
import android.webkit.WebView;

/**
 * 可监听滚动的 WebView：滚到顶部、滚到底部、每次滚动都会回调
 */
public class ObservableWebView extends WebView {

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangeListener mOnScrollChangeListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener == null) {
            return;
        }
        // getContentHeight is unscaled, so it is multiplied by the zoom scale to get view pixels;
        // content 1000 at scale 2 is 2000, and with a view height of 800, t = 1199 leaves 1, which
        // counts as the end.
        float contentHeight = getContentHeight() * getScale();
        if (contentHeight - (getHeight() + t) <= 1) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (t == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        }
        mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
    }
}
