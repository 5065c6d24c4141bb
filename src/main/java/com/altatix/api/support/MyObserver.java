/*
 * Subscriber base that funnels every error into one typed callback: an ApiException passes
 * straight through, and any other Throwable is first converted by ExceptionEngine.handleException.
 */
package com.altatix.api.support;

import com.altatix.api.exception.ApiException;
import com.altatix.api.exception.ExceptionEngine;

import rx.Subscriber;

/**
 * 把所有错误转换成 ApiException 后交给 onError(ApiException)
 */
public abstract class MyObserver<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else {
            onError(ExceptionEngine.handleException(e));
        }
    }

    protected abstract void onError(ApiException e);
}
