/*
 * Declares the three roles of the invite-friends screen: a Model that returns observables of
 * wrapped responses, a Presenter that subscribes to them, and a View that receives the unwrapped
 * beans. Each Presenter method is paired with a Model method of the same name and with one View
 * setter.
 */
package com.aldanor.catfish.ui.view.invite.contract;

import com.aldanor.catfish.basecore.base.BaseModel;
import com.aldanor.catfish.basecore.base.BasePresenter;
import com.aldanor.catfish.basecore.base.BaseView;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.response.InviteFriendsInfoBean;
import com.aldanor.catfish.bean.response.InviteShareBean;

import rx.Observable;

public interface InviteFriendsContract {
    interface  Model extends BaseModel {
        Observable<BaseResponse<InviteShareBean>> getShareInfo();
        Observable<BaseResponse<InviteFriendsInfoBean>> getWebApprenticeRule();

    }
    abstract   class Presenter extends BasePresenter<View, Model> {
        public abstract void getShareInfo();
        public abstract void getWebApprenticeRule();

    }

    interface View extends BaseView {
        void  setShareInfo(InviteShareBean shareBean);
        void setApprenticeRule(InviteFriendsInfoBean bean);
    }
}
