/*
 * List adapter for activity-center entries: the data goes straight to RViewAdapter, and
 * ActivityCenterItem, which accepts every entry, is the only style added.
 */
package com.aldanor.catfish.ui.adapter.mine;

import com.aldanor.catfish.bean.response.ActivityCenterBean;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

public class ActivityCenterMultiAdapter extends RViewAdapter<ActivityCenterBean.ActivityCenterListBean> {

    public ActivityCenterMultiAdapter(List<ActivityCenterBean.ActivityCenterListBean> data) {
        super(data);
        addItemStyles(new ActivityCenterItem());
    }
}
