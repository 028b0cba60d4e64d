/*
 * Maps list items to view holders for a multi-type adapter by keeping three parallel lists, so
 * registration index i is at once the view type, the position of holder i and the position of its
 * linker. A lookup collects, in registration order, every registered class the item is an instance
 * of, then lets the first match's linker pick among them; with no linker, the first match wins.
 */
package com.aldanor.catfish.ui.view.video.view;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * MultiAdapter 的类型池：viewType 就是注册的顺序号。
 * 同一实体类注册了多个 holder 时，由 Linker 在这几个里选一个。
 */
public class ViewHolderPool {
    private List<Class<?>> mClasses = new ArrayList<>();
    private List<ItemViewHolder> mHolders = new ArrayList<>();
    private List<Linker> mLinkers = new ArrayList<>();

    public void destroy() {
        mClasses.clear();
        mHolders.clear();
        mLinkers.clear();
    }

    /**
     * 单类型注册：实体类取自 holder 的泛型参数 ItemViewHolder<T, VH>
     */
    public void register(ItemViewHolder holder) {
        Class<?> clazz = holder.getClass();
        // Climbs to the class that directly extends ItemViewHolder, so deeper subclasses still
        // yield its type argument.
        while (clazz.getSuperclass() != ItemViewHolder.class && clazz.getSuperclass() != null) {
            clazz = clazz.getSuperclass();
        }
        Type type = clazz.getGenericSuperclass();
        // Stays Object when the argument is not a class, such as a type variable, and an Object
        // entry then matches every item.
        Class<?> entity = Object.class;
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
            if (arg instanceof Class) entity = (Class<?>) arg;
        }
        register(entity, holder, null);
    }

    public <T> void register(Class<? extends T> clazz, ItemViewHolder<T, ?> holder, Linker<T> linker) {
        mClasses.add(clazz);
        mHolders.add(holder);
        mLinkers.add(linker);
    }

    /**
     * 找不到对应的 holder 时返回 -1
     */
    @SuppressWarnings("unchecked")
    private int indexOf(Object entity) {
        if (entity == null) return -1;
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < mClasses.size(); i++) {
            if (mClasses.get(i).isInstance(entity)) found.add(i);
        }
        if (found.isEmpty()) return -1;
        Linker linker = mLinkers.get(found.get(0));
        // Example: with matches at indexes 2 and 5 and a linker returning 1, the result is 5; a
        // return of 2 is out of range and gives -1.
        int index = linker == null ? 0 : linker.index(entity);
        return index >= 0 && index < found.size() ? found.get(index) : -1;
    }

    public int getItemViewType(Object entity) {
        // Unmatched or null items map to view type 0, the first registered holder.
        return Math.max(indexOf(entity), 0);
    }

    public ItemViewHolder getViewHolder(Object entity) {
        int index = indexOf(entity);
        return index < 0 ? null : mHolders.get(index);
    }

    public ItemViewHolder getViewHolder(int viewType) {
        return viewType >= 0 && viewType < mHolders.size() ? mHolders.get(viewType) : null;
    }
}
