package com.yilan.sdk.uibase.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Yilan SDK's load-more footer: a line of text, built in code.
 */
public class LoadMoreView extends TextView {
    public enum Type {
        LOADING, NODATA
    }

    public LoadMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
    }

    public void show(Type type) {
        setText(type == Type.LOADING ? "加载中…" : "没有更多了");
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
