/*
 * Keeps the past orders, the selected index and extra order data, and broadcasts change codes
 * through a thread-serialized publish subject. selectIndex emits 0, setOrders emits 1 and clear
 * emits 2; observe delivers these codes on the Android main thread.
 */
package com.garrevio.whitelabel.models.orders;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.models.OrderExtras;

import rx.Observable;

public final class OrdersState extends rx.subjects.SerializedSubject<Integer, Integer> {

    private volatile boolean selected;

    private volatile int index;

    public volatile PastOrder[] orders;

    public volatile OrderExtras extras;

    public volatile Integer lastOrderId;

    public OrdersState() {
        // A PublishSubject passes on only items emitted after subscription, so a late subscriber
        // misses earlier codes.
        super(rx.subjects.PublishSubject.create());
        selected = false;
        index = 0;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Clears the selection without emitting anything, unlike clear.
     */
    public void reset() {
        selected = false;
        index = 0;
    }

    public void selectIndex(int index) {
        selected = true;
        this.index = index;
        this.onNext(0);
    }

    public void setOrders(UCMyOrdersGet.JPastOrder[] orders) {
        final int length = orders.length;
        items: {
            PastOrder[] pastOrders = new PastOrder[length];

            for (int i = 0; i < length; ++i) {
                pastOrders[i] = new PastOrder(orders[i]);
            }

            // The array is filled before being assigned to the volatile field, so readers never
            // see it half built.
            this.orders = pastOrders;
        }
        this.onNext(1);
    }

    public void clear() {
        reset();
        orders = null;
        this.onNext(2);
    }

    public Observable<Integer> observe() {
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
