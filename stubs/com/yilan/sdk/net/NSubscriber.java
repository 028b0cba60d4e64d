package com.yilan.sdk.net;

/**
 * Stand-in for the Yilan SDK's request callback: onNext with the answer or onError, both on the
 * main thread.
 */
public class NSubscriber<T> {
    public void onNext(T data) {
    }

    public void onError(Throwable e) {
    }
}
