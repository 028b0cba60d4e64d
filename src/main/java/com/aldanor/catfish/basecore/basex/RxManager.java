/*
 * Collects a page's subscriptions in one composite so they can all be cancelled together.
 */
package com.aldanor.catfish.basecore.basex;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 保存页面的订阅，页面销毁时统一取消
 */
public class RxManager {
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public void add(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    public void clear() {
        // Unsubscribes and drops the current subscriptions but keeps the composite usable, so
        // later add calls still work.
        mCompositeSubscription.clear();
    }
}
