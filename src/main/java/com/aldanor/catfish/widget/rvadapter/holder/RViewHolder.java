/*
 * Caches findViewById results by id in a SparseArray, so a recycled holder looks up each child
 * only once. getView's cast is unchecked, so asking for the wrong view class fails with
 * ClassCastException at the caller.
 */
package com.aldanor.catfish.widget.rvadapter.holder;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder：按 id 查找子 View 并缓存
 */
public class RViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public RViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id stores null, which reads back as absent, so an id that is not found is
        // searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }
}
