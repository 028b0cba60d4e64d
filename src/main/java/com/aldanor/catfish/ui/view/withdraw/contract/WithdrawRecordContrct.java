/*
 * Contract for the withdrawal record list. The Model fetches the audit list as an Observable, the
 * Presenter subscribes to it, and the View receives the unwrapped list through
 * setWithdrawAuditList.
 */
package com.aldanor.catfish.ui.view.withdraw.contract;

import com.aldanor.catfish.basecore.base.BaseModel;
import com.aldanor.catfish.basecore.base.BasePresenter;
import com.aldanor.catfish.basecore.base.BaseView;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.response.WithdrawRecordBean;

import java.util.List;

import rx.Observable;

public interface WithdrawRecordContrct {
    interface Model extends BaseModel {
        public Observable<BaseResponse<List<WithdrawRecordBean>>> getWithdrawAuditList();
    }

    interface View extends BaseView {
        public void setWithdrawAuditList(List<WithdrawRecordBean> list);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getWithdrawAuditList();
    }
}
