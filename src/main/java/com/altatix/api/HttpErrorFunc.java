package com.altatix.api;

import com.altatix.api.exception.ExceptionEngine;

import rx.Observable;
import rx.functions.Func1;

/**
 * Intended for onErrorResumeNext so that every error reaches subscribers already converted by
 * ExceptionEngine.
 */
public class HttpErrorFunc<T> implements Func1<Throwable, Observable<T>> {

    /**
     * Converts the throwable through {@link ExceptionEngine} and re-emits it as an error.
     *
     * @param throwable the original error
     */
    @Override
    public Observable<T> call(Throwable throwable) {
        // Errors stay errors; this only changes the Throwable type and never recovers.
        return Observable.error(ExceptionEngine.handleException(throwable));
    }
}
