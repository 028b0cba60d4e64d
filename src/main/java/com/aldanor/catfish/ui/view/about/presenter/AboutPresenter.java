/*
 * Runs the about screen's version check by passing the model's observable through the io_main
 * scheduler transformer and RxHelper's handleResult. It then reports either the payload via
 * setCheckResult or the error message via requestFail.
 */
package com.aldanor.catfish.ui.view.about.presenter;

import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.response.CheckVersionBean;
import com.aldanor.catfish.ui.view.about.contract.AboutContract;

import rx.Observable;

public class AboutPresenter extends AboutContract.Presenter {
    @Override
    public void checkVersion() {
        Observable observable = mModel.checkVersion()
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        // The subscription is added to mRxManage, so it is tracked with this presenter's other
        // subscriptions rather than left loose.
        mRxManage.add(observable.subscribe(new RxSubscriber<CheckVersionBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(CheckVersionBean result) {
                mView.setCheckResult(result);
            }

        }));
    }
}
