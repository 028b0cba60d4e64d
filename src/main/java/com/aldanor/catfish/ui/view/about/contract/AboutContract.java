/*
 * Declares the about screen's roles: the presenter's checkVersion asks the model for a
 * version-check response and gives the resulting CheckVersionBean to the view through
 * setCheckResult.
 */
package com.aldanor.catfish.ui.view.about.contract;

import com.aldanor.catfish.basecore.base.BaseModel;
import com.aldanor.catfish.basecore.base.BasePresenter;
import com.aldanor.catfish.basecore.base.BaseView;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.response.CheckVersionBean;

import rx.Observable;

public interface AboutContract {

    interface Model extends BaseModel {
        /**
         * 版本更新
         */
        Observable<BaseResponse<CheckVersionBean>> checkVersion();
    }


    interface View extends BaseView {
        /**
         * The presenter calls this only when the check succeeds; failures go to requestFail
         * instead.
         */
        void setCheckResult(CheckVersionBean checkVersionBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void checkVersion();
    }
}
