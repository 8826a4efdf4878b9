package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Tells every holder that orders changed on the server (for example when a push message about
 * an order arrives), so the driver's order list and the customer's order history reload. One
 * instance is shared by the driver activity, its order list, the customer's orders screen and the
 * messaging service.
 */
public class DriverDetailsStore {

    public static final int ORDERS_UPDATED = 0;

    private final Subject<Integer, Integer> updates = PublishSubject.<Integer>create().toSerialized();

    /**
     * Emits ORDERS_UPDATED on the main thread for each notifyOrdersUpdated().
     */
    public Observable<Integer> observe() {
        return updates.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * May be called from any thread.
     */
    public void notifyOrdersUpdated() {
        updates.onNext(ORDERS_UPDATED);
    }
}
