/*
 * Drives the task page: each public method triggers one Model request and forwards the outcome to
 * one View callback, and error messages go to requestFail. Seven methods share one pipeline:
 * RxSchedulers.io_main, then RxHelper's handleResult for mContext, then an RxSubscriber whose
 * _onNext receives the unwrapped bean. bindInviteCode differs, because it goes through
 * Api.initObservable and checks the raw BaseResponse itself. Every subscription is added to
 * mRxManage. mView, mModel, mContext and mRxManage are inherited rather than declared here, so
 * they must be set before any method runs.
 */
package com.aldanor.catfish.ui.view.task.presenter;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.response.ActivityCenterBean;
import com.aldanor.catfish.bean.response.BindInviteCodeSuccessBean;
import com.aldanor.catfish.bean.response.CheckSignBean;
import com.aldanor.catfish.bean.response.InviteCodeRule;
import com.aldanor.catfish.bean.response.SignBean;
import com.aldanor.catfish.bean.response.TaskResponse;
import com.aldanor.catfish.bean.response.UserAccountBean;
import com.aldanor.catfish.ui.view.task.contract.TaskContract;

import rx.Observable;

/**
 * 任务页面presenter
 */
public class TaskPresenter extends TaskContract.Presenter {

    @Override
    public void bindInviteCode(String inviteCode) {
        // Unlike the other methods, this stream is wrapped with Api.initObservable instead of the
        // handleResult chain, so _onNext receives the whole BaseResponse instead of an unwrapped
        // bean.
        Observable observable = Api.initObservable(mModel.bindInviteCode(inviteCode));
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse>() {
            @Override
            protected void _onNext(BaseResponse bean) {
                // The success flag decides the outcome. A successful bind calls
                // bindInviteCodeSuccess with no data; otherwise the response's message goes to
                // requestFail, the same callback _onError uses for stream errors.
                if (bean.isSuccess()) {
                    mView.bindInviteCodeSuccess();
                } else {
                    mView.requestFail(bean.getMessage());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }
        }));
    }

    @Override
    public void bindInviteCodeTip() {
        // Fetches the tip-dialog data and hands the bean to bindInviteCodeTip unchanged.
        Observable observable = mModel.bindInviteCodeTip()
                .compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<BindInviteCodeSuccessBean>() {
            @Override
            protected void _onNext(BindInviteCodeSuccessBean bean) {
                mView.bindInviteCodeTip(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }
        }));
    }

    @Override
    public void checkSignIn() {
        // Asks for the current sign-in status and sends the CheckSignBean to checkSignIn, a
        // different View callback from the one signIn uses.
        Observable observable = mModel.checkSignIn()
                .compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<CheckSignBean>() {
            @Override
            protected void _onNext(CheckSignBean bean) {
                mView.checkSignIn(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }
        }));
    }

    @Override
    public void getAccount() {

        // Nothing in this class orders this load relative to getTaskList or the sign-in calls;
        // each method is started on its own.
        Observable observable = mModel.getAccount()
                .compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<UserAccountBean>() {
            @Override
            protected void _onNext(UserAccountBean bean) {
                mView.setAccountInfo(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }
        }));
    }

    @Override
    public void getApiActivityCenterList() {
        // The Model fixes the page name for this request, so the presenter passes no arguments.
        Observable observable = mModel.getApiActivityCenterList()
                .compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<ActivityCenterBean>() {
            @Override
            protected void _onNext(ActivityCenterBean bean) {
                mView.setApiActivityCenterList(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }
        }));

    }

    @Override
    public void getBindInviteCodeRule() {
        // Rule data for the invite-code dialog is delivered through bindInviteCodeRule, separately
        // from the tip fetched by bindInviteCodeTip.
        Observable observable = mModel.getBindInviteCodeRule()
                .compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<InviteCodeRule>() {
            @Override
            protected void _onNext(InviteCodeRule rule) {
                mView.bindInviteCodeRule(rule);
            }

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }
        }));
    }

    @Override
    public void getTaskList() {
        // The whole TaskResponse goes to setTaskList without any filtering or reshaping here.
        Observable observable = mModel.getTaskList()
                .compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<TaskResponse>() {
            @Override
            protected void _onNext(TaskResponse taskResponse) {
                mView.setTaskList(taskResponse);
            }

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }
        }));

    }

    @Override
    public void signIn() {
        // Performs the sign-in request itself. Calling it again starts another request, because no
        // in-flight or already-signed check is made here.
        Observable observable = mModel.signIn()
                .compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<SignBean>() {
            @Override
            protected void _onNext(SignBean sign) {
                mView.signIn(sign);
            }

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }
        }));

    }

}
