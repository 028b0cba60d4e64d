/*
 * A ProgressBar that defaults to the horizontal style. Both constructors pass
 * progressBarStyleHorizontal as the default style attribute, so style attributes in XML can still
 * override it.
 */
package com.aldanor.catfish.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 水平进度条（默认水平样式）
 */
public class BGAProgressBar extends ProgressBar {

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
