/*
 * Binds one try-play task name to a row: the name is shown as is, and an icon is picked by exact
 * string match on it. isItemView always returns true, so this style accepts every row it is
 * offered, and openClick returns true.
 */
package com.aldanor.catfish.ui.adapter.task;

import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.aldanor.catfish.R;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

public class TryPlayItem implements RViewItem<String> {
    @Override
    public int getItemLayout() {
        return R.layout.item_try_play_layout;
    }

    @Override
    public boolean isItemView(String item, int position) {
        return true;
    }

    @Override
    public boolean openClick() {
        return true;
    }

    @Override
    public void convert(RViewHolder holder, String name, int position) {
        TextView tvTaskName = holder.getView(R.id.tv_task_name);
        RoundedImageView img_icon = holder.getView(R.id.img_icon);
        tvTaskName.setText(name);

        // Matching calls equals on name, so name must be non-null; any name other than the three
        // listed falls through to icon_juxianwan.
        if (name.equals("闲趣试玩")) {
            img_icon.setImageResource(R.mipmap.icon_xianqu);
        } else if (name.equals("91淘金")) {
            img_icon.setImageResource(R.mipmap.icon_taojin);
        } else if (name.equals("享玩")) {
            img_icon.setImageResource(R.mipmap.icon_xianwan);
        } else {
            img_icon.setImageResource(R.mipmap.icon_juxianwan);
        }
    }
}
