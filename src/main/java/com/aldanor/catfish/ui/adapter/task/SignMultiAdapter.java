/*
 * List adapter for sign-in days that renders every item with one SignInItem style.
 */
package com.aldanor.catfish.ui.adapter.task;

import com.aldanor.catfish.bean.response.CheckSignBean;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

public class SignMultiAdapter extends RViewAdapter<CheckSignBean.DayBean> {

    public SignMultiAdapter(List<CheckSignBean.DayBean> data) {
        super(data);
        addItemStyles(new SignInItem());
    }
}
