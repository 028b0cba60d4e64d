/*
 * Loads the withdrawal audit list. The Model's Observable is scheduled with RxSchedulers.io_main,
 * unwrapped by RxHelper.handleResult and subscribed, and the subscription is added to the
 * inherited mRxManage. The list goes to setWithdrawAuditList, and any error message goes to
 * requestFail.
 */
package com.aldanor.catfish.ui.view.withdraw.presenter;

import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.response.WithdrawRecordBean;
import com.aldanor.catfish.ui.view.withdraw.contract.WithdrawRecordContrct;

import java.util.List;

import rx.Observable;

public class WithDrawRecordPresenter extends WithdrawRecordContrct.Presenter {
    @Override
    public void getWithdrawAuditList() {
        Observable observable = mModel.getWithdrawAuditList()
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<List<WithdrawRecordBean>>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(List<WithdrawRecordBean> data) {
                // The list is passed on as delivered; an empty list is handed over like any other.
                mView.setWithdrawAuditList(data);
            }
        }));
    }
}
