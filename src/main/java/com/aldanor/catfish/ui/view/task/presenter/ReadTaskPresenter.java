/*
 * Loads the reading-task list. The Model's Observable gets io_main scheduling, is unwrapped with
 * handleResult and is then subscribed, with the subscription kept in mRxManage. The list inside
 * ReadTaskBean goes to setReadList, and error messages go to requestFail.
 */
package com.aldanor.catfish.ui.view.task.presenter;

import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.response.ReadTaskBean;
import com.aldanor.catfish.ui.view.task.contract.ReadTaskContract;

import rx.Observable;

public class ReadTaskPresenter extends ReadTaskContract.Presenter {

    @Override
    public void getReadLsit() {
        Observable observable = mModel.getReadList()
                .compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<ReadTaskBean>() {
            @Override
            protected void _onNext(ReadTaskBean bean) {
                mView.setReadList(bean.getReadingEarnTaskList());
            }

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }
        }));
    }

}
