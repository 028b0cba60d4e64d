/*
 * Extends the reading-task list contract with a reward step. Besides loading the task list, the
 * Presenter's getIncome turns a task id into a ReadTaskIncomeRequest for the Model's getReadIncome
 * and hands the resulting AdDoubleIncomeBean to the View's setReadIncome.
 */
package com.aldanor.catfish.ui.view.task.contract;

import com.aldanor.catfish.basecore.base.BaseModel;
import com.aldanor.catfish.basecore.base.BasePresenter;
import com.aldanor.catfish.basecore.base.BaseView;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.ReadTaskIncomeRequest;
import com.aldanor.catfish.bean.response.AdDoubleIncomeBean;
import com.aldanor.catfish.bean.response.ReadTaskBean;

import java.util.List;

import rx.Observable;

public interface ReadTaskDetailsContract {
    interface View extends BaseView {
        /**
         * 任务完成时的收益
         */
        void setReadIncome(AdDoubleIncomeBean doubleIncomeBean);

        /**
         * 用户阅读任务列表
         */
        void setReadList(List<ReadTaskBean.ReadingEarnTaskListBean> taskList);
    }

    /**
     * getIncome takes only the task id, so the implementation builds the request object and the
     * View never handles a ReadTaskIncomeRequest.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 获取用户阅读任务列表
         */
        public abstract void getReadLsit();

        /**
         * 获取阅读任务完成时的收益
         */
        public abstract void getIncome(int taskid);
    }

    interface Model extends BaseModel {
        /**
         * 获取阅读任务列表
         */
        Observable<BaseResponse<ReadTaskBean>> getReadList();

        /**
         * 获取阅读任务完成时的收益
         */
        Observable<BaseResponse<AdDoubleIncomeBean>> getReadIncome(ReadTaskIncomeRequest request);
    }
}
