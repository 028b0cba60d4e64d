/*
 * Renders one game-center entry, an icon and a name, as a style for the RViewAdapter framework.
 * openClick returns true here, as it does in ReadTaskItem, while the sign-in and task styles
 * return false.
 */
package com.aldanor.catfish.ui.adapter.task;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.ActivityCenterBean;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

public class GameCenterItem implements RViewItem<ActivityCenterBean.GameCenterListBean> {

    @Override
    public int getItemLayout() {
        return R.layout.item_task_three_layout;
    }

    @Override
    public boolean isItemView(ActivityCenterBean.GameCenterListBean item, int position) {
        // Accepting every item makes this the style for all rows whenever it is the only style
        // registered, as in GameCenterMultiAdapter.
        return true;
    }

    @Override
    public void convert(RViewHolder holder, ActivityCenterBean.GameCenterListBean item, int position) {
        ImageView img_icon = holder.getView(R.id.img_icon);
        TextView tv_name = holder.getView(R.id.tv_name);

        // No image load is started when the image URL is null or empty; the row's previous icon
        // is cleared instead.
        if (!TextUtils.isEmpty(item.getImage())) {
            // The application context keeps this load independent of the hosting screen's
            // lifecycle.
            Glide.with(BaseApplication.getAppContext()).load(item.getImage()).into(img_icon);
        } else {
            Glide.with(BaseApplication.getAppContext()).clear(img_icon);
        }
        tv_name.setText(item.getName());

    }

    @Override
    public boolean openClick() {
        return true;
    }

}
