/*
 * Supplies the detail screen's two network calls as ApiService observables that are not yet
 * subscribed; the detail call sends a bare BaseRequest, while the share call repeats the request
 * that InviteFriendsModel builds.
 */
package com.aldanor.catfish.ui.view.invite.model;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.ShareInfoRequest;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.bean.response.LookOverBean;
import com.aldanor.catfish.ui.view.invite.contract.LookOverContract;

import rx.Observable;

public class LookOverModel implements LookOverContract.Model {
    @Override
    public Observable<BaseResponse<LookOverBean>> getInviteFriendsDetail() {
        return Api.createApi(ApiService.class).getInviteFriendsDetail(new BaseRequest());
    }

    @Override
    public Observable<BaseResponse<InviteShareBean>> getShareInfo() {
        // Built the same way as in InviteFriendsModel, with share source 6, so both screens
        // request the same share info.
        ShareInfoRequest requerst=new ShareInfoRequest();
        requerst.setShareSource(6);
        return Api.createApi(ApiService.class).getInviteShareInfo(requerst);
    }
}
