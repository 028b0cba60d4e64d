/*
 * Implements the mine screen's Model by turning each call into a request on an ApiService proxy
 * that Api.createApi makes afresh every time. Each method sends an empty BaseRequest or a request
 * built with fixed values and returns the Observable for the presenter to compose and subscribe.
 * No fields are kept, so the methods do not depend on each other or on call order.
 */
package com.aldanor.catfish.ui.view.mine.model;

import android.annotation.SuppressLint;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.ActivityPageNumBean;
import com.aldanor.catfish.bean.request.AdPageInfoRequest;
import com.aldanor.catfish.bean.response.ActivityCenterBean;
import com.aldanor.catfish.bean.response.AdPageInfoBean;
import com.aldanor.catfish.bean.response.InviteFriendsInfoBean;
import com.aldanor.catfish.bean.response.UserAccountBean;
import com.aldanor.catfish.bean.response.UserInfoBean;
import com.aldanor.catfish.ui.view.mine.contract.MineContract;

import rx.Observable;

@SuppressLint("NewApi")
public class MineModel implements MineContract.Model {

    @Override
    public Observable<BaseResponse<UserAccountBean>> getUserAccount() {
        // No fields are set on this BaseRequest, so the server gets only what BaseRequest supplies
        // by itself.
        return Api.createApi(ApiService.class).getAccount(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<UserInfoBean>> getUserInfo() {
        return Api.createApi(ApiService.class).getUserInfo(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<InviteFriendsInfoBean>> getWebApprenticeRule() {
        return Api.createApi(ApiService.class).getWebApprenticeRule(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<ActivityCenterBean>> getApiActivityCenterList() {
        ActivityPageNumBean activityPageNumBean = new ActivityPageNumBean();
        // The page name is fixed to MinePage, so the caller cannot choose the page here.
        // getAdPageInfo, by contrast, takes the caller's request.
        activityPageNumBean.setPageName("MinePage");
        // The literal "t_value" goes as the first argument on every call and is never taken from
        // the caller.
        return Api.createApi(ApiService.class).getApiActivityCenterList("t_value", activityPageNumBean);
    }

    @Override
    public Observable<BaseResponse<AdPageInfoBean>> getAdPageInfo(AdPageInfoRequest requestBean) {

        // The request passes through unchanged, so the page name and position type set in
        // MinePresenter reach ApiService as given.
        return Api.createApi(ApiService.class).getAdInfoByPage(requestBean);
    }
}
