/*
 * Checks RxHelper.handleResult on responses parsed from JSON with Gson into BaseResponse of
 * SignBean. run feeds one response through handleResult to an RxSubscriber that stores _onNext
 * data in next and _onError messages in error. Each test then checks which field was filled. No
 * scheduler is applied, so delivery happens synchronously inside run. A new test instance per
 * method keeps both fields null at the start.
 */
package com.aldanor.catfish.basecore.basex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.aldanor.catfish.bean.response.SignBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/**
 * handleResult: code 0 gives the data to _onNext, any other code gives the server message to _onError.
 */
@RunWith(RobolectricTestRunner.class)
public class RxHelperTest {
    private SignBean next;
    private String error;

    private void run(String json) {
        BaseResponse<SignBean> response = new Gson().fromJson(json, new TypeToken<BaseResponse<SignBean>>() {
        }.getType());
        Observable.just(response)
                .compose(RxHelper.getInstance(RuntimeEnvironment.getApplication()).<SignBean>handleResult())
                .subscribe(new RxSubscriber<SignBean>() {
                    @Override
                    protected void _onNext(SignBean bean) {
                        next = bean;
                    }

                    @Override
                    protected void _onError(String message) {
                        error = message;
                    }
                });
    }

    @Test
    public void codeZeroUnwrapsData() {
        run("{\"code\":0,\"message\":\"ok\",\"data\":{\"signCount\":3,\"todayMoney\":\"0.50\"}}");
        assertNull(error);
        assertEquals(3, next.getSignCount());
        assertEquals("0.50", next.getTodayMoney());
    }

    @Test
    public void otherCodeGivesServerMessage() {
        // A non-zero code makes handleResult deliver the response's message to _onError, and data
        // is never passed on.
        run("{\"code\":1001,\"message\":\"今日已签到\",\"data\":null}");
        assertNull(next);
        assertEquals("今日已签到", error);
    }

    @Test
    public void successWithoutDataIsAnError() {
        // Code 0 without a data field still fails: the missing data is reported to _onError with
        // RxHelper's own empty-data message.
        run("{\"code\":0,\"message\":\"ok\"}");
        assertNull(next);
        assertEquals("请求到的数据为空", error);
    }
}
