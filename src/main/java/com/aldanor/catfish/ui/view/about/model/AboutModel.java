/*
 * Supplies the about screen's version check: each call builds the API service through
 * Api.createApi and sends a freshly constructed CheckVersionRequest with no fields set.
 */
package com.aldanor.catfish.ui.view.about.model;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.CheckVersionRequest;
import com.aldanor.catfish.bean.response.CheckVersionBean;
import com.aldanor.catfish.ui.view.about.contract.AboutContract;

import rx.Observable;

public class AboutModel implements AboutContract.Model {
    @Override
    public Observable<BaseResponse<CheckVersionBean>> checkVersion() {
        return Api.createApi(ApiService.class).checkVersion(new CheckVersionRequest());
    }
}
