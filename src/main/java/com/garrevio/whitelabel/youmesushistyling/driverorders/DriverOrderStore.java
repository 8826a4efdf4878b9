package com.garrevio.whitelabel.youmesushistyling.driverorders;

import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * The driver's orders and cash owed, as the driver use cases last received them, shared by the
 * driver activity and its screens. Changes are announced through observeChanges():
 * 0 the store was reset and will be reloaded in full, 1 orders or cash owed changed,
 * 2 a reload started, 3 the reload finished.
 */
public class DriverOrderStore {

    public static final int CHANGE_RESET = 0;
    public static final int CHANGE_UPDATED = 1;
    public static final int CHANGE_LOADING_STARTED = 2;
    public static final int CHANGE_LOADING_FINISHED = 3;

    /**
     * Cash the driver holds per store. Null until the server has sent it. Replaced as a whole, so
     * readers keep a consistent array.
     */
    public volatile CashOwedItem[] cashOwedItems;

    // Orders by id, in the order the server sent them
    private final Map<Integer, DriverOrder> orders = new LinkedHashMap<>();
    // When each order was set en route on this device
    private final Map<Integer, org.joda.time.DateTime> enRouteTimes = new HashMap<>();
    // Orders whose early-delivery warning the driver has confirmed
    private final Set<Integer> acknowledgedWarnings = new HashSet<>();
    // Set by notifyReset: the next order list replaces everything held
    private boolean resetPending;

    private final Subject<Integer, Integer> changes = PublishSubject.<Integer>create().toSerialized();

    /**
     * Change codes (see the class comment), delivered on the main thread.
     */
    public Observable<Integer> observeChanges() {
        return changes.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks for a full reload. The orders held stay shown until the next order list arrives, which
     * then replaces them all; until then getOrderNotes() is null so the server sends every order.
     */
    public void notifyReset() {
        synchronized (this) {
            resetPending = true;
        }
        changes.onNext(CHANGE_RESET);
    }

    public void notifyLoadingStarted() {
        changes.onNext(CHANGE_LOADING_STARTED);
    }

    public void notifyLoadingFinished() {
        changes.onNext(CHANGE_LOADING_FINISHED);
    }

    /**
     * The orders this device knows, as order id to the last update time the server gave it, so
     * the server sends only new, changed and removed orders. Null when no order is known or a full
     * reload is pending.
     */
    public synchronized Map<String, String> getOrderNotes() {
        if (resetPending || orders.isEmpty()) {
            return null;
        }
        Map<String, String> known = new HashMap<>();
        for (DriverOrder order : orders.values()) {
            known.put(String.valueOf(order.id), order.lastUpdatedTime != null ? order.lastUpdatedTime : "");
        }
        return known;
    }

    /**
     * A null array leaves the cash owed as it is.
     */
    public void setCashOwedItems(UCGetDriverOrders.JCashOwedItem[] jItems) {
        if (jItems == null) {
            return;
        }
        CashOwedItem[] items = new CashOwedItem[jItems.length];
        for (int i = 0; i < jItems.length; i++) {
            items[i] = new CashOwedItem(jItems[i]);
        }
        cashOwedItems = items;
    }

    /**
     * Adds or replaces the orders sent and drops the removed ids. After notifyReset every order
     * not in newOrUpdated is dropped too.
     */
    public void replaceOrders(UCGetDriverOrders.JDriverOrder[] newOrUpdated, Integer[] removed) {
        synchronized (this) {
            if (resetPending) {
                orders.clear();
                resetPending = false;
            }
            if (newOrUpdated != null) {
                for (UCGetDriverOrders.JDriverOrder jOrder : newOrUpdated) {
                    if (jOrder != null) {
                        orders.put(jOrder.id, new DriverOrder(jOrder));
                    }
                }
            }
            if (removed != null) {
                for (Integer id : removed) {
                    if (id != null) {
                        orders.remove(id);
                        enRouteTimes.remove(id);
                        acknowledgedWarnings.remove(id);
                    }
                }
            }
        }
        changes.onNext(CHANGE_UPDATED);
    }

    /**
     * Adds or replaces one order.
     */
    public void updateOrder(UCGetDriverOrders.JDriverOrder jOrder) {
        if (jOrder == null) {
            return;
        }
        synchronized (this) {
            orders.put(jOrder.id, new DriverOrder(jOrder));
        }
        changes.onNext(CHANGE_UPDATED);
    }

    /**
     * The order with this id, or null.
     */
    public synchronized DriverOrder findOrder(int orderId) {
        return orders.get(orderId);
    }

    /**
     * Orders of one status grouped by the store they come from (the driver's pickup run), each
     * group sorted by estimated delivery time. Always a new map with new lists, never null.
     */
    public synchronized Map<String, List<DriverOrder>> groupOrdersByRoute(String status) {
        Map<String, List<DriverOrder>> groups = new LinkedHashMap<>();
        for (DriverOrder order : orders.values()) {
            if (status != null && status.equals(order.status)) {
                String route = order.storeName != null ? order.storeName : "";
                List<DriverOrder> group = groups.get(route);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(route, group);
                }
                group.add(order);
            }
        }
        for (List<DriverOrder> group : groups.values()) {
            Collections.sort(group, DriverOrderStore::compareDeliveryTimes);
        }
        return groups;
    }

