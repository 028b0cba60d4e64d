package com.yilan.sdk.uibase.ui.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the Yilan SDK's LinearLayoutManager that logs, instead of throwing, the
 * IndexOutOfBoundsException of a layout pass over data changed without a notify.
 */
public class TryCatchLinearLayoutManager extends LinearLayoutManager {
    public TryCatchLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("TryCatchLinearLayout", "onLayoutChildren", e);
        }
    }
}
