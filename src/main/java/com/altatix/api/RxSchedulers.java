/*
 * Transformer for compose(): the upstream subscribes on the io scheduler, and its items, errors
 * and completion arrive on the Android main thread.
 */
package com.altatix.api;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线程切换：io 线程请求，主线程回调
 */
public class RxSchedulers {

    public static <T> Observable.Transformer<T, T> io_main() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