    // Orders without an estimated time go last
    private static int compareDeliveryTimes(DriverOrder a, DriverOrder b) {
        if (a.estimatedDeliveryDateTime == null) {
            return b.estimatedDeliveryDateTime == null ? 0 : 1;
        }
        if (b.estimatedDeliveryDateTime == null) {
            return -1;
        }
        return a.estimatedDeliveryDateTime.compareTo(b.estimatedDeliveryDateTime);
    }

    /**
     * Finished orders: delivered ("processed") or given up ("unableToDeliver"). A new list.
     */
    public synchronized List<DriverOrder> getProcessedOrders() {
        List<DriverOrder> result = new ArrayList<>();
        for (DriverOrder order : orders.values()) {
            if (isFinished(order)) {
                result.add(order);
            }
        }
        return result;
    }

    public synchronized boolean hasProcessedOrders() {
        for (DriverOrder order : orders.values()) {
            if (isFinished(order)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True while an order is pending, accepted or en route.
     */
    public synchronized boolean hasActiveOrder() {
        for (DriverOrder order : orders.values()) {
            if ("pending".equals(order.status) || "accepted".equals(order.status) || "enRoute".equals(order.status)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isFinished(DriverOrder order) {
        return "processed".equals(order.status) || "unableToDeliver".equals(order.status);
    }

    /**
     * Sum of the cash owed to every store, 0 when none is known.
     */
    public float getCashOwedTotal() {
        CashOwedItem[] items = cashOwedItems;
        float total = 0f;
        if (items != null) {
            for (CashOwedItem item : items) {
                if (item.cashOwed > 0) {
                    total += item.cashOwed;
                }
            }
        }
        return total;
    }

    public boolean hasCashOwed() {
        return getCashOwedTotal() > 0f;
    }

    /**
     * Records when the order was set en route on this device.
     */
    public synchronized void setOrderTime(int orderId, org.joda.time.DateTime time) {
        enRouteTimes.put(orderId, time);
    }

    /**
     * When the order was set en route on this device, or null.
     */
    public synchronized org.joda.time.DateTime getEnRouteTime(int orderId) {
        return enRouteTimes.get(orderId);
    }

    public synchronized boolean isWarningAcknowledged(int orderId) {
        return acknowledgedWarnings.contains(orderId);
    }

    public synchronized void acknowledgeWarning(int orderId) {
        acknowledgedWarnings.add(orderId);
    }
}
