/*
 * Binds one activity-center entry to item_activity_layout. convert puts the bean's name in
 * tv_title and loads its image into icon_activity with Glide. isItemView returns true for every
 * bean and position, so this style accepts any entry of its list.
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

public class ActivityCenterItem implements RViewItem<ActivityCenterBean.ActivityCenterListBean> {

    @Override
    public int getItemLayout() {
        return R.layout.item_activity_layout;
    }

    @Override
    public boolean openClick() {
        return true;
    }

    @Override
    public boolean isItemView(ActivityCenterBean.ActivityCenterListBean bean, int position) {
        return true;
    }

    @Override
    public void convert(RViewHolder holder, ActivityCenterBean.ActivityCenterListBean bean, int position) {
        ImageView icon = holder.getView(R.id.icon_activity);
        TextView title = holder.getView(R.id.tv_title);
        // An empty or null image url skips the load and leaves the icon as it was. Glide is given
        // the application context, so the request follows the application lifecycle rather than an
        // activity's.
        if(!TextUtils.isEmpty(bean.getImage())){
            Glide.with(BaseApplication.getAppContext()).load(bean.getImage())
                    .into(icon);
        }

        title.setText(bean.getName());
    }
}
