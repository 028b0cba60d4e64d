/*
 * Declares the roles for a news list. The Presenter's getNewsList takes no argument while
 * Model.getNewsList needs a channel id, so that id has to come from View.getChannelId. The fetched
 * list goes to setNewsListData.
 */
package com.aldanor.catfish.ui.view.news.contract;

import com.aldanor.catfish.basecore.base.BaseModel;
import com.aldanor.catfish.basecore.base.BasePresenter;
import com.aldanor.catfish.basecore.base.BaseView;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.NewsListRequest;
import com.aldanor.catfish.bean.response.NewsBean;

import java.util.List;

import rx.Observable;

public interface NewsContract {

    interface Model extends BaseModel {

        Observable<BaseResponse<List<NewsBean>>> getNewsList(int channelId, NewsListRequest requestBean);
    }

    interface View extends BaseView {

        int getChannelId();

        void setNewsListData(List<NewsBean> data);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getNewsList();
    }
}
