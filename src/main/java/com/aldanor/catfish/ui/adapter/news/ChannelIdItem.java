/*
 * Row style for a plain list of channel names. convert writes each string into tv_channel as it
 * is, and isItemView accepts every value and position.
 */
package com.aldanor.catfish.ui.adapter.news;

import android.widget.TextView;

import com.aldanor.catfish.R;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

public class ChannelIdItem implements RViewItem<String> {

    @Override
    public int getItemLayout() {
        return R.layout.item_channel_layout;
    }

    @Override
    public boolean openClick() {
        return true;
    }

    @Override
    public boolean isItemView(String channel, int position) {
        return true;
    }

    @Override
    public void convert(RViewHolder holder, String channel, int position) {
        TextView tvChannel = holder.getView(R.id.tv_channel);
        // A null channel leaves tv_channel empty, since TextView treats null text as empty.
        tvChannel.setText(channel);
    }
}
