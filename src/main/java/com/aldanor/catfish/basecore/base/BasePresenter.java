/*
 * Holds one page's context, model, view and an RxManager for its subscriptions. A page hands its
 * view and model to setVM, which stores them and then runs the onStart hook. onDestroy cancels
 * every subscription added to mRxManage. The static newInstance builds one of the owner class's
 * generic type arguments by reflection, so a page can create its presenter or model from its
 * declared types.
 */
package com.aldanor.catfish.basecore.base;

import android.content.Context;

import com.aldanor.catfish.basecore.basex.RxManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Presenter 基类：持有 View、Model 和本页面的订阅
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        // Runs after both fields are set, so an onStart override can already use mView and mModel.
        this.onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }

    /**
     * 按页面类声明的第 i 个泛型参数创建实例，未声明泛型时返回 null
     */
    @SuppressWarnings("unchecked")
    static <V> V newInstance(Object owner, int i) {
        // Only the direct superclass is read, so the owner must extend a parameterized type
        // itself; a raw superclass yields null.
        Type type = owner.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            // For example, with owner class P extends Page<A, B> and i = 1, this returns new B().
            // An index out of range, a type variable, or a class without an accessible no-arg
            // constructor all end up wrapped in the RuntimeException.
            return ((Class<V>) ((ParameterizedType) type).getActualTypeArguments()[i]).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
