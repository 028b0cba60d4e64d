/*
 * Binds one income record row: title, date, balance, and a signed amount. Rows are not clickable,
 * and every record uses this one layout.
 */
package com.aldanor.catfish.ui.adapter.income;

import android.widget.TextView;

import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.IncomeResponse;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

public class IncomeItem implements RViewItem<IncomeResponse.ListMapBean.ListsBean> {
    @Override
    public boolean openClick() {
        return false;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_income_layout;
    }

    @Override
    public boolean isItemView(IncomeResponse.ListMapBean.ListsBean listsBean, int position) {
        return true;
    }

    @Override
    public void convert(RViewHolder holder, IncomeResponse.ListMapBean.ListsBean listsBean, int position) {
        TextView titleView=holder.getView(R.id.tv_title);
        TextView balanceView=holder.getView(R.id.tv_balance);
        TextView dateView=holder.getView(R.id.tv_date);
        TextView moneyView=holder.getView(R.id.tv_money);

        titleView.setText(listsBean.getTitle());
        dateView.setText(listsBean.getDate());
        // The balance is shown after a fixed Chinese label and a full-width colon.
        balanceView.setText("余额："+listsBean.getBalance());

        // Only the first character of the money string picks the colour. For example, "+5.00" gets
        // text_add_color and "-5.00" gets text_cut_color. A string with neither sign leaves the
        // colour as it was, and getMoney() must not return null.
        if(listsBean.getMoney().startsWith("+")){
            moneyView.setTextColor(BaseApplication.getAppResources().getColor(R.color.text_add_color));
        }else if(listsBean.getMoney().startsWith("-")){
            moneyView.setTextColor(BaseApplication.getAppResources().getColor(R.color.text_cut_color));
        }
        moneyView.setText(listsBean.getMoney());

    }
}
