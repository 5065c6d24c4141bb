package com.altatix.base;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the subscriptions of one screen so they can be dropped together. After clear() it can be
 * used again.
 */
public class RxManager {

    //add()加入的订阅
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    //on()的RxBus订阅，按owner分组
    private final Map<Object, CompositeSubscription> mBusSubscriptions = new HashMap<>();

    public RxManager() {
    }

    public void add(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    /**
     * Receives the RxBus events of the given type on the main thread until clear() or
     * clear(owner).
     */
    public <T> void on(Object owner, Class<T> type, Action1<T> onNext) {
        // Grouped per owner, so clear(owner) drops one owner's subscriptions and leaves the others
        // alone.
        busSubscriptions(owner).add(RxBus.getInstance().toObservable(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext));
    }

    public <T> void on(Object owner, Class<T> type, Action1<T> onNext, Action1<Throwable> onError) {
        busSubscriptions(owner).add(RxBus.getInstance().toObservable(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));
    }

    /**
     * Owners are matched with equals and hashCode. The map is not synchronized, so on(),
     * clear(owner) and clear() must not run at the same time.
     */
    private CompositeSubscription busSubscriptions(Object owner) {
        CompositeSubscription subscriptions = mBusSubscriptions.get(owner);
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
            mBusSubscriptions.put(owner, subscriptions);
        }
        return subscriptions;
    }

    /**
     * Unsubscribes the RxBus events that on() registered for owner.
     */
    public void clear(Object owner) {
        // Removed rather than only cleared, so a later on() for this owner starts a fresh group.
        CompositeSubscription subscriptions = mBusSubscriptions.remove(owner);
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Unsubscribes everything added so far: add() and every on().
     */
    public void clear() {
        // clear(), not unsubscribe(): an unsubscribed CompositeSubscription would unsubscribe
        // everything added to it later, so the manager could not be reused.
        mSubscriptions.clear();
        for (CompositeSubscription subscriptions : mBusSubscriptions.values()) {
            subscriptions.clear();
        }
        mBusSubscriptions.clear();
    }
}
