/*
 * A WebView that calls its listener once at the start of each touch gesture, before the normal
 * handling, then passes the event on to WebView. Scrolling, links and text selection therefore
 * keep working, and without a listener it behaves as a plain WebView.
 */
package com.aldanor.catfish.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 用户每次按下时通知 WebViewTouchListener 的 WebView（阅读计时用）
 */
public class TouchWebView extends WebView {

    public interface WebViewTouchListener {
        void webViewAction();
    }

    private WebViewTouchListener mWebViewTouchListener;

    public TouchWebView(Context context) {
        super(context);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebViewTouchListener(WebViewTouchListener listener) {
        mWebViewTouchListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The raw action is compared with ACTION_DOWN, so only the first finger triggers the
        // listener; extra fingers arrive as ACTION_POINTER_DOWN with index bits and are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN && mWebViewTouchListener != null) {
            mWebViewTouchListener.webViewAction();
        }
        // Super's result is returned unchanged, so whether the event is consumed stays as WebView
        // decides.
        return super.onTouchEvent(event);
    }
}
