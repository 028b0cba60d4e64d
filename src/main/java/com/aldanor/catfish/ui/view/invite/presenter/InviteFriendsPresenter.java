/*
 * Runs the invite screen's two requests. Each one takes the Model's observable, applies the
 * scheduler and result transformers, and subscribes. On success it forwards the bean to the
 * matching View setter, and on error it passes the message to requestFail. Every subscription is
 * handed to mRxManage. The activity's setVM call must supply mModel and mView before either method
 * runs.
 */
package com.aldanor.catfish.ui.view.invite.presenter;

import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.response.InviteFriendsInfoBean;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.ui.view.invite.contract.InviteFriendsContract;

import rx.Observable;

public class InviteFriendsPresenter extends InviteFriendsContract.Presenter {
    @Override
    public void getShareInfo() {
        // The raw Observable type lets the subscriber below take an InviteShareBean even though
        // the model emits BaseResponse<InviteShareBean>, so handleResult must be the step that
        // unwraps the response.
        Observable observable = mModel.getShareInfo().compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<InviteShareBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(InviteShareBean bean) {
                mView.setShareInfo(bean);

            }
        }));
    }

    @Override
    public void getWebApprenticeRule() {
        Observable observable = mModel.getWebApprenticeRule().compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<InviteFriendsInfoBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(InviteFriendsInfoBean bean) {
                mView.setApprenticeRule(bean);

            }
        }));
    }
}
