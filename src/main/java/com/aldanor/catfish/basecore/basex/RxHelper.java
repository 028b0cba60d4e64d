/*
 * Provides a transformer that unwraps BaseResponse: a successful reply passes on only its data,
 * and any other reply becomes an error.
 */
package com.aldanor.catfish.basecore.basex;

import android.content.Context;

import rx.Observable;

/**
 * 统一处理 BaseResponse：成功时只向下传 data，失败时把服务端的 message 作为错误传给 RxSubscriber
 */
public class RxHelper {
    private static final RxHelper instance = new RxHelper();

    public static RxHelper getInstance(Context context) {
        // The context is ignored, and every call returns the same shared instance.
        return instance;
    }

    public <T> Observable.Transformer<BaseResponse<T>, T> handleResult() {
        return observable -> observable.flatMap(response -> {
            // The code is checked first, so a failed reply is an error even when it carries data.
            // Its server message becomes the exception text that RxSubscriber shows.
            if (!response.isSuccess()) {
                return Observable.<T>error(new IllegalStateException(response.getMessage()));
            }
            // A success with null data is also turned into an error, so downstream onNext never
            // receives null.
            if (response.getData() == null) {
                return Observable.<T>error(new IllegalStateException("请求到的数据为空"));
            }
            return Observable.just(response.getData());
        });
    }
}
