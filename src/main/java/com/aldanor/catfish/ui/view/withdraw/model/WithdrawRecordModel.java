/*
 * Fetches the withdrawal audit list by calling ApiService with an empty BaseRequest. It creates
 * the service on each call and returns the raw Observable for the presenter to schedule.
 */
package com.aldanor.catfish.ui.view.withdraw.model;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.response.WithdrawRecordBean;
import com.aldanor.catfish.ui.view.withdraw.contract.WithdrawRecordContrct;

import java.util.List;

import rx.Observable;

public class WithdrawRecordModel implements WithdrawRecordContrct.Model {

    @Override
    public Observable<BaseResponse<List<WithdrawRecordBean>>> getWithdrawAuditList() {
        return Api.createApi(ApiService.class).getWithdrawAuditList(new BaseRequest());
    }
}
