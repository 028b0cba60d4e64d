/*
 * Renders a task group as a title plus a nested vertical RecyclerView that lists the group's tasks
 * through TaskDescMultiAdapter. A group with a null or empty task list hides both the title frame
 * and the nested list. Button clicks from the nested adapter are passed up to this item's
 * ActionListener.
 */
package com.aldanor.catfish.ui.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.TaskResponse.TaskBean;
import com.aldanor.catfish.bean.response.TaskResponse.TaskBean.TasksBean;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

import java.util.List;

public class TaskTitleItem implements RViewItem<TaskBean> {

    public interface ActionListener {
        void clickListener(TasksBean taskBean);
    }

    private ActionListener listener;

    /**
     * The context is used only to build the nested list's LinearLayoutManager.
     */
    public TaskTitleItem(Context context) {
        this.context = context;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    private Context context;

    @Override
    public int getItemLayout() {
        return R.layout.item_task_title_layout;
    }

    @Override
    public boolean isItemView(TaskBean taskBean, int position) {
        return true;
    }

    @Override
    public void convert(RViewHolder holder, TaskBean taskBean, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);

        FrameLayout fl_task_name = holder.getView(R.id.fl_task_name);
        RecyclerView recycler_view = holder.getView(R.id.recycler_view);

        // Null and empty task lists are handled the same way. Both branches set visibility on both
        // views, so a recycled row never keeps the other state.
        if (taskBean.getTasks() != null && taskBean.getTasks().size() > 0) {
            fl_task_name.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.VISIBLE);
            tv_title.setText(taskBean.getName());
            // A new layout manager and a new adapter, built from this group's task list, are
            // created on every bind and replace those from the row's previous bind.
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            List<TasksBean> tasks = taskBean.getTasks();
            TaskDescMultiAdapter adapter = new TaskDescMultiAdapter(tasks);
            recycler_view.setAdapter(adapter);
            // The listener is set after setAdapter, which is fine because TaskDescMultiAdapter
            // reads it only when a button is clicked.
            adapter.setActionListener(new TaskDescMultiAdapter.ActionListener() {
                @Override
                public void clickListener(TasksBean taskBean) {
                    if (listener != null) {
                        listener.clickListener(taskBean);
                    }
                }
            });

        } else {
            fl_task_name.setVisibility(View.GONE);
            recycler_view.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean openClick() {
        return false;
    }

}
