/*
 * Drives the activity list screen's two requests. Each builds its request object and runs the
 * model's observable through the io_main scheduler transformer and RxHelper's handleResult. It
 * then adds the subscription to mRxManage and passes the payload to the matching view setter, or
 * the error message to requestFail.
 */
package com.aldanor.catfish.ui.view.activitylist.presenter;

import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.request.ActivityListRequest;
import com.aldanor.catfish.bean.request.ShareInfoRequest;
import com.aldanor.catfish.bean.response.ActivityListBean;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.ui.view.activitylist.contract.ActivityListContract;

import java.util.List;

import rx.Observable;

public class ActivityListPresenter extends ActivityListContract.Presenter {
    @Override
    public void getActivityList() {
        ActivityListRequest request = new ActivityListRequest();
        // The id is read from the view at call time, and the page size is fixed at ten, sent as
        // the string "10".
        request.setId(mView.getId());
        request.setPageSize("10");
        Observable observable = mModel.getActivityList(request)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<List<ActivityListBean>>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(List<ActivityListBean> result) {
                mView.setActivityList(result);
            }

        }));
    }

    @Override
    public void getShareInfo(String shareUrl) {
        ShareInfoRequest request = new ShareInfoRequest();
        request.setShareUrl(shareUrl);
        // The share source is fixed at 4 for every call from this screen, alongside the caller's
        // share URL.
        request.setShareSource(4);
        Observable observable = mModel.getShareInfo(request)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<InviteShareBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(InviteShareBean result) {
                mView.setShareInfo(result);
            }

        }));
    }
}
