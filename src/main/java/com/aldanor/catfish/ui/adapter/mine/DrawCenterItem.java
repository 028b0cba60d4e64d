/*
 * Binds one draw-center entry from the shared ActivityCenterBean response to
 * item_mine_draw__layout. convert puts its name in tv_name and its image in img_icon, and
 * isItemView accepts every bean and position.
 */
package com.aldanor.catfish.ui.adapter.mine;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.ActivityCenterBean;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

public class DrawCenterItem implements RViewItem<ActivityCenterBean.DrawCenterListBean> {

    @Override
    public int getItemLayout() {
        return R.layout.item_mine_draw__layout;
    }

    @Override
    public boolean openClick() {
        return true;
    }

    @Override
    public boolean isItemView(ActivityCenterBean.DrawCenterListBean bean, int position) {
        return true;
    }

    @Override
    public void convert(RViewHolder holder, ActivityCenterBean.DrawCenterListBean bean, int position) {
        ImageView imgIcon = holder.getView(R.id.img_icon);
        TextView tvName = holder.getView(R.id.tv_name);

        // Glide, with the application context, runs only for a non-empty image url. With an empty
        // or null url, img_icon keeps its current drawable.
        if(!TextUtils.isEmpty(bean.getImage())){
            Glide.with(BaseApplication.getAppContext()).load(bean.getImage())
                    .into(imgIcon);
        }

        tvName.setText(bean.getName());
    }
}
