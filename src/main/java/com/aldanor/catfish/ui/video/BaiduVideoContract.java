/*
 * Defines the view, presenter and model roles for the video reward flow: a page href goes to the
 * model, and the resulting income bean reaches the view through setIncome.
 */
package com.aldanor.catfish.ui.video;

import com.aldanor.catfish.basecore.base.BaseModel;
import com.aldanor.catfish.basecore.base.BasePresenter;
import com.aldanor.catfish.basecore.base.BaseView;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.response.ReadIncomeBean;

import rx.Observable;

public interface BaiduVideoContract {

    interface View extends BaseView {
        void setIncome(ReadIncomeBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Receives the JSON-encoded video source that the activity reads from the page.
         */
        public abstract void getIncome(String href);
    }

    interface Model extends BaseModel {
        Observable<BaseResponse<ReadIncomeBean>> getIncome(String href);
    }
}
