/*
 * Supplies the login network calls. Each method creates an ApiService through Api.createApi and
 * returns that call's observable, leaving subscription and threading to the caller.
 */
package com.aldanor.catfish.ui.view.login.model;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.LoginRequest;
import com.aldanor.catfish.bean.request.SmsCodeBean;
import com.aldanor.catfish.bean.response.LoginResult;
import com.aldanor.catfish.bean.response.PicCodeBean;
import com.aldanor.catfish.ui.view.login.contract.LoginContract;

import rx.Observable;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<BaseResponse<PicCodeBean>> getPicCode() {
        // Picture code and visitor login send an empty BaseRequest, as they take no parameters.
        return Api.createApi(ApiService.class).getPicCode(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse> getSmsCode(SmsCodeBean requestBody) {
        // The caller's bean of code, id and mobile is sent unchanged.
        return Api.createApi(ApiService.class).getSmsCode(requestBody);
    }

    @Override
    public Observable<BaseResponse<LoginResult>> login(LoginRequest loginParam) {
        return Api.createApi(ApiService.class).toLogin(loginParam);
    }

    @Override
    public Observable<BaseResponse> visitorLogin() {
        return Api.createApi(ApiService.class).visitorLogin(new BaseRequest());
    }
}
