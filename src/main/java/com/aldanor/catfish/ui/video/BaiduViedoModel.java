/*
 * Builds a `ReadIncomeRequest` with type 2 and the given URL, and returns the `ApiService`
 * `readIncome` call for it as an Observable.
 */
package com.aldanor.catfish.ui.video;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.ReadIncomeRequest;
import com.aldanor.catfish.bean.response.ReadIncomeBean;

import rx.Observable;

public class BaiduViedoModel implements BaiduVideoContract.Model {



    @Override
    public Observable<BaseResponse<ReadIncomeBean>> getIncome(String url) {
        ReadIncomeRequest request = new ReadIncomeRequest();
        request.setType(2);
        request.setUrl(url);
        return Api.createApi(ApiService.class).readIncome(request);

    }
}
