/*
 * Backs each task-page request with one ApiService call, getting the service through Api.createApi
 * on every call. The Observable is returned untouched so TaskPresenter can schedule and unwrap it.
 * Most calls send a bare BaseRequest; only the activity-center list and invite-code binding build
 * their own request bodies.
 */
package com.aldanor.catfish.ui.view.task.model;

import android.annotation.SuppressLint;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.ActivityPageNumBean;
import com.aldanor.catfish.bean.request.BindInviteCodeRequest;
import com.aldanor.catfish.bean.response.ActivityCenterBean;
import com.aldanor.catfish.bean.response.BindInviteCodeSuccessBean;
import com.aldanor.catfish.bean.response.CheckSignBean;
import com.aldanor.catfish.bean.response.InviteCodeRule;
import com.aldanor.catfish.bean.response.SignBean;
import com.aldanor.catfish.bean.response.TaskResponse;
import com.aldanor.catfish.bean.response.UserAccountBean;
import com.aldanor.catfish.ui.view.task.contract.TaskContract;

import rx.Observable;

/**
 * The lint suppression on the class covers all eight methods at once instead of each one
 * separately.
 */
@SuppressLint("NewApi")
public class TaskModel implements TaskContract.Model {

    @Override
    public Observable<BaseResponse<UserAccountBean>> getAccount() {
        return Api.createApi(ApiService.class).getAccount(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<TaskResponse>> getTaskList() {
        return Api.createApi(ApiService.class).getTaskList(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<SignBean>> signIn() {
        return Api.createApi(ApiService.class).signIn(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<CheckSignBean>> checkSignIn() {
        return Api.createApi(ApiService.class).checkSignIn(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<ActivityCenterBean>> getApiActivityCenterList() {
        // The request body carries the page name "TaskPage", and a fixed string goes in as the
        // first argument. Neither value changes between calls, so repeated loads send identical
        // requests.
        ActivityPageNumBean bean = new ActivityPageNumBean();
        bean.setPageName("TaskPage");
        return Api.createApi(ApiService.class).getApiActivityCenterList("t_value", bean);
    }

    @Override
    public Observable<BaseResponse<InviteCodeRule>> getBindInviteCodeRule() {
        return Api.createApi(ApiService.class).getInviteCodeRule(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse> bindInviteCode(String invite_code) {
        // The code is wrapped in a BindInviteCodeRequest with no trimming or empty check here, so
        // an empty string is sent as is.
        return Api.createApi(ApiService.class).bindInviteCode(new BindInviteCodeRequest(invite_code));
    }

    @Override
    public Observable<BaseResponse<BindInviteCodeSuccessBean>> bindInviteCodeTip() {
        // Requests the data for the invite-code tip dialog with an empty BaseRequest.
        return Api.createApi(ApiService.class).bindInviteCodeTip(new BaseRequest());
    }


}
