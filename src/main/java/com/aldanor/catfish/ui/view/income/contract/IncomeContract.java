/*
 * Defines the view, model and presenter roles for the income screen. The presenter takes a page
 * index, reads the record type from the view, and asks the model for data. It then hands account
 * details or share info back to the view. The model returns every response wrapped in
 * BaseResponse.
 */
package com.aldanor.catfish.ui.view.income.contract;

import com.aldanor.catfish.basecore.base.BaseModel;
import com.aldanor.catfish.basecore.base.BasePresenter;
import com.aldanor.catfish.basecore.base.BaseView;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.SaveShareRecordRequest;
import com.aldanor.catfish.bean.request.ShareInfoRequest;
import com.aldanor.catfish.bean.response.IncomeResponse;
import com.aldanor.catfish.bean.response.InviteShareBean;

import rx.Observable;

public interface IncomeContract {
    interface View extends BaseView{
        void setDetailsData(IncomeResponse data);

        /**
         * The presenter reads this on each details request to choose which kind of account records
         * to load.
         */
        int getType();

        void setShareInfo(InviteShareBean inviteShareBean);
    }

    interface Model extends BaseModel{
        Observable<BaseResponse<IncomeResponse>> getAccountDetails(int type, int pageIndex);

        Observable<BaseResponse<InviteShareBean>> getShareInfo(ShareInfoRequest shareInfoRequest);

        /**
         * Typed as a raw BaseResponse, so no payload type is declared for a saved share record.
         */
        Observable<BaseResponse> saveShareRecord(SaveShareRecordRequest record);
    }

    abstract class Presenter extends BasePresenter<IncomeContract.View,IncomeContract.Model>{

        /**
         * Callers pass only the page; the record type comes from View.getType.
         */
        public abstract void getAccountDetails(int pageIndex);

        public abstract void getShareInfo();

        public abstract void saveShareRecord(SaveShareRecordRequest record);
    }
}
