/*
 * Builds the withdrawal record list from two row styles. WithDrawReviewRecordItem handles records
 * under review, and WithDrawRecordItem handles finished ones, whose success and fail taps are
 * forwarded to the listener held here.
 */
package com.aldanor.catfish.ui.adapter.withdraw;

import com.aldanor.catfish.bean.response.WithdrawRecordBean;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

/**
 * 提现列表
 */

public class WithDrawRecordMultiAdapter extends RViewAdapter<WithdrawRecordBean> {
    private WithDrawRecordItem.WithdrawLisenter withdrawLisenter;

    public void setWithdrawLisenter(WithDrawRecordItem.WithdrawLisenter withdrawLisenter) {
        this.withdrawLisenter = withdrawLisenter;
    }

    public WithDrawRecordMultiAdapter(List<WithdrawRecordBean> items) {
        super(items);
        addItemStyles(new WithDrawReviewRecordItem());

        WithDrawRecordItem drawRecordItem = new WithDrawRecordItem();
        // The forwarding listener reads the withdrawLisenter field at tap time, so
        // setWithdrawLisenter can be called after construction; until then, taps are dropped.
        drawRecordItem.setWithdrawLisenter(new WithDrawRecordItem.WithdrawLisenter() {
            @Override
            public void withdrawSuccess(WithdrawRecordBean value) {
                if (withdrawLisenter != null) {
                    withdrawLisenter.withdrawSuccess(value);
                }
            }

            @Override
            public void withdrawFail() {
                if (withdrawLisenter != null) {
                    withdrawLisenter.withdrawFail();
                }
            }
        });
        addItemStyles(drawRecordItem);
    }
}
