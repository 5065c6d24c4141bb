package com.altatix.base;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus: post(event) reaches every subscriber of toObservable(event's class) that is
 * subscribed at that moment.
 */
public class RxBus {

    private static volatile RxBus sInstance;

    /**
     * SerializedSubject lets post() be called from several threads. PublishSubject keeps no past
     * events, so a subscriber misses anything posted before it subscribed.
     */
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * Events posted from now on that are instances of type. Buffered, as a subscriber on another
     * thread (a download's progress) may fall behind the poster.
     */
    public <T> Observable<T> toObservable(Class<T> type) {
        // Without the buffer, a slow subscriber would fail with a backpressure error.
        return mBus.ofType(type).onBackpressureBuffer();
    }
}
