/*
 * A recycler adapter for activity rows that registers ActivityListItem as its only row style. It
 * passes the caller's Context on to that item for the share actions.
 */
package com.aldanor.catfish.ui.adapter.activitylist;

import android.content.Context;

import com.aldanor.catfish.bean.response.ActivityListBean;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

public class ActivityListMultiAdapter extends RViewAdapter<ActivityListBean> {
    public ActivityListMultiAdapter(List<ActivityListBean> list,Context context) {
        super(list);
        addItemStyles(new ActivityListItem(context));
    }
}
