/*
 * Fetches the reading-task list by calling ApiService.getReadList with a bare BaseRequest. The
 * Observable is returned without schedulers, and ReadTaskPresenter adds them before subscribing.
 */
package com.aldanor.catfish.ui.view.task.model;

import android.annotation.SuppressLint;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.response.ReadTaskBean;
import com.aldanor.catfish.ui.view.task.contract.ReadTaskContract;

import rx.Observable;

/**
 * 用户阅读任务模型
 */
public class ReadTaskModel implements ReadTaskContract.Model {

    @SuppressLint("NewApi")
    @Override
    public Observable<BaseResponse<ReadTaskBean>> getReadList() {
        // This is the same request that ReadTaskDetailsModel.getReadList sends, so both screens
        // receive a BaseResponse of ReadTaskBean.
        return Api.createApi(ApiService.class).getReadList(new BaseRequest());
    }
}
