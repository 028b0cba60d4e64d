/*
 * Renders one day of a sign-in list: a money amount on a badge whose background depends on the
 * day's status, plus a title. openClick returns false for these rows.
 */
package com.aldanor.catfish.ui.adapter.task;

import android.widget.TextView;

import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.CheckSignBean;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

public class SignInItem implements RViewItem<CheckSignBean.DayBean> {
    @Override
    public int getItemLayout() {
        return R.layout.item_sign_layout;
    }

    @Override
    public boolean isItemView(CheckSignBean.DayBean item, int position) {
        return true;
    }

    @Override
    public void convert(RViewHolder holder, CheckSignBean.DayBean item, int position) {

        TextView tv_money = holder.getView(R.id.tv_money);
        TextView tv_title = holder.getView(R.id.tv_title);

        // Status 1 selects the checked-in background. Any other value, including 0, selects the
        // other background; both branches set a background, so recycled rows never keep a stale
        // one.
        if (item.getStatus() == 1) {
            tv_money.setBackgroundResource(R.drawable.icon_check_in);
        } else {
            tv_money.setBackgroundResource(R.drawable.icon_check_out);
        }
        tv_money.setText(String.valueOf(item.getMoney()));
        tv_title.setText(item.getTitle());

    }

    @Override
    public boolean openClick() {
        return false;
    }

}
