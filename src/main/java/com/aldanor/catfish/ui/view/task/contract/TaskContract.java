/*
 * Describes the task page's three layers. Each Presenter method starts one request on the matching
 * Model method and reports the result to one View callback, and failures reach the View through
 * requestFail from BaseView. The page covers account info, the task list, daily sign-in and its
 * status check, the activity-center list, and invite-code binding with its tip and rule dialogs.
 */
package com.aldanor.catfish.ui.view.task.contract;

import com.aldanor.catfish.basecore.base.BaseModel;
import com.aldanor.catfish.basecore.base.BasePresenter;
import com.aldanor.catfish.basecore.base.BaseView;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.response.ActivityCenterBean;
import com.aldanor.catfish.bean.response.BindInviteCodeSuccessBean;
import com.aldanor.catfish.bean.response.CheckSignBean;
import com.aldanor.catfish.bean.response.InviteCodeRule;
import com.aldanor.catfish.bean.response.SignBean;
import com.aldanor.catfish.bean.response.TaskResponse;
import com.aldanor.catfish.bean.response.UserAccountBean;

import rx.Observable;

public interface TaskContract {
    /**
     * Most callbacks receive an unwrapped response bean, but bindInviteCodeSuccess takes no
     * argument because the bind request's response has no typed body.
     */
    interface View extends BaseView {
        /**
         * 账户信息
         */
        void setAccountInfo(UserAccountBean account);

        //任务列表
        void setTaskList(TaskResponse taskResponse);

        //签到
        void signIn(SignBean signBean);

        //签到状态检测
        void checkSignIn(CheckSignBean checkSignBean);

        //活动中心列表
        void setApiActivityCenterList(ActivityCenterBean activityCenter);

        //绑定邀请码成功
        void bindInviteCodeSuccess();

        //弹窗
        void bindInviteCodeTip(BindInviteCodeSuccessBean bean);

        //绑定邀请码弹窗规则
        void bindInviteCodeRule(InviteCodeRule rule);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //查询账户
        public abstract void getAccount();

        //获取任务列表
        public abstract void getTaskList();

        //签到
        public abstract void signIn();

        //检查签到
        public abstract void checkSignIn();

        /**
         * Loads the activity-center entries for this page and delivers them through
         * setApiActivityCenterList.
         */
        public abstract void getApiActivityCenterList();

        /**
         * Sends the entered invite code; success is reported through bindInviteCodeSuccess instead
         * of a data callback.
         */
        public abstract void bindInviteCode(String bindInviteCode);

        //弹窗
        public abstract void bindInviteCodeTip();

        //绑定邀请码弹窗规则
        public abstract void getBindInviteCodeRule();
    }

    interface Model extends BaseModel {
        Observable<BaseResponse<UserAccountBean>> getAccount();

        Observable<BaseResponse<TaskResponse>> getTaskList();

        Observable<BaseResponse<SignBean>> signIn();

        Observable<BaseResponse<CheckSignBean>> checkSignIn();

        Observable<BaseResponse<ActivityCenterBean>> getApiActivityCenterList();

        /**
         * Returns a raw BaseResponse with no body type, so the caller reads the success flag and
         * message itself instead of receiving an unwrapped bean.
         */
        Observable<BaseResponse> bindInviteCode(String bindInviteCode);

        Observable<BaseResponse<BindInviteCodeSuccessBean>> bindInviteCodeTip();

        Observable<BaseResponse<InviteCodeRule>> getBindInviteCodeRule();
    }
}
