/*
 * Runs the detail screen's two requests the same way. Each one builds the Model's Observable,
 * applies RxSchedulers.io_main and then the handleResult transformer that RxHelper returns for
 * mContext, and subscribes an RxSubscriber. The subscription is registered with mRxManage. Results
 * go to setReadIncome or setReadList, and error messages go to requestFail.
 */
package com.aldanor.catfish.ui.view.task.presenter;

import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.request.ReadTaskIncomeRequest;
import com.aldanor.catfish.bean.response.AdDoubleIncomeBean;
import com.aldanor.catfish.bean.response.ReadTaskBean;
import com.aldanor.catfish.ui.view.task.contract.ReadTaskDetailsContract;

import rx.Observable;

public class ReadTaskDetailsPresenter extends ReadTaskDetailsContract.Presenter {

    @Override
    public void getIncome(int taskid) {
        // The task id is wrapped here so the Model only sees the request object. The Observable is
        // held as a raw type, so the RxSubscriber's type argument below is the only thing that
        // fixes the element type.
        Observable observable = mModel.getReadIncome(new ReadTaskIncomeRequest(taskid))
                .compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<AdDoubleIncomeBean>() {
            @Override
            protected void _onNext(AdDoubleIncomeBean bean) {
                mView.setReadIncome(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }
        }));
    }

    @Override
    public void getReadLsit() {
        Observable observable = mModel.getReadList()
                .compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<ReadTaskBean>() {
            @Override
            protected void _onNext(ReadTaskBean bean) {
                // Only getReadingEarnTaskList is passed on, not the whole bean, matching the
                // list-only View callback.
                mView.setReadList(bean.getReadingEarnTaskList());
            }

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }
        }));
    }

}
