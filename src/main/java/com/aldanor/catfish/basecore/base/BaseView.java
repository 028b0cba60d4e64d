/*
 * Callbacks a presenter uses to drive a page's loading indicator and to hand it error text.
 */
package com.aldanor.catfish.basecore.base;

/**
 * MVP 中所有 View 的公共回调
 */
public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);

    void requestFail(String msg);
}
