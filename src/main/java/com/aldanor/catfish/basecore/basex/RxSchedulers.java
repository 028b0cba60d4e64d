package com.aldanor.catfish.basecore.basex;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 在 io 线程请求，在主线程回调
 */
public class RxSchedulers {
    /**
     * Apply with compose(): the work is subscribed on the io scheduler and results are delivered
     * on the Android main thread, so subscribers can update views.
     */
    public static <T> Observable.Transformer<T, T> io_main() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
