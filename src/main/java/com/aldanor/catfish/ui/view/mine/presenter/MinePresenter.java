/*
 * Drives the mine screen by running each Model request through one pipeline. The pipeline composes
 * RxSchedulers.io_main(), then RxHelper's handleResult, then a subscriber whose _onNext hands the
 * payload to the matching View setter and whose _onError passes the message to requestFail.
 * mModel, mView, mContext and mRxManage come from BasePresenter and must be set before any method
 * runs. The five methods keep no state of their own, so they can run in any order or at once.
 * Failures all arrive at the same requestFail, carrying only a message.
 */
package com.aldanor.catfish.ui.view.mine.presenter;

import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.request.AdPageInfoRequest;
import com.aldanor.catfish.bean.response.ActivityCenterBean;
import com.aldanor.catfish.bean.response.AdPageInfoBean;
import com.aldanor.catfish.bean.response.InviteFriendsInfoBean;
import com.aldanor.catfish.bean.response.UserAccountBean;
import com.aldanor.catfish.bean.response.UserInfoBean;
import com.aldanor.catfish.ui.view.mine.contract.MineContract;

import rx.Observable;

public class MinePresenter extends MineContract.Presenter {
    @Override
    public void getAdPageInfo(String positionType) {
        // Two fields are set, so getAdPageInfo("2") sends name MinePage with position type "2".
        AdPageInfoRequest requestBean = new AdPageInfoRequest();
        requestBean.setName("MinePage");
        requestBean.setAdPositionType(positionType);

        // observable is declared raw, so the compiler does not check that
        // RxSubscriber<AdPageInfoBean> matches what handleResult emits. Keep the subscriber's type
        // in step with the Model method's payload.
        Observable observable = mModel.getAdPageInfo(requestBean)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        // The Subscription is added to mRxManage, so the presenter holds a handle to unsubscribe
        // it instead of dropping it.
        mRxManage.add(observable.subscribe(new RxSubscriber<AdPageInfoBean>() {

            @Override
            protected void _onError(String message) {
                // Only the message text reaches the View, so it cannot tell from this call which
                // request failed.
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(AdPageInfoBean adPageInfoBean) {
                mView.setAdPageInfo(adPageInfoBean);
            }
        }));
    }

    @Override
    public void getApiActivityCenterList() {
        // The same pipeline as getAdPageInfo, but with no arguments. The page name is fixed inside
        // MineModel.
        Observable observable = mModel.getApiActivityCenterList()
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<ActivityCenterBean>() {

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(ActivityCenterBean activityCenterBean) {
                mView.setApiActivityCenterList(activityCenterBean);
            }
        }));

    }

    @Override
    public void getUserAccount() {

        // The payload of Model.getUserAccount ends in setAccountInfo after handleResult.
        Observable observable = mModel.getUserAccount()
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<UserAccountBean>() {

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(UserAccountBean accountInfo) {
                mView.setAccountInfo(accountInfo);
            }
        }));
    }

    @Override
    public void getUserInfo() {
        // The payload of Model.getUserInfo ends in setUserInfo.
        Observable observable = mModel.getUserInfo()
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<UserInfoBean>() {

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(UserInfoBean userInfo) {
                mView.setUserInfo(userInfo);
            }
        }));
    }

    @Override
    public void getWebApprenticeRule() {
        // The payload of Model.getWebApprenticeRule ends in setInviteInfo.
        Observable observable = mModel.getWebApprenticeRule()
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<InviteFriendsInfoBean>() {

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(InviteFriendsInfoBean inviteFriendsInfo) {
                mView.setInviteInfo(inviteFriendsInfo);
            }
        }));
    }
}
