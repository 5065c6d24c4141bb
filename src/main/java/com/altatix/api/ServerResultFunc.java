package com.altatix.api;

import com.altatix.api.exception.ServerException;

import rx.functions.Func1;

/**
 * 取出 HttpResult 中的数据；code 不为 0 时抛出 ServerException
 * data 为 null 时原样返回 null
 */
public class ServerResultFunc<T> implements Func1<HttpResult<T>, T> {

    @Override
    public T call(HttpResult<T> httpResult) {
        // Thrown inside the stream, so RxJava delivers it to onError, where MyObserver hands it to
        // ExceptionEngine.
        if (httpResult.getCode() != 0) {
            throw new ServerException(httpResult.getCode(), httpResult.getMsg());
        }
        return httpResult.getData();
    }
}
