/*
 * Declares the roles for the news detail screen, which covers news lists, sharing, a banner ad,
 * read checks, account data, ad info, task rewards, doubled ad income and read income. Each of the
 * ten Model requests has a View callback taking its payload type and a Presenter method taking the
 * same caller-supplied values. Model builds the request, Presenter starts it and View receives the
 * result.
 */
package com.aldanor.catfish.ui.view.news.contract;

import com.aldanor.catfish.basecore.base.BaseModel;
import com.aldanor.catfish.basecore.base.BasePresenter;
import com.aldanor.catfish.basecore.base.BaseView;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.NewsListRequest;
import com.aldanor.catfish.bean.request.SaveShareRecordRequest;
import com.aldanor.catfish.bean.response.AdDoubleIncomeBean;
import com.aldanor.catfish.bean.response.AdInfoBean;
import com.aldanor.catfish.bean.response.AdPageInfoBean;
import com.aldanor.catfish.bean.response.CheckReadBean;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.bean.response.NewsBean;
import com.aldanor.catfish.bean.response.ReadIncomeBean;
import com.aldanor.catfish.bean.response.TaskRewardBean;
import com.aldanor.catfish.bean.response.UserAccountBean;

import java.util.List;

import rx.Observable;

public interface NewsDetailsContract {

    interface Model extends BaseModel {

        Observable<BaseResponse<List<NewsBean>>> getNewsList(int channelId, NewsListRequest requestBean);

        Observable<BaseResponse<InviteShareBean>> getShareInfo(String shareUrl);

        /**
         * The return type is a bare BaseResponse with no payload type, so setShareRecord gets the
         * whole response rather than an unwrapped bean.
         */
        Observable<BaseResponse> saveShareRecord(SaveShareRecordRequest saveShareRecordRequest);

        Observable<BaseResponse<AdPageInfoBean>> getBannerAd();

        /**
         * Here the caller chooses the type, unlike readIncome, where the model fixes it.
         */
        Observable<BaseResponse<CheckReadBean>> checkReadBean(String url, int type);

        Observable<BaseResponse<UserAccountBean>> getAccout();


        Observable<BaseResponse<AdInfoBean>> getAdInfo();

        Observable<BaseResponse<TaskRewardBean>> getTaskReward();

        Observable<BaseResponse<AdDoubleIncomeBean>> getDoubleAdIncome();

        /**
         * url is sent as the request URL, with the type fixed by the model.
         */
        Observable<BaseResponse<ReadIncomeBean>> readIncome(String url);
    }

    interface View extends BaseView {

        void setTaskReward(TaskRewardBean taskRewardBean);

        void setAdInfoBean(AdInfoBean adInfoBean);

        /**
         * This is the View's source for the channel id, since the Presenter's getNewsList takes
         * none.
         */
        int getChannelId();

        void setNewsListData(List<NewsBean> data);

        void setDoubleAdIncome(AdDoubleIncomeBean adDoubleIncomeBean);

        void setShareInfo(InviteShareBean inviteShareBean);

        /**
         * This takes the bare BaseResponse from saveShareRecord, not a payload bean.
         */
        void setShareRecord(BaseResponse saveShareRecordBean);

        void setBannerInfo(AdPageInfoBean adPageInfo);

        void setReadIncome(ReadIncomeBean readIncome);

        /**
         * This is the callback for the checkReadBean result, even though it lacks the set prefix.
         */
        void checkRead(CheckReadBean checkReadBean);

        void setUserAccountBean(UserAccountBean userAccountBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getNewsList();

        public abstract void getShareInfo(String shareUrl);

        public abstract void saveShareRecord(SaveShareRecordRequest saveShareRecordRequest);

        public abstract void getBannerAd();

        /**
         * This takes the same url and type that Model.checkReadBean puts into its
         * CheckReadRequest.
         */
        public abstract void chechRead(String url, int type);

        public abstract void getAccount();

        public abstract void getTaskReward();

        public abstract void getAdInfo();

        public abstract void readIncome(String url);

        public abstract void getDoubleAdIocome();

    }
}
