/*
 * RecyclerView adapter that shows a mixed list by handing each item to a registered
 * ItemViewHolder. The register methods give that object a back-reference to this adapter and put
 * it in a ViewHolderPool, optionally keyed by class with a Linker. getItemViewType and
 * getItemViewHolder ask the pool with the item, and onCreateViewHolder asks it with the view type,
 * so the pool's two lookups must agree. set installs the list and refreshes everything, and click,
 * long-click and attach/detach events go to optional listeners.
 */
package com.aldanor.catfish.ui.view.video.view;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

public class MultiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = MultiAdapter.class.getSimpleName();

    /**
     * Held by reference exactly as passed to set; destroy and a later set clear that list in
     * place.
     */
    private List items;
    /**
     * Created once from the first parent's context and reused for every later row.
     */
    private LayoutInflater inflater;
    private ViewHolderPool typePool = new ViewHolderPool();
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnViewWindowListener onViewWindowListener;


    /**
     * Clears the current list and destroys the pool's state without sending any change
     * notification.
     */
    public void destroy() {
        if (items != null) {
            items.clear();
        }

        if (typePool != null) {
            typePool.destroy();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before set is called.
        return items == null ? 0 : items.size();
    }

    public ItemViewHolder getItemViewHolder(int position) {
        Object entity = items.get(position);
        return typePool.getViewHolder(entity);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns type 0 for an empty or missing list instead of asking the pool.
        if (items == null || items.isEmpty()) {
            Log.i(TAG, "items is empty");
            return 0;
        }
        Object entity = items.get(position);
        return typePool.getItemViewType(entity);
    }

    public List getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object entity = items.get(position);
        // The binder is looked up again from the entity, not from the view type the row was
        // created with; if none is found, the row stays unbound.
        ItemViewHolder viewHolder = getItemViewHolder(position);
        if (viewHolder != null) {
            viewHolder.onBindViewHolder(holder, position, entity);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // Maps the view type from getItemViewType back to its registered binder.
        ItemViewHolder itemViewHolder = typePool.getViewHolder(viewType);
        if (itemViewHolder != null) {
            final RecyclerView.ViewHolder holder = itemViewHolder.onCreateViewHolder(inflater, parent, viewType);
            // Listeners are attached once per created row, not once per bind, and they read the
            // position only when an event fires.
            setListener(parent, holder, viewType);
            return holder;
        } else {
            Log.e(TAG, "not register any view holder");
            return null;
        }
    }


    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (onViewWindowListener != null) {
            onViewWindowListener.onViewAttachedToWindow(holder);
        }
    }

    /**
     * viewholder从window中分离
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (onViewWindowListener != null) {
            onViewWindowListener.onViewDetachedFromWindow(holder);
        }
    }

    /**
     * A null binder is ignored; otherwise the binder gets its adapter back-reference and is
     * registered without a class key.
     */
    public void register(ItemViewHolder itemViewHolder) {
        if (itemViewHolder == null) return;
        itemViewHolder.adapter = this;
        typePool.register(itemViewHolder);
    }

    /**
     * A null list is refused and the current items stay. Otherwise the old list is cleared,
     * replaced and the whole view refreshed.
     */
    public void set(List list) {
        if (list == null) {
            Log.e(TAG, "list must not be null");
            return;
        }
        if (items != null) {
            items.clear();
        }
        items = list;
        notifyDataSetChanged();
    }

    /**
     * 给RecyclerView.ViewHolder设置监听事件
     *
     * @param parent
     * @param viewHolder
     * @param viewType
     */
    protected void setListener(ViewGroup parent, final RecyclerView.ViewHolder viewHolder, int viewType) {
        // The item click listener is only installed when the item view has no click listener
        // yet, so any listener the holder already set is kept. The long-click listener below is
        // always installed.
        if (!checkListener(viewHolder.itemView)) {
            // 事件监听
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The listener receives the RecyclerView holder, not the ItemViewHolder;
                        // getItemViewHolder(position) gives the latter.
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mOnItemClickListener.onItemClick(v, viewHolder, adapterPosition);
                    }
                }
            });
        }

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    // The listener's result decides whether the long press is consumed; with no
                    // listener it is not consumed.
                    return onItemLongClickListener.onItemLongClick(v, viewHolder, adapterPosition);
                }
                return false;
            }
        });
    }

    /**
     * 检查是否已经设置了点击事件
     */
    private boolean checkListener(View itemView) {
        // Reads View's private mListenerInfo by reflection. If it cannot be read, this returns
        // false and the adapter's click listener is installed. A fresh view can already hold
        // listener info without a click listener (a TextView does on newer Android), so the click
        // listener itself is asked for.
        try {
            Field field = View.class.getDeclaredField("mListenerInfo");
            field.setAccessible(true);
            Object o = field.get(itemView);
            if (o != null && itemView.hasOnClickListeners()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Listeners can be set at any time, because the event closures read these fields only when an
     * event fires.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setViewWindowListener(OnViewWindowListener viewWindowListener) {
        onViewWindowListener = viewWindowListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public interface OnViewWindowListener {
        void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder);

        void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder);
    }

    /**
     * 多布局注册，同一类型注册多个holder
     *
     * @param itemViewHolders holders
     */
    public <T> void register(Class<? extends T> clazz, Linker<T> function, ItemViewHolder... itemViewHolders) {
        // A null class or null array registers nothing; otherwise each binder is registered under
        // the same class and Linker.
        if (clazz == null || itemViewHolders == null) {
            return;
        }
        for (ItemViewHolder itemViewHolder : itemViewHolders) {
            register(clazz, itemViewHolder, function);
        }
    }

    /**
     * 多布局注册
     *
     * @param clazz      对应holder的类型
     * @param holder     holder
     * @param <T>        数据实体对象类型
     * @param function   为该bean提供入内的类型
     */
    public <T> void register(Class<? extends T> clazz, ItemViewHolder<T, ?> holder, Linker<T> function) {
        if (clazz == null || holder == null) {
            Log.e(TAG, "clazz is null or holder is null!");
            return;
        }
        // The back-reference is set before pooling, as in the single-argument register.
        holder.adapter = this;
        typePool.register(clazz, holder, function);
    }
}
