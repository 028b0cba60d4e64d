/*
 * A LinearLayoutManager that turns down every request to scroll a child's rectangle onto the
 * screen, so a child that gains focus leaves the list's scroll position unchanged.
 */
package com.aldanor.catfish.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 子 View 获得焦点时不自动滚动列表的 LinearLayoutManager
 */
public class FocusNoLayoutManager extends LinearLayoutManager {

    public FocusNoLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect,
                                                 boolean immediate, boolean focusedChildVisible) {
        // Returning false tells RecyclerView that no scroll was done, and the current offset is
        // kept.
        return false;
    }
}
