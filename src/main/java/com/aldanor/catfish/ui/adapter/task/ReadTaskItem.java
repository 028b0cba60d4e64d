/*
 * Renders a read-to-earn task row through the RViewAdapter framework. It uses the same layout and
 * view ids as CountDownTimerAdapter but runs no countdown: it only fills the title, description,
 * reward text and icon.
 */
package com.aldanor.catfish.ui.adapter.task;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.ReadTaskBean;
import com.aldanor.catfish.widget.CircleImageView;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

public class ReadTaskItem implements RViewItem<ReadTaskBean.ReadingEarnTaskListBean> {
    @Override
    public int getItemLayout() {
        return R.layout.item_read_layout;
    }

    @Override
    public boolean isItemView(ReadTaskBean.ReadingEarnTaskListBean item, int position) {
        // Accepts every item, so this single style renders every row of ReadTaskMultiAdapter.
        return true;
    }

    @Override
    public void convert(RViewHolder holder, ReadTaskBean.ReadingEarnTaskListBean item, int position) {


        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        TextView tv_task_money = holder.getView(R.id.tv_task_money);
        TextView tv_last_time = holder.getView(R.id.tv_last_time);
        CircleImageView icon_task = holder.getView(R.id.icon_task);

        tv_title.setText(item.getTaskName());
        tv_desc.setText(item.getTaskDesc());
        tv_task_money.setText(item.getMoneyDesc());
        Glide.with(BaseApplication.getAppContext()).load(item.getImg()).into(icon_task);

        // This only hides the remaining-time view. For items flagged 1 it sets neither visibility
        // nor text, so the view keeps whatever the layout or an earlier bind left there.
        if (1 != item.getIsFinished()) {
            tv_last_time.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean openClick() {
        return true;
    }

}
