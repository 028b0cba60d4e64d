/*
 * Top-level adapter for the task screen: each TaskBean group becomes one TaskTitleItem row that
 * holds its own nested task list. Clicks on any nested task button reach the ActionListener set
 * here.
 */
package com.aldanor.catfish.ui.adapter.task;

import android.content.Context;

import com.aldanor.catfish.bean.response.TaskResponse.TaskBean;
import com.aldanor.catfish.bean.response.TaskResponse.TaskBean.TasksBean;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

public class TaskMultiAdapter extends RViewAdapter<TaskBean> {

    public interface ActionListener {
        void clickListener(TasksBean taskBean);
    }

    private Context context;

    private ActionListener listener;

    public TaskMultiAdapter(List<TaskBean> data, Context context) {
        super(data);
        this.context = context;
        TaskTitleItem item = new TaskTitleItem(context);
        // A click travels from TaskDescItem through TaskDescMultiAdapter and TaskTitleItem to this
        // relay. The field is read at click time, so a listener set after construction still
        // receives clicks.
        item.setActionListener(new TaskTitleItem.ActionListener() {
            @Override
            public void clickListener(TasksBean taskBean) {
                if (listener != null) {
                    listener.clickListener(taskBean);
                }
            }
        });
        addItemStyles(item);
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

}
