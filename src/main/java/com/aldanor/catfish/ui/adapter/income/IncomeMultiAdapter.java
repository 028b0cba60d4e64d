/*
 * A recycler adapter for income records whose only row style is IncomeItem.
 */
package com.aldanor.catfish.ui.adapter.income;

import com.aldanor.catfish.bean.response.IncomeResponse;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

public class IncomeMultiAdapter extends RViewAdapter<IncomeResponse.ListMapBean.ListsBean> {
    public IncomeMultiAdapter(List<IncomeResponse.ListMapBean.ListsBean> list) {
        super(list);
        addItemStyles(new IncomeItem());
    }
}
