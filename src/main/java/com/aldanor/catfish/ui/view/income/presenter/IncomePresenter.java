/*
 * Drives the income screen by starting one request per method and sending the outcome to the view.
 * The account-details and share-info requests go through io_main and then handleResult. That pair
 * runs the work off the main thread and unwraps BaseResponse into the payload before it reaches
 * the view. Every subscription is added to mRxManage, which the presenter uses to hold its running
 * requests. Any error message is passed to the view's requestFail.
 */
package com.aldanor.catfish.ui.view.income.presenter;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.request.SaveShareRecordRequest;
import com.aldanor.catfish.bean.request.ShareInfoRequest;
import com.aldanor.catfish.bean.response.IncomeResponse;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.ui.view.income.contract.IncomeContract;

import rx.Observable;

public class IncomePresenter extends IncomeContract.Presenter {
    @Override
    public void getAccountDetails(int pageIndex) {
        // The type comes from the view and the page from the caller. Because handleResult turns
        // BaseResponse<IncomeResponse> into IncomeResponse, _onNext receives the bare payload.
        Observable<IncomeResponse> observable = mModel.getAccountDetails(mView.getType(),pageIndex)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        mRxManage.add(observable.subscribe(new RxSubscriber<IncomeResponse>() {
            @Override
            protected void _onNext(IncomeResponse response) {
                mView.setDetailsData(response);
            }
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }
        }));
    }

    @Override
    public void getShareInfo() {

        ShareInfoRequest request = new ShareInfoRequest();
        // The share source is fixed at 3 for share info requested from this screen.
        request.setShareSource(3);
        Observable<InviteShareBean> observable = mModel.getShareInfo(request)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());

        mRxManage.add(observable.subscribe(new RxSubscriber<InviteShareBean>() {
            @Override
            protected void _onNext(InviteShareBean inviteShareBean) {
                mView.setShareInfo(inviteShareBean);
            }
            @Override
            protected void _onError(String errorMsg) {
                mView.requestFail(errorMsg);
            }
        }));

    }

    @Override
    public void saveShareRecord(SaveShareRecordRequest request) {
        // This uses Api.initObservable instead of the two compose steps, and keeps the whole
        // BaseResponse as its item type.
        Observable<BaseResponse> observable = Api.initObservable(mModel.saveShareRecord(request));
        mRxManage.add(observable.subscribe(new RxSubscriber<BaseResponse>() {
            @Override
            protected void _onNext(BaseResponse response) {

            }

            @Override
            protected void _onError(String errorMsg) {
                mView.requestFail(errorMsg);
            }
        }));
    }

}
