/*
 * Builds the income screen's network calls through ApiService. It turns plain arguments into
 * request beans and returns the resulting Observables without subscribing to them. Threading and
 * subscription are left to the presenter.
 */
package com.aldanor.catfish.ui.view.income.model;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.IncomeRequestBean;
import com.aldanor.catfish.bean.request.SaveShareRecordRequest;
import com.aldanor.catfish.bean.request.ShareInfoRequest;
import com.aldanor.catfish.bean.response.IncomeResponse;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.ui.view.income.contract.IncomeContract;

import rx.Observable;

public class IncomeModel implements IncomeContract.Model {
    @Override
    public Observable<BaseResponse<IncomeResponse>> getAccountDetails(int type,int pageIndex) {
        IncomeRequestBean incomeRequestBean = new IncomeRequestBean();
        // Page size is fixed at 10 records per page.
        incomeRequestBean.setPageSize("10");
        // The bean holds strings, so numbers are concatenated with "". For example, pageIndex 2
        // and type 1 are sent as "2" and "1".
        incomeRequestBean.setPageIndex(pageIndex+"");
        incomeRequestBean.setType(type+"");
        return Api.createApi(ApiService.class).getAccountDetail(incomeRequestBean);
    }

    @Override
    public Observable<BaseResponse<InviteShareBean>> getShareInfo(ShareInfoRequest request) {
        // The caller builds the request, including its share source, so this method only forwards
        // it.
        return Api.createApi(ApiService.class).getInviteShareInfo(request);

    }

    @Override
    public Observable<BaseResponse> saveShareRecord(SaveShareRecordRequest record) {
        return Api.createApi(ApiService.class).saveShareRecord(record);
    }
}
