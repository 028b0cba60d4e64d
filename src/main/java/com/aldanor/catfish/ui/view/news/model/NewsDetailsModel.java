/*
 * Implements the news detail Model by sending each request through an ApiService proxy that
 * Api.createApi makes afresh every time. getNewsList and saveShareRecord pass the caller's request
 * through untouched. The rest either send an empty BaseRequest or fill request objects with fixed
 * literals: share source, banner page and position, ad id, task id and read type. No fields are
 * kept, so the methods are independent and may be called in any order.
 */
package com.aldanor.catfish.ui.view.news.model;

import android.annotation.SuppressLint;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.AdInfoRequest;
import com.aldanor.catfish.bean.request.AdPageInfoRequest;
import com.aldanor.catfish.bean.request.CheckReadRequest;
import com.aldanor.catfish.bean.request.NewsListRequest;
import com.aldanor.catfish.bean.request.ReadIncomeRequest;
import com.aldanor.catfish.bean.request.SaveShareRecordRequest;
import com.aldanor.catfish.bean.request.ShareInfoRequest;
import com.aldanor.catfish.bean.request.TaskRewardRequest;
import com.aldanor.catfish.bean.response.AdDoubleIncomeBean;
import com.aldanor.catfish.bean.response.AdInfoBean;
import com.aldanor.catfish.bean.response.AdPageInfoBean;
import com.aldanor.catfish.bean.response.CheckReadBean;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.bean.response.NewsBean;
import com.aldanor.catfish.bean.response.ReadIncomeBean;
import com.aldanor.catfish.bean.response.TaskRewardBean;
import com.aldanor.catfish.bean.response.UserAccountBean;
import com.aldanor.catfish.ui.view.news.contract.NewsDetailsContract;

import java.util.List;

import rx.Observable;

/**
 * Requests are built here with fixed values, so callers pass only what varies: a URL or a type.
 */
@SuppressLint("NewApi")
public class NewsDetailsModel implements NewsDetailsContract.Model {

    @Override
    public Observable<BaseResponse<List<NewsBean>>> getNewsList(int channelId, NewsListRequest requestBean) {
        // This is the same call NewsModel.getNewsList makes. The channel id goes as its own
        // argument beside the request.
        return Api.createApi(ApiService.class).getNewsList(channelId,requestBean);
    }

    @Override
    public Observable<BaseResponse<InviteShareBean>> getShareInfo(String shareUrl) {

        ShareInfoRequest shareInfoRequest = new ShareInfoRequest();
        // The share source is always 2.
        shareInfoRequest.setShareSource(2);
        // shareUrl is the only field here taken from the caller.
        shareInfoRequest.setShareUrl(shareUrl);
        return Api.createApi(ApiService.class).getInviteShareInfo(shareInfoRequest);
    }

    @Override
    public Observable<BaseResponse> saveShareRecord(SaveShareRecordRequest saveShareRecordRequest) {
        return  Api.createApi(ApiService.class).saveShareRecord(saveShareRecordRequest);
    }

    @Override
    public Observable<BaseResponse<AdPageInfoBean>> getBannerAd() {
        AdPageInfoRequest request = new AdPageInfoRequest();
        // The page name NewsDetailPage and position type "4" never change, so every call asks for
        // the same banner slot. MinePresenter, by contrast, lets the caller pick the type.
        request.setName("NewsDetailPage");
        request.setAdPositionType("4");
        return  Api.createApi(ApiService.class).getAdInfoByPage(request);
    }

    @Override
    public Observable<BaseResponse<CheckReadBean>> checkReadBean(String url,int type) {

        // Both url and type come from the caller. A check with type 1 therefore uses the same url
        // and type pair that readIncome sends.
        CheckReadRequest checkReadRequest = new CheckReadRequest();
        checkReadRequest.setUrl(url);
        checkReadRequest.setType(type);
        return Api.createApi(ApiService.class).checkRead(checkReadRequest);
    }

    @Override
    public Observable<BaseResponse<UserAccountBean>> getAccout() {

        // Same endpoint and empty request as MineModel.getUserAccount, so both screens get the
        // same account data.
        return Api.createApi(ApiService.class).getAccount(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<AdInfoBean>> getAdInfo() {
        // The string "13" goes to the AdInfoRequest constructor on every call, so this request
        // never varies.
        return Api.createApi(ApiService.class).getAdInfo(new AdInfoRequest("13"));
    }

    @Override
    public Observable<BaseResponse<TaskRewardBean>> getTaskReward() {
        TaskRewardRequest taskRewardRequest = new TaskRewardRequest();
        // The id is the fixed string "2", set as text rather than a number, so every call sends an
        // identical TaskRewardRequest.
        taskRewardRequest.setId("2");
        return Api.createApi(ApiService.class).taskReward(taskRewardRequest);
    }

    @Override
    public Observable<BaseResponse<AdDoubleIncomeBean>> getDoubleAdIncome() {
        // An empty BaseRequest goes to adClickIncome, with nothing from the caller attached.
        return Api.createApi(ApiService.class).adClickIncome(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<ReadIncomeBean>> readIncome(String url) {
        ReadIncomeRequest readIncomeRequest = new ReadIncomeRequest();
        readIncomeRequest.setUrl(url);
        // Type 1 is set on every call. To send another type, use checkReadBean, which takes it as
        // a parameter.
        readIncomeRequest.setType(1);
        return Api.createApi(ApiService.class).readIncome(readIncomeRequest);
    }
}
