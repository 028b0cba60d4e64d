/*
 * Filters clicks by time. Subclasses implement onNoDoubleClick, which runs only when at least 1000
 * ms have passed since the last accepted click.
 */
package com.aldanor.catfish.util;

import android.view.View;

/**
 * 防止重复点击：距上次有效点击不足 1 秒的点击被忽略
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts at 0, so the first click always passes; ignored clicks do not move this time forward.
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
