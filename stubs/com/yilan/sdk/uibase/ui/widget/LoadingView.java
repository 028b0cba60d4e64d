package com.yilan.sdk.uibase.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Yilan SDK's loading/error view (used in layouts): a centred line of text; in
 * the error state a tap calls the retry listener.
 */
public class LoadingView extends TextView {
    public enum Type {
        LOADING, NET_ERROR
    }

    private OnRetryListener mOnRetryListener;
    private Type mType;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            if (mType == Type.NET_ERROR && mOnRetryListener != null) mOnRetryListener.onRetry();
        });
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        mOnRetryListener = onRetryListener;
    }

    public void show(Type type) {
        mType = type;
        setText(type == Type.LOADING ? "加载中…" : "网络错误，点击重试");
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        mType = null;
        setVisibility(GONE);
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
