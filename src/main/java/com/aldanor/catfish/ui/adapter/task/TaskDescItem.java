/*
 * Renders one task inside a task group: icon, name, description, reward text with its icon, an
 * action button and, for reading tasks only, a progress line. A click on the action button is
 * passed on as the bound TasksBean to the ActionListener, which TaskDescMultiAdapter sets when it
 * creates this style. The whole row is filled again on every bind.
 */
package com.aldanor.catfish.ui.adapter.task;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.TaskResponse.TaskBean.TasksBean;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

public class TaskDescItem implements RViewItem<TasksBean> {

    public interface ActionListener {
        void clickListener(TasksBean taskBean);
    }

    /**
     * Optional: while it is null, clicks on the action button do nothing.
     */
    private ActionListener listener;


    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemLayout() {
        return R.layout.item_task_detail_layout;
    }

    @Override
    public boolean isItemView(TasksBean item, int position) {
        return true;
    }

    @Override
    public void convert(RViewHolder holder, TasksBean item, int position) {

        ImageView img_task_icon = holder.getView(R.id.img_task_icon);
        TextView tv_task_name = holder.getView(R.id.tv_task_name);
        TextView tv_task_desc = holder.getView(R.id.tv_task_desc);
        ImageView img_reward = holder.getView(R.id.img_reward);
        TextView tv_reward_desc = holder.getView(R.id.tv_reward_desc);
        TextView tv_action = holder.getView(R.id.tv_action);
        TextView tv_progress = holder.getView(R.id.tv_progress);
        TextView tv_max = holder.getView(R.id.tv_max);
        LinearLayout ll_progress = holder.getView(R.id.ll_progress);

        Glide.with(BaseApplication.getAppContext())
                .load(item.getImg())
                .into(img_task_icon);
        tv_task_name.setText(item.getTaskName());
        tv_task_desc.setText(item.getTaskDesc());
        tv_reward_desc.setText(item.getRewardDesc());
        tv_action.setText(item.getBtnDesc());
        // With a null or empty reward text the reward icon is left as it was, so a recycled row
        // can keep the previous task's icon. Otherwise, text containing the marker word selects
        // the fish icon and anything else selects the pack icon.
        if (!TextUtils.isEmpty(item.getRewardDesc())) {
            if (item.getRewardDesc().contains("鱼币")) {
                img_reward.setImageResource(R.mipmap.task_icon_fish);
            } else {
                img_reward.setImageResource(R.mipmap.task_icon_pack);
            }
        }
        // Only this exact action string shows the progress line. Calling equals on the literal
        // means a null action simply hides the line instead of throwing.
        if ("yyyd://goto/read".equals(item.getAction())) {
            ll_progress.setVisibility(View.VISIBLE);
            // Both values are shown as plain numbers; for example, a now value of 3 and a limit of
            // 10 show 3 and 10.
            tv_progress.setText(item.getNowValue() + "");
            tv_max.setText(item.getRewardLimit() + "");
        } else {
            ll_progress.setVisibility(View.GONE);
        }
        // Each bind sets a new click listener and replaces the previous one, so a recycled button
        // always reports the item that was bound to it last.
        tv_action.setOnClickListener(v -> {
            if(listener != null){
                listener.clickListener(item);
            }
        });
    }

    @Override
    public boolean openClick() {
        return false;
    }
}
