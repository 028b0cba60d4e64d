/*
 * Renders a withdrawal still under review and accepts only records with cashStatus 1. It fills in
 * the method title, the application time and the amount, shows a fixed under-review status label,
 * and puts the record's tips in tv_review.
 */
package com.aldanor.catfish.ui.adapter.withdraw;

import android.widget.TextView;

import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.WithdrawRecordBean;
import com.aldanor.catfish.util.TimeUtils;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

/**
 * 提现记录
 */

public class WithDrawReviewRecordItem implements RViewItem<WithdrawRecordBean> {

    @Override
    public int getItemLayout() {
        return R.layout.item_withdrawals_review_record_layout;
    }

    @Override
    public boolean isItemView(WithdrawRecordBean item, int position) {
        return item.getCashStatus() == 1;
    }

    @Override
    public boolean openClick() {
        return true;
    }

    @Override
    public void convert(RViewHolder holder, WithdrawRecordBean item, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvApplyTime = holder.getView(R.id.tv_apply_time);
        TextView tvReview = holder.getView(R.id.tv_review);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvMoney = holder.getView(R.id.tv_money);

        // Method 1 maps to the WeChat title and 2 to the Alipay title; any other value leaves
        // whatever text the view already holds.
        if (item.getCashMethod() == 1) {
            tvTitle.setText("微信提现");
        } else if (item.getCashMethod() == 2) {
            tvTitle.setText("支付宝提现");
        }
        tvApplyTime.setText("申请时间：" + TimeUtils.timeStamp2Date(item.getCreateTime(), null));
        tvMoney.setText(item.getWithdrawAmount() + "元");
        // The status label can be constant because isItemView lets only status 1 through.
        tvStatus.setText("审核中");
        tvReview.setText(item.getTips());
    }
}
