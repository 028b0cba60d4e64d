/*
 * Help-center list adapter: the data goes to RViewAdapter, and HelpCenterItem is the only style
 * added; its isItemView accepts every entry.
 */
package com.aldanor.catfish.ui.adapter.mine;

import com.aldanor.catfish.bean.response.ActivityCenterBean;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

public class HelpCenterMultiAdapter extends RViewAdapter<ActivityCenterBean.HelpCenterListBean> {

    public HelpCenterMultiAdapter(List<ActivityCenterBean.HelpCenterListBean> data) {
        super(data);
        addItemStyles(new HelpCenterItem());
    }
}
