/*
 * Fetches one page of news for the channel that the view reports, then passes the list to
 * setNewsListData or the error message to requestFail.
 */
package com.aldanor.catfish.ui.view.news.presenter;

import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.request.NewsListRequest;
import com.aldanor.catfish.bean.response.NewsBean;
import com.aldanor.catfish.ui.view.news.contract.NewsContract;

import java.util.List;

import rx.Observable;

public class NewsPresenter extends NewsContract.Presenter {

    @Override
    public void getNewsList(){
        NewsListRequest request = new NewsListRequest();
        // Page size is sent as the string "10", and it is the only field set on the request.
        request.setPageSize("10");
        // The channel id is read from the view on each call. The handleResult type argument must
        // match the subscriber's List<NewsBean>, because the raw Observable lets a mismatch
        // compile.
        Observable observable = mModel.getNewsList(mView.getChannelId(),request).compose(RxSchedulers.io_main()).compose(RxHelper.getInstance(mContext).<List<NewsBean>>handleResult());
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


}
