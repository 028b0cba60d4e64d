/*
 * Runs the login flow against the model and view. getPicCode loads a picture code and keeps the
 * response. getSmsCode sends that response's id with the typed code and phone number. toLogin
 * sends the phone number and SMS code, then stores the session values it gets back and announces
 * the login on the bus. Every subscription goes into mRxManage, and results return to the view
 * through the contract's callbacks.
 */
package com.aldanor.catfish.ui.view.login.presenter;

import android.annotation.SuppressLint;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.request.LoginRequest;
import com.aldanor.catfish.bean.request.SmsCodeBean;
import com.aldanor.catfish.bean.response.LoginResult;
import com.aldanor.catfish.bean.response.PicCodeBean;
import com.aldanor.catfish.ui.view.login.contract.LoginContract;
import com.aldanor.catfish.util.PhoneUtils;
import com.aldanor.catfish.util.RxBusUtil;
import com.aldanor.catfish.util.SPUtils;

import rx.Observable;

public class LoginPresenter extends LoginContract.Presenter {

    /**
     * Holds the last successful picture-code response. getSmsCode sends its id, and no id while no
     * picture has loaded, which the server refuses.
     */
    private BaseResponse<PicCodeBean> bean;



    @Override
    public void getPicCode() {
        Observable<BaseResponse<PicCodeBean>> observable = Api.initObservable(mModel.getPicCode());
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<PicCodeBean>>(mContext) {

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(BaseResponse<PicCodeBean> result) {
                // Success here is tested as code == 0, while the other two calls use isSuccess().
                // A failed reload leaves the earlier stored response, and its id, in place.
                if (result.getCode()==0){
                    bean=result;
                    mView.setPicCode(result.getData());
                }else {
                    mView.requestFail(result.getMessage());
                }

            }
        }));
    }

    @Override
    public void getSmsCode() {
        SmsCodeBean codeBean=new SmsCodeBean();
        codeBean.setCode(mView.getPicCode());
        // The id comes from the last picture response that succeeded, so a code typed against a
        // newer picture that failed to load is sent with the older id.
        codeBean.setId(bean != null ? bean.getData().getId() : null);
        codeBean.setMobile(mView.getUserName());
        Observable<BaseResponse> observable = Api.initObservable(mModel.getSmsCode(codeBean));
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse>(mContext) {

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(BaseResponse result) {
                if (result.isSuccess()){
                    mView.getSmsCodeSuccess(result);
                }else {
                    mView.requestFail(result.getMessage());
                }

            }
        }));
    }

    @SuppressLint("NewApi")
    @Override
    public void toLogin() {
        LoginRequest loginParam=new LoginRequest();
        // Nickname and avatar are sent as empty strings and ident as a fixed 1. The phone number
        // from getUserName serves as the unique id.
        loginParam.setNickname("");
        loginParam.setUniqueID(mView.getUserName());
        loginParam.setSmsCode(mView.getSmsCode());
        loginParam.setIdent(1);
        loginParam.setAvatar("");
        // The IMEI is stored before the request goes out, whatever its outcome. The NewApi lint
        // suppression above covers this call.
        SPUtils.setSharedStringData(mContext, "IMEI", PhoneUtils.getIMEI(BaseApplication.getAppContext()));
        Observable<BaseResponse<LoginResult>> observable = Api.initObservable(mModel.login(loginParam));
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse<LoginResult>>(mContext) {

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(BaseResponse<LoginResult> result) {

                if (result.isSuccess()) {
                    // toMain runs before the values below are written, so anything it reads
                    // synchronously from shared preferences still sees the previous session.
                    mView.toMain();
                    SPUtils.setSharedStringData(BaseApplication.getAppContext(), "token", result.getData().getToken());
                    SPUtils.setSharedStringData(BaseApplication.getAppContext(), "openId", result.getData().getOpenId());
                    SPUtils.setSharedStringData(BaseApplication.getAppContext(), "avatar", result.getData().getAvatar());
                    SPUtils.setSharedStringData(BaseApplication.getAppContext(), "name", result.getData().getName());
                    SPUtils.getSharedStringData(BaseApplication.getAppContext(), "token");
                    // After the flag is set, a Boolean true is posted on the bus for any
                    // subscriber listening for that type.
                    SPUtils.setSharedBooleanData(BaseApplication.getAppContext(), "is_login", true);
                    RxBusUtil.getInstance().post(true);
                } else {
                    mView.requestFail(result.getMessage());
                }
            }
        }));
    }

}
