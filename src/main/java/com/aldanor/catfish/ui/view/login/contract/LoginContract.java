/*
 * Declares the login screen's contract in the model–view–presenter style. The model returns Rx
 * observables of server responses for picture code, SMS code, login and visitor login. The view
 * shows results and supplies the typed inputs, and the abstract presenter ties a view to a model.
 */
package com.aldanor.catfish.ui.view.login.contract;

import com.aldanor.catfish.basecore.base.BaseModel;
import com.aldanor.catfish.basecore.base.BasePresenter;
import com.aldanor.catfish.basecore.base.BaseView;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.LoginRequest;
import com.aldanor.catfish.bean.request.SmsCodeBean;
import com.aldanor.catfish.bean.response.LoginResult;
import com.aldanor.catfish.bean.response.PicCodeBean;

import rx.Observable;

public interface LoginContract {
    interface Model extends BaseModel {

        Observable<BaseResponse<PicCodeBean>> getPicCode();

        Observable<BaseResponse> getSmsCode(SmsCodeBean requestBody);

        Observable<BaseResponse<LoginResult>> login(LoginRequest loginParam);

        Observable<BaseResponse> visitorLogin() ;
    }


    interface View extends BaseView {

        void toMain();

        void setPicCode(PicCodeBean bean);

        void getSmsCodeSuccess(BaseResponse response);

        /**
         * The presenter reads these at request time: the typed picture code, the typed SMS code,
         * and the user name, which is sent as the mobile number.
         */
        String getPicCode();
        String getSmsCode();
        String getUserName();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Each presenter method takes no arguments and reads what it needs from the view,
         * reporting back through View callbacks.
         */
        public abstract void getPicCode();

        public abstract void getSmsCode();

        public abstract void toLogin();
    }
}
