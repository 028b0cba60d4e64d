/*
 * Ties the reading-task list screen together: the Presenter's getReadLsit calls the Model's
 * getReadList, which returns an Observable of a wrapped ReadTaskBean. The reading-earn task list
 * from that bean reaches the View through setReadList, and error messages reach it through
 * requestFail, which BaseView supplies.
 */
package com.aldanor.catfish.ui.view.task.contract;

import com.aldanor.catfish.basecore.base.BaseModel;
import com.aldanor.catfish.basecore.base.BasePresenter;
import com.aldanor.catfish.basecore.base.BaseView;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.response.ReadTaskBean;

import java.util.List;

import rx.Observable;

public interface ReadTaskContract {
    interface View extends BaseView {
        /**
         * 用户阅读任务列表
         */
        void setReadList(List<ReadTaskBean.ReadingEarnTaskListBean> taskList);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 获取用户阅读任务列表
         */
        public abstract void getReadLsit();
    }

    interface Model extends BaseModel {
        /**
         * 获取阅读任务列表
         */
        Observable<BaseResponse<ReadTaskBean>> getReadList();
    }
}
