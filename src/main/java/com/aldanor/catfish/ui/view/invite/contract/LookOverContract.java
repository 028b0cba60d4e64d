/*
 * Declares the model, presenter and view roles for the invited-friends detail screen, which loads
 * a detail bean plus the same share info as the invite screen. Each Presenter method pulls from
 * the matching Model observable and feeds one View setter.
 */
package com.aldanor.catfish.ui.view.invite.contract;

import com.aldanor.catfish.basecore.base.BaseModel;
import com.aldanor.catfish.basecore.base.BasePresenter;
import com.aldanor.catfish.basecore.base.BaseView;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.bean.response.LookOverBean;

import rx.Observable;

public interface LookOverContract {
    interface  Model extends BaseModel {
        Observable<BaseResponse<LookOverBean>> getInviteFriendsDetail();
        Observable<BaseResponse<InviteShareBean>> getShareInfo();

    }
    abstract   class Presenter extends BasePresenter<View, Model> {
        public abstract void getInviteFriendsDetail();
        public abstract void getShareInfo();

    }

    interface View extends BaseView {
        void  setFriendsDetail(LookOverBean lookOverBean);
        void  setShareInfo(InviteShareBean shareBean);


    }
}
