/*
 * Drives the withdrawal screen. Each method builds a request from View getters or from its
 * argument, calls the Model, and delivers the result back to the View, with failures going through
 * requestFail. Two pipelines are used. Calls composed with RxSchedulers.io_main and
 * RxHelper.handleResult hand the subscriber unwrapped data. Calls wrapped by Api.initObservable
 * hand it the whole BaseResponse, which this class or the View then checks with isSuccess. Every
 * subscription is added to mRxManage, which is inherited from BasePresenter along with mView,
 * mModel and mContext.
 */
package com.aldanor.catfish.ui.view.withdraw.presenter;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.request.BindAlipayBean;
import com.aldanor.catfish.bean.request.BindPhoneBean;
import com.aldanor.catfish.bean.request.TypeBean;
import com.aldanor.catfish.bean.request.WithDrawBean;
import com.aldanor.catfish.bean.response.CashRuleBean;
import com.aldanor.catfish.bean.response.CheckAlipayBean;
import com.aldanor.catfish.bean.response.UserAccountBean;
import com.aldanor.catfish.bean.response.WithdrawSuccesBean;
import com.aldanor.catfish.ui.view.withdraw.contract.WithDrawContract;
import com.aldanor.catfish.util.ToastUitl;

import rx.Observable;

public class WiithDrawPresenter extends WithDrawContract.Presenter {


    @Override
    public void getCashRules() {
        TypeBean typeBean = new TypeBean();
        typeBean.setType(mView.getType());
        // The id is sent only when positive, and as a string: getId() returning 7 becomes "7".
        // With 0 or a negative id, the field is left unset.
        if (mView.getId() > 0) {
            typeBean.setId(mView.getId() + "");
        }
        Observable observable = mModel.getCashRule(typeBean)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        // The subscriber is typed on CashRuleBean rather than BaseResponse, so this pipeline is
        // expected to deliver the unwrapped data.
        mRxManage.add(observable.subscribe(new RxSubscriber<CashRuleBean>() {
            @Override
            protected void _onNext(CashRuleBean data) {
                mView.setCashRule(data);
            }

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }
        }));

    }

    @Override
    public void bindPhone(BindPhoneBean bean) {
        Observable observable = Api.initObservable(mModel.bindPhone(bean));
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse>() {
            @Override
            protected void _onNext(BaseResponse response) {
                // Api.initObservable leaves the response whole, so success is checked here. On
                // success, the server's data is shown as a short toast.
                if (response.isSuccess()) {
                    ToastUitl.showShort((String) response.getData());
                } else {
                    mView.requestFail(response.getMessage());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }
        }));
    }

    @Override
    public void getAccount() {
        Observable observable = mModel.getAccount()
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<UserAccountBean>() {
            @Override
            protected void _onNext(UserAccountBean data) {
                mView.setAccount(data);
            }

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }
        }));
    }

    @Override
    public void checkAlipayBinded() {
        TypeBean typeBean = new TypeBean();
        // Only the type is sent; unlike in getCashRules, no id is added.
        typeBean.setType(mView.getType());
        Observable observable = mModel.checkAlipayBinded(typeBean)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<CheckAlipayBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(CheckAlipayBean data) {
                mView.setCheckAlipayResult(data);
            }
        }));
    }

    @Override
    public void toBindAlipay(BindAlipayBean bean) {
        Observable observable = Api.initObservable(mModel.catbindAlipay(bean));
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(BaseResponse data) {
                if (data.isSuccess()) {
                    // After a successful bind, the bind status is fetched again, so the View gets
                    // the new state through setCheckAlipayResult rather than from this response.
                    checkAlipayBinded();
                } else {
                    mView.requestFail(data.getMessage());
                }

            }
        }));
    }

    @Override
    public void withDrawCash(int id) {
        WithDrawBean withDrawBean = new WithDrawBean();
        // The cash method comes from the View's type, while the id comes from the argument.
        withDrawBean.setCashMethod(mView.getType());
        withDrawBean.setId(id);
        Observable observable = Api.initObservable(mModel.withDrawCash(withDrawBean));
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<WithdrawSuccesBean>>() {

            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(BaseResponse<WithdrawSuccesBean> response) {
                // No isSuccess check is made here, so a failed withdrawal reported in the response
                // body still reaches setWithDrawResult, not requestFail.
                mView.setWithDrawResult(response);
            }
        }));
    }
}
