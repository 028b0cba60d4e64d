/*
 * Row-level click and long-click callbacks from RViewAdapter; whatever onItemLongClick returns is
 * what the adapter's long-click handler returns, and true consumes the press.
 */
package com.aldanor.catfish.widget.rvadapter.listener;

import android.view.View;

/**
 * 条目点击/长按（position 为适配器中的位置）
 */
public interface ItemListener<T> {

    void onItemClick(View view, T entity, int position);

    boolean onItemLongClick(View view, T entity, int position);
}
