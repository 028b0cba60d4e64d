/*
 * A plain ViewPager subclass; its nested OnPageChangeListener adds no methods to ViewPager's
 * listener, so any implementation of it can be registered like a normal page-change listener.
 */
package com.aldanor.catfish.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 首页用的 ViewPager，页面切换监听用 LazyViewPager.OnPageChangeListener
 */
public class LazyViewPager extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
