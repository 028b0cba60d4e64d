/*
 * Declares the three roles of the mine screen. The Model returns RxJava Observables, each wrapping
 * a server response in BaseResponse. The Presenter is tied to View and Model through
 * BasePresenter's type arguments and starts each request. The View gets the unwrapped payloads
 * through one setter per request, so getUserAccount leads to Model.getUserAccount and then to
 * setAccountInfo.
 */
package com.aldanor.catfish.ui.view.mine.contract;

import com.aldanor.catfish.basecore.base.BaseModel;
import com.aldanor.catfish.basecore.base.BasePresenter;
import com.aldanor.catfish.basecore.base.BaseView;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.AdPageInfoRequest;
import com.aldanor.catfish.bean.response.ActivityCenterBean;
import com.aldanor.catfish.bean.response.AdPageInfoBean;
import com.aldanor.catfish.bean.response.InviteFriendsInfoBean;
import com.aldanor.catfish.bean.response.UserAccountBean;
import com.aldanor.catfish.bean.response.UserInfoBean;

import rx.Observable;

public interface MineContract {

    interface Model extends BaseModel {

        Observable<BaseResponse<UserAccountBean>> getUserAccount();

        Observable<BaseResponse<UserInfoBean>> getUserInfo();

        Observable<BaseResponse<InviteFriendsInfoBean>> getWebApprenticeRule();

        Observable<BaseResponse<ActivityCenterBean>> getApiActivityCenterList();

        /**
         * The caller builds the whole request, and MineModel passes it on unchanged.
         */
        Observable<BaseResponse<AdPageInfoBean>> getAdPageInfo(AdPageInfoRequest requestBean);
    }

    interface View extends BaseView {


        void setAccountInfo(UserAccountBean accountInfo);

        void setUserInfo(UserInfoBean userInfo);

        void setInviteInfo(InviteFriendsInfoBean inviteFriendsInfo);

        void setApiActivityCenterList(ActivityCenterBean activityCenter);

        void setAdPageInfo(AdPageInfoBean adPageInfo);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserAccount();

        public abstract void getUserInfo();

        public abstract void getWebApprenticeRule();

        public abstract void getApiActivityCenterList();

        /**
         * Only the position type comes from outside. MinePresenter fills in the page name before
         * it calls Model.getAdPageInfo.
         */
        public abstract void getAdPageInfo(String positionType);

    }
}
