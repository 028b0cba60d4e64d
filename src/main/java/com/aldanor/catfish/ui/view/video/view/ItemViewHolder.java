package com.aldanor.catfish.ui.view.video.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Create-and-bind logic for one entity type T. MultiAdapter looks up an instance per item and
 * forwards its create and bind calls, with VH as the holder type returned.
 */
public abstract class ItemViewHolder<T, VH extends RecyclerView.ViewHolder> {
    /**
     * 扩展字段用于存储使用者需要自定义的附加字段
     */
    public Object extra;
    /**
     * Empty by default, so it is not null even if setPage is never called.
     */
    protected String mPage = "";
    /**
     * Filled in by MultiAdapter.register with the adapter this instance was registered on.
     */
    public MultiAdapter adapter;

    public void setPage(String page) {
        mPage = page;
    }

    /**
     * 用于加载itemView
     * @param inflater
     * @param parent
     * @param viewType
     * @return
     */
    public abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, ViewGroup parent, int viewType);

    /**
     * 数据绑定
     * @param holder viewholder
     * @param position 位置
     * @param entity 实体对象
     */
    public abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T entity);
}
