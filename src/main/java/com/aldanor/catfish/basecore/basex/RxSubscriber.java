/*
 * Subscriber base that passes each value to _onNext and turns any error into display text for
 * _onError. Completion is ignored.
 */
package com.aldanor.catfish.basecore.basex;

import android.content.Context;

import java.io.IOException;

import rx.Subscriber;

/**
 * 把结果交给 _onNext，把错误转成可以直接提示给用户的文字交给 _onError
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    public RxSubscriber() {
    }

    public RxSubscriber(Context context) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // 网络异常给固定提示，其余（如 handleResult 转出的服务端错误）用它的 message
        _onError(e instanceof IOException ? "网络异常，请稍后重试" : e.getMessage());
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
