/*
 * Implements the news list Model by passing the channel id and the caller's NewsListRequest
 * straight to ApiService.getNewsList on a proxy made by Api.createApi. It keeps no state and
 * builds no request itself, making the same call as NewsDetailsModel.getNewsList.
 */
package com.aldanor.catfish.ui.view.news.model;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.NewsListRequest;
import com.aldanor.catfish.bean.response.NewsBean;
import com.aldanor.catfish.ui.view.news.contract.NewsContract;

import java.util.List;

import rx.Observable;

public class NewsModel implements NewsContract.Model {

    @Override
    public Observable<BaseResponse<List<NewsBean>>> getNewsList(int channelId, NewsListRequest requestBean) {
        return Api.createApi(ApiService.class).getNewsList(channelId,requestBean);
    }
}
