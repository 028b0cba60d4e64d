/*
 * Requests the income for a URL and reports it to the view. The model's call gets `io_main`
 * scheduling, then `handleResult` unwraps `BaseResponse` into a `ReadIncomeBean`. The subscription
 * is registered with `mRxManage`. Errors reach `requestFail` as a message, and a result reaches
 * `setIncome`.
 */
package com.aldanor.catfish.ui.video;

import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.response.ReadIncomeBean;

import rx.Observable;

public class BaiduVideoPresenter extends BaiduVideoContract.Presenter {


    @Override
    public void getIncome(String url) {

        Observable<ReadIncomeBean> observable = mModel.getIncome(url)

                .compose(RxSchedulers.<BaseResponse<ReadIncomeBean>>io_main())
                .compose(RxHelper.getInstance(mContext).<ReadIncomeBean>handleResult());

        mRxManage.add(observable.subscribe(new RxSubscriber<ReadIncomeBean>() {
            @Override
            protected void _onError(String message) {
                mView.requestFail(message);
            }

            @Override
            protected void _onNext(ReadIncomeBean readIncomeBean) {
                mView.setIncome(readIncomeBean);
            }
        }));

    }
}
