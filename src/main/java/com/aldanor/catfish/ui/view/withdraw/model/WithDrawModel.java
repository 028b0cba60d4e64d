/*
 * Implements the withdrawal Model by forwarding each call straight to ApiService, which
 * Api.createApi builds anew on every call. It keeps no state, and it leaves the returned
 * Observables for the presenter to schedule and subscribe.
 */
package com.aldanor.catfish.ui.view.withdraw.model;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.BindAlipayBean;
import com.aldanor.catfish.bean.request.BindPhoneBean;
import com.aldanor.catfish.bean.request.TypeBean;
import com.aldanor.catfish.bean.request.WithDrawBean;
import com.aldanor.catfish.bean.response.CashRuleBean;
import com.aldanor.catfish.bean.response.CheckAlipayBean;
import com.aldanor.catfish.bean.response.UserAccountBean;
import com.aldanor.catfish.bean.response.WithdrawSuccesBean;
import com.aldanor.catfish.ui.view.withdraw.contract.WithDrawContract;

import rx.Observable;

public class WithDrawModel implements WithDrawContract.Model {
    @Override
    public Observable<BaseResponse> bindPhone(BindPhoneBean bean) {
        return Api.createApi(ApiService.class).bindPhone(bean);
    }

    @Override
    public Observable<BaseResponse<CashRuleBean>> getCashRule(TypeBean bean) {
        return Api.createApi(ApiService.class).getCashRule(bean);
    }

    @Override
    public Observable<BaseResponse<UserAccountBean>> getAccount() {
        // The account query takes no parameters, so an empty BaseRequest is sent as the body.
        return Api.createApi(ApiService.class).getAccount(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<CheckAlipayBean>> checkAlipayBinded(TypeBean bean) {
        return Api.createApi(ApiService.class).checkAlipayBinded(bean);
    }

    @Override
    public Observable<BaseResponse> catbindAlipay(BindAlipayBean bean) {
        // The names differ across layers: catbindAlipay here maps to ApiService.alipayBind.
        return Api.createApi(ApiService.class).alipayBind(bean);
    }

    @Override
    public Observable<BaseResponse<WithdrawSuccesBean>> withDrawCash(WithDrawBean bean) {
        // This returns the full response rather than only its data, and the presenter passes it to
        // the View unchanged.
        return Api.createApi(ApiService.class).withDrawCash(bean);
    }


}
