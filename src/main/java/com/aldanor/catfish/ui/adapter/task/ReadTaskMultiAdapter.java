/*
 * List adapter for read-to-earn tasks that renders every item with one ReadTaskItem style,
 * registered in the constructor.
 */
package com.aldanor.catfish.ui.adapter.task;

import com.aldanor.catfish.bean.response.ReadTaskBean;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

public class ReadTaskMultiAdapter extends RViewAdapter<ReadTaskBean.ReadingEarnTaskListBean> {

    public ReadTaskMultiAdapter(List<ReadTaskBean.ReadingEarnTaskListBean> data) {
        super(data);
        addItemStyles(new ReadTaskItem());
    }
}
