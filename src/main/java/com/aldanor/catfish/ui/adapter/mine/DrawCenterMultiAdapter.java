/*
 * Draw-center list adapter: the data goes to RViewAdapter, and DrawCenterItem is the only style
 * added; its isItemView accepts every entry.
 */
package com.aldanor.catfish.ui.adapter.mine;

import com.aldanor.catfish.bean.response.ActivityCenterBean;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

public class DrawCenterMultiAdapter extends RViewAdapter<ActivityCenterBean.DrawCenterListBean> {

    public DrawCenterMultiAdapter(List<ActivityCenterBean.DrawCenterListBean> data) {
        super(data);
        addItemStyles(new DrawCenterItem());
    }
}
