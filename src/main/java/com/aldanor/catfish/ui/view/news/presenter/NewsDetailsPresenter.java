/*
 * Fetches the data a news-details screen needs and passes each result to the view. Most methods
 * build one call on mModel, compose RxSchedulers.io_main() and then RxHelper's handleResult with
 * the expected payload type, subscribe an RxSubscriber, and register that subscription with
 * mRxManage. On success _onNext passes the typed payload to one matching mView setter. On failure
 * _onError passes only the message string to mView.requestFail, so that callback alone does not
 * show which request failed. The presenter keeps no fields of its own, so these methods need no
 * call order among themselves.
 */
package com.aldanor.catfish.ui.view.news.presenter;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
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
import com.aldanor.catfish.ui.view.news.contract.NewsDetailsContract;

import java.util.List;

import rx.Observable;

public class NewsDetailsPresenter extends NewsDetailsContract.Presenter {

    @Override
    public void getNewsList() {
        // No fields are set on the request before it is sent.
        NewsListRequest request = new NewsListRequest();
        // The channel id is read from the view each time this runs. The type argument given to
        // handleResult must match the RxSubscriber's type, because the raw Observable variable
        // lets a mismatch compile.
        Observable observable  = mModel.getNewsList(mView.getChannelId(),request).compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).<List<NewsBean>>handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<List<NewsBean>>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(List<NewsBean> newsBeanList) {
                mView.setNewsListData(newsBeanList);
            }
        }));

    }

    @Override
    public void saveShareRecord(SaveShareRecordRequest request) {
        // Unlike the other calls, this one is wrapped by Api.initObservable instead of the io_main
        // and handleResult chain, and its subscriber is typed to BaseResponse itself.
        Observable observable = Api.initObservable(mModel.saveShareRecord(request));
        // Neither callback reaches mView, so the screen gets no signal of whether the record was
        // saved.
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse>() {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(BaseResponse baseResponse) {

            }
        }));
    }


    @Override
    public void getDoubleAdIocome() {
        // Takes no input from the view; only the resulting bean crosses back, through
        // setDoubleAdIncome.
        Observable observable = mModel.getDoubleAdIncome().compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).<AdDoubleIncomeBean>handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<AdDoubleIncomeBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(AdDoubleIncomeBean adDoubleIncomeBean) {
                mView.setDoubleAdIncome(adDoubleIncomeBean);
            }
        }));
    }

    @Override
    public void chechRead(String url, int type) {
        // The type value goes to the model unchanged, with no range check here.
        Observable observable = mModel.checkReadBean(url,type).compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext). <CheckReadBean>handleResult());
        // Errors go to the same requestFail used by every other request here.
        mRxManage.add(observable.subscribe(new RxSubscriber<CheckReadBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(CheckReadBean checkReadBean) {

                // The bean is passed on as received; what it means for the screen is decided in
                // the view's checkRead.
                mView.checkRead(checkReadBean);
            }
        }));
    }

    @Override
    public void getTaskReward() {
        Observable observable = mModel.getTaskReward().compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).<TaskRewardBean>handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<TaskRewardBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(TaskRewardBean taskRewardBean) {
                mView.setTaskReward(taskRewardBean);
            }
        }));

    }

    @Override
    public void readIncome(String url) {
        // The url goes to mModel.readIncome unchanged; no check for null or empty is made here.
        Observable observable = mModel.readIncome(url).compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext). <ReadIncomeBean>handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<ReadIncomeBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(ReadIncomeBean readIncomeBean) {
                mView.setReadIncome(readIncomeBean);
            }
        }));
    }

    @Override
    public void getAdInfo() {
         // The AdInfoBean payload goes to setAdInfoBean, which is a different setter from the
         // banner one in getBannerAd.
         Observable observable = mModel.getAdInfo().compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).<AdInfoBean>handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<AdInfoBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(AdInfoBean adInfoBean) {
                mView.setAdInfoBean(adInfoBean);
            }
        }));
    }

    @Override
    public void getAccount() {
        // The model method is called as getAccout, and its UserAccountBean result goes to
        // setUserAccountBean.
        Observable observable = mModel.getAccout().compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).<UserAccountBean>handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<UserAccountBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(UserAccountBean userAccountBean) {
                mView.setUserAccountBean(userAccountBean);
            }
        }));
    }

    @Override
    public void getShareInfo(String shareUrl) {
        // shareUrl is forwarded unchanged to the model, and the InviteShareBean result goes to
        // setShareInfo.
        Observable observable = mModel.getShareInfo(shareUrl).compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).<InviteShareBean>handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<InviteShareBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(InviteShareBean inviteShareBean) {
                mView.setShareInfo(inviteShareBean);
            }
        }));
    }

    @Override
    public void getBannerAd() {
        // The result is typed as AdPageInfoBean, not AdInfoBean, so handleResult's type argument
        // and the subscriber must both stay AdPageInfoBean.
        Observable observable = mModel.getBannerAd().compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).<AdPageInfoBean>handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<AdPageInfoBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(AdPageInfoBean adPageInfoBean) {
                mView.setBannerInfo(adPageInfoBean);
            }
        }));

    }
}
