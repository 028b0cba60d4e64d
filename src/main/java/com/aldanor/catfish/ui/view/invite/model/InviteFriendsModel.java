/*
 * Supplies the invite screen's two network calls by building a request object and returning the
 * ApiService observable without subscribing, so nothing is sent until the presenter subscribes.
 */
package com.aldanor.catfish.ui.view.invite.model;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.ShareInfoRequest;
import com.aldanor.catfish.bean.response.InviteFriendsInfoBean;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.ui.view.invite.contract.InviteFriendsContract;

import rx.Observable;

public class InviteFriendsModel implements InviteFriendsContract.Model {
    @Override
    public Observable<BaseResponse<InviteShareBean>> getShareInfo() {
        ShareInfoRequest requerst=new ShareInfoRequest();
        // The share source is fixed at 6, the same value LookOverModel sends for its share
        // request.
        requerst.setShareSource(6);
        return Api.createApi(ApiService.class).getInviteShareInfo(requerst);
    }

    @Override
    public Observable<BaseResponse<InviteFriendsInfoBean>> getWebApprenticeRule() {
        return Api.createApi(ApiService.class).getWebApprenticeRule(new BaseRequest());
    }
}
