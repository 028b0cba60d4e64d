package com.mob.secverify;

import com.mob.secverify.exception.VerifyException;

/**
 * Stand-in for SecVerify's OperationCallback (com.mob.secverify): the outcome of preVerify().
 */
public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(VerifyException e);
}
