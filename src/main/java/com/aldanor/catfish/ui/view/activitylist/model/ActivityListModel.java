/*
 * Forwards the activity list screen's two requests to the API. Each call builds the service
 * through Api.createApi and passes the caller's request object on unchanged, so filling in its
 * fields is the presenter's job.
 */
package com.aldanor.catfish.ui.view.activitylist.model;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.ActivityListRequest;
import com.aldanor.catfish.bean.request.ShareInfoRequest;
import com.aldanor.catfish.bean.response.ActivityListBean;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.ui.view.activitylist.contract.ActivityListContract;

import java.util.List;

import rx.Observable;

public class ActivityListModel implements ActivityListContract.Model {
    @Override
    public Observable<BaseResponse<List<ActivityListBean>>> getActivityList(ActivityListRequest request) {
        return Api.createApi(ApiService.class).getActivityList(request);
    }

    @Override
    public Observable<BaseResponse<InviteShareBean>> getShareInfo(ShareInfoRequest request) {
        // Share info is sent to the getInviteShareInfo endpoint, whose name differs from this
        // model method's.
        return Api.createApi(ApiService.class).getInviteShareInfo(request);
    }
}
