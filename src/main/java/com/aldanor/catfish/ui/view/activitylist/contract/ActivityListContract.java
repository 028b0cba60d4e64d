/*
 * Declares the activity list screen's roles. The view supplies the id used for the list request
 * and receives the list and the share info. The model exposes one observable per request, and each
 * presenter action goes through the model and reports back to the view.
 */
package com.aldanor.catfish.ui.view.activitylist.contract;

import com.aldanor.catfish.basecore.base.BaseModel;
import com.aldanor.catfish.basecore.base.BasePresenter;
import com.aldanor.catfish.basecore.base.BaseView;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.ActivityListRequest;
import com.aldanor.catfish.bean.request.ShareInfoRequest;
import com.aldanor.catfish.bean.response.ActivityListBean;
import com.aldanor.catfish.bean.response.InviteShareBean;

import java.util.List;

import rx.Observable;

public interface ActivityListContract {
	interface View extends BaseView {
		/**
		 * The presenter reads this each time it builds a list request.
		 */
		String getId();

		void setActivityList(List<ActivityListBean> activityListBeans);

		void setShareInfo(InviteShareBean bean);
	}

	interface Model extends BaseModel {
		Observable<BaseResponse<List<ActivityListBean>>> getActivityList(ActivityListRequest request);

		Observable<BaseResponse<InviteShareBean>> getShareInfo(ShareInfoRequest request);
	}

	abstract class Presenter extends BasePresenter<View, Model> {

		//获取活动列表
		public abstract void getActivityList();

		//获取分享信息
		public abstract void getShareInfo(String shareUrl);

	}
}
