/*
 * Provides one shared event bus. post pushes any object into a serialized PublishSubject, and
 * tObservable gives a subscriber only the events of one class. Subscriptions are grouped per owner
 * in a map, so unSubscribe can cancel all of an owner's subscriptions at once and remove its
 * entry.
 */
package com.aldanor.catfish.util;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * 事件总线：post 发送事件，tObservable 按类型订阅；订阅按持有者分组，持有者销毁时 unSubscribe
 */
public class RxBusUtil {

    private static final RxBusUtil INSTANCE = new RxBusUtil();

    /**
     * PublishSubject delivers only events posted after a subscription starts; SerializedSubject
     * lets post be called from several threads.
     */
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());
    private final Map<Object, CompositeSubscription> mSubscriptionMap = new HashMap<>();

    public static RxBusUtil getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> tObservable(Class<T> type) {
        return mBus.ofType(type);
    }

    /**
     * Synchronized, as is unSubscribe, because the HashMap is shared; an owner's composite is
     * created on its first use.
     */
    public synchronized void addSubscription(Object owner, Subscription subscription) {
        CompositeSubscription subscriptions = mSubscriptionMap.get(owner);
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
            mSubscriptionMap.put(owner, subscriptions);
        }
        subscriptions.add(subscription);
    }

    public synchronized void unSubscribe(Object owner) {
        CompositeSubscription subscriptions = mSubscriptionMap.remove(owner);
        if (subscriptions != null) {
            // The map entry is already removed, so later subscriptions for the same owner go into
            // a new composite.
            subscriptions.unsubscribe();
        }
    }
}
