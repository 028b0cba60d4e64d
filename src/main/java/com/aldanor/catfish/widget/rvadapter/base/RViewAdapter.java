/*
 * Routes each position to a style: getItemViewType returns the index in mItemStyles of the first
 * style whose isItemView accepts the item, and that index doubles as the view type.
 * onCreateViewHolder uses it to inflate the style's layout, and onBindViewHolder uses it to call
 * convert. Click listeners are set once per holder at creation and look up the current position
 * only when a click happens.
 */
package com.aldanor.catfish.widget.rvadapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.ItemListener;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 多样式列表适配器：每条数据使用第一个 isItemView 为 true 的样式（按 addItemStyles 的顺序）；
 * 没有样式匹配的数据显示为空行。适配器持有数据的副本，传入的 List 可以是调用方自己的列表。
 */
public class RViewAdapter<T> extends RecyclerView.Adapter<RViewHolder> {

    /**
     * Marker type for items no style accepts; style indices are always below the list size, so
     * they can never equal MAX_VALUE.
     */
    private static final int TYPE_NONE = Integer.MAX_VALUE;

    private List<T> mDatas;
    private final List<RViewItem<T>> mItemStyles = new ArrayList<>();
    private ItemListener<T> mItemListener;

    public RViewAdapter(List<T> datas) {
        // The adapter keeps its own copy, so later edits to the caller's list have no effect here;
        // null becomes an empty list.
        mDatas = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
    }

    public void addItemStyles(RViewItem<T> item) {
        mItemStyles.add(item);
    }

    public void setItemListener(ItemListener<T> itemListener) {
        mItemListener = itemListener;
    }

    public void updateDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends to the adapter's own copy, leaving the caller's list untouched; notifyDataSetChanged
     * runs even when datas is null.
     */
    public void addData(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // First match wins in the order the styles were added: if both style 0 and style 1 accept
        // an item, its type is 0.
        for (int i = 0; i < mItemStyles.size(); i++) {
            if (mItemStyles.get(i).isItemView(mDatas.get(position), position)) {
                return i;
            }
        }
        return TYPE_NONE;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id follows the slot, not the item in it.
        return position;
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NONE) {
            // No style matched, so a bare View stands in; onBindViewHolder skips binding for this
            // type.
            return new RViewHolder(new View(parent.getContext()));
        }
        RViewItem<T> item = mItemStyles.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getItemLayout(), parent, false);
        RViewHolder holder = new RViewHolder(view);
        if (item.openClick()) {
            view.setOnClickListener(v -> {
                // The position is read when the click happens because a holder is reused for other
                // rows; NO_POSITION, reported while an update is pending, is ignored.
                int position = holder.getAdapterPosition();
                if (mItemListener != null && position != RecyclerView.NO_POSITION) {
                    mItemListener.onItemClick(v, mDatas.get(position), position);
                }
            });
            view.setOnLongClickListener(v -> {
                int position = holder.getAdapterPosition();
                // Without a listener or a valid position this returns false, so the long press is
                // not consumed.
                return mItemListener != null && position != RecyclerView.NO_POSITION
                        && mItemListener.onItemLongClick(v, mDatas.get(position), position);
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        // The type is worked out again from the data, so isItemView must give the same answer for
        // the same item as it did at creation.
        int viewType = getItemViewType(position);
        if (viewType != TYPE_NONE) {
            mItemStyles.get(viewType).convert(holder, mDatas.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
