package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

/**
 * Stand-in for SmartRefreshLayout 2.x's ClassicsFooter (io.github.scwang90:refresh-footer-classics):
 * a line of text below the content, "正在加载..." while loading more and "没有更多数据了" once there
 * is no more data. It draws no progress icon, so the icon size has nothing to change.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setNoMoreData(false);
    }

    public ClassicsFooter setDrawableSize(float dp) {
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        setText(noMoreData ? "没有更多数据了" : "正在加载...");
        return true;
    }
}
