/*
 * Adapter for the tasks of one group, rendered by a single TaskDescItem whose button clicks it
 * passes on to its own ActionListener.
 */
package com.aldanor.catfish.ui.adapter.task;

import com.aldanor.catfish.bean.response.TaskResponse.TaskBean.TasksBean;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

public class TaskDescMultiAdapter extends RViewAdapter<TasksBean> {

    public interface ActionListener {
        void clickListener(TasksBean taskBean);
    }

    private ActionListener listener;

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public TaskDescMultiAdapter(List<TasksBean> data) {
        super(data);
        TaskDescItem item = new TaskDescItem();
        // The relay reads the listener field only when a click happens, so setActionListener can
        // be called after construction, as TaskTitleItem does, and still receive clicks.
        item.setActionListener(new TaskDescItem.ActionListener() {
            @Override
            public void clickListener(TasksBean taskBean) {
                if(listener != null){
                    listener.clickListener(taskBean);
                }
            }
        });
        addItemStyles(item);
    }


}
