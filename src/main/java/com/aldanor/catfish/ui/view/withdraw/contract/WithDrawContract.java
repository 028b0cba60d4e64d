/*
 * Defines the MVP contract for the withdrawal screen. The Model returns RxJava Observables of
 * server responses, and the Presenter drives those calls. The View gets results through its
 * setters and supplies request inputs through its getters. Presenter methods return nothing, so
 * every outcome comes back asynchronously through a View callback or the View's inherited failure
 * path.
 */
package com.aldanor.catfish.ui.view.withdraw.contract;

import com.aldanor.catfish.basecore.base.BaseModel;
import com.aldanor.catfish.basecore.base.BasePresenter;
import com.aldanor.catfish.basecore.base.BaseView;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.BindAlipayBean;
import com.aldanor.catfish.bean.request.BindPhoneBean;
import com.aldanor.catfish.bean.request.TypeBean;
import com.aldanor.catfish.bean.request.WithDrawBean;
import com.aldanor.catfish.bean.response.CashRuleBean;
import com.aldanor.catfish.bean.response.CheckAlipayBean;
import com.aldanor.catfish.bean.response.UserAccountBean;
import com.aldanor.catfish.bean.response.WithdrawSuccesBean;

import rx.Observable;

public interface WithDrawContract {
    interface Model extends BaseModel {

        public Observable<BaseResponse> bindPhone(BindPhoneBean bean);

        public Observable<BaseResponse<CashRuleBean>> getCashRule(TypeBean bean);

        public Observable<BaseResponse<UserAccountBean>> getAccount();

        public Observable<BaseResponse<CheckAlipayBean>> checkAlipayBinded(TypeBean bean);

        public Observable<BaseResponse> catbindAlipay(BindAlipayBean bean);


        public Observable<BaseResponse<WithdrawSuccesBean>> withDrawCash(WithDrawBean bean);

    }

    interface View extends BaseView {
        public void setCashRule(CashRuleBean cashRuleBean);

        public void setAccount(UserAccountBean userAccountBean);

        public void setCheckAlipayResult(CheckAlipayBean checkAlipayBean);


        /**
         * Unlike the other setters, this receives the whole response rather than unwrapped data,
         * so the View itself must check whether the withdrawal succeeded.
         */
        public void setWithDrawResult(BaseResponse<WithdrawSuccesBean> bean);

        /**
         * The presenter reads this as the cash rule query type, the Alipay check type and the
         * withdrawal cash method.
         */
        int getType();

        int getId();

        double getTransactionAmount();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCashRules();

        public abstract void bindPhone(BindPhoneBean bean);

        public abstract void getAccount();

        public abstract void checkAlipayBinded();

        public abstract void toBindAlipay(BindAlipayBean bean);

        /**
         * The id comes from the caller here, not from the View's getId().
         */
        public abstract void withDrawCash(int id);
    }
}
