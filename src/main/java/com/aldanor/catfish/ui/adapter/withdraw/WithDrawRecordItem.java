/*
 * Renders a finished withdrawal record, meaning one whose cashStatus is 2 or 3, and exposes two
 * tappable areas. Status 2 shows the ll_success block and status 3 shows the ll_back block.
 * Tapping them calls withdrawSuccess with the record, or withdrawFail, through a listener that the
 * owning adapter installs.
 */
package com.aldanor.catfish.ui.adapter.withdraw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.WithdrawRecordBean;
import com.aldanor.catfish.util.TimeUtils;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

/**
 * 提现记录
 */

public class WithDrawRecordItem implements RViewItem<WithdrawRecordBean> {

    /**
     * Read when a block is tapped, not when the row is bound, so it may be set after rows are
     * drawn; while it is null, taps do nothing.
     */
    private WithdrawLisenter withdrawLisenter;

    public void setWithdrawLisenter(WithdrawLisenter withdrawLisenter) {
        this.withdrawLisenter = withdrawLisenter;
    }

    public interface WithdrawLisenter {
        void withdrawSuccess(WithdrawRecordBean value);

        void withdrawFail();
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_withdrawals_record_layout;
    }

    @Override
    public boolean isItemView(WithdrawRecordBean item, int position) {
        // WithDrawReviewRecordItem takes status 1, so together the two styles split records with
        // status 1 to 3 between their layouts.
        return item.getCashStatus() == 2 || item.getCashStatus() == 3;
    }

    @Override
    public boolean openClick() {
        return true;
    }

    @Override
    public void convert(RViewHolder holder, WithdrawRecordBean item, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvApplyTime = holder.getView(R.id.tv_apply_time);
        LinearLayout llSuccess = holder.getView(R.id.ll_success);
        LinearLayout llBack = holder.getView(R.id.ll_back);
        TextView tvWithdrawMoney = holder.getView(R.id.tv_withdraw_money);

        // Cash method 1 is titled as a WeChat withdrawal and 2 as an Alipay withdrawal; any other
        // value leaves the title text untouched.
        if (item.getCashMethod() == 1) {
            tvTitle.setText("微信提现");
        } else if (item.getCashMethod() == 2) {
            tvTitle.setText("支付宝提现");
        }
        tvApplyTime.setText("申请时间：" + TimeUtils.timeStamp2Date(item.getCreateTime(), null));
        tvWithdrawMoney.setText(item.getWithdrawAmount() + "元");

        if (item.getCashStatus() == 2) {
            llSuccess.setVisibility(View.VISIBLE);
            llBack.setVisibility(View.GONE);
        } else if (item.getCashStatus() == 3) {
            llSuccess.setVisibility(View.GONE);
            llBack.setVisibility(View.VISIBLE);
        }
        // Listeners are reattached on every bind and replace those left by the row a recycled
        // holder showed before, so each click reports this row's item.
        llSuccess.setOnClickListener(v -> {
            if (withdrawLisenter != null) {
                withdrawLisenter.withdrawSuccess(item);
            }
        });
        llBack.setOnClickListener(v -> {
            if (withdrawLisenter != null) {
                withdrawLisenter.withdrawFail();
            }
        });
    }
}
