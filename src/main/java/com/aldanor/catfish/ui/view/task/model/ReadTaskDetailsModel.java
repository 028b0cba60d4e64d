/*
 * Provides the detail screen's two network calls by getting the ApiService through Api.createApi
 * and returning its Observables unchanged. The presenter applies thread switching and result
 * unwrapping later.
 */
package com.aldanor.catfish.ui.view.task.model;

import android.annotation.SuppressLint;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.ReadTaskIncomeRequest;
import com.aldanor.catfish.bean.response.AdDoubleIncomeBean;
import com.aldanor.catfish.bean.response.ReadTaskBean;
import com.aldanor.catfish.ui.view.task.contract.ReadTaskDetailsContract;

import rx.Observable;

/**
 * 用户阅读任务模型
 */
public class ReadTaskDetailsModel implements ReadTaskDetailsContract.Model {

    @Override
    public Observable<BaseResponse<AdDoubleIncomeBean>> getReadIncome(ReadTaskIncomeRequest request) {
        // The presenter has already built the request object from the task id before it arrives
        // here.
        return Api.createApi(ApiService.class).getReadincome(request);
    }

    @SuppressLint("NewApi")
    @Override
    public Observable<BaseResponse<ReadTaskBean>> getReadList() {
        // The list request carries a plain BaseRequest with no task-specific fields.
        return Api.createApi(ApiService.class).getReadList(new BaseRequest());
    }
}
