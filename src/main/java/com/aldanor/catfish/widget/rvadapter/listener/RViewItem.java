package com.aldanor.catfish.widget.rvadapter.listener;

import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;

/**
 * 列表的一种条目样式
 */
public interface RViewItem<T> {

    //条目布局
    int getItemLayout();

    //true：整行点击/长按交给 RViewAdapter 的 ItemListener；false：条目自己处理点击
    boolean openClick();

    //该数据是否使用这种样式
    boolean isItemView(T entity, int position);

    //绑定数据
    void convert(RViewHolder holder, T entity, int position);
}
