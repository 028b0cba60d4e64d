/*
 * Runs the detail screen's two requests with the same chain as InviteFriendsPresenter: model
 * observable, scheduler transformer, handleResult, then a subscriber. The subscriber calls one
 * View setter on success or requestFail with the message on error. Both subscriptions go into
 * mRxManage, and setVM must have supplied mModel and mView first.
 */
package com.aldanor.catfish.ui.view.invite.presenter;

import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.bean.response.LookOverBean;
import com.aldanor.catfish.ui.view.invite.contract.LookOverContract;

import rx.Observable;

public class LookOverPresenter extends LookOverContract.Presenter {
    @Override
    public void getInviteFriendsDetail() {
        // Left raw so that the LookOverBean subscriber can be attached to a stream of
        // BaseResponse<LookOverBean>; the cast depends on handleResult emitting the unwrapped
        // bean.
        Observable observable = mModel.getInviteFriendsDetail().compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<LookOverBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(LookOverBean bean) {
                mView.setFriendsDetail(bean);

            }
        }));
    }

    @Override
    public void getShareInfo() {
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
}
