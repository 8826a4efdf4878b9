package com.garrevio.whitelabel.youmesushistyling.driverorders;

import com.garrevio.whitelabel.logic.usecases.orders.UCGetOrderCheckoutStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * The last checkout status received for each order, keyed by business order id.
 */
public class CheckoutStatusStore {

    private final Map<Integer, UCGetOrderCheckoutStatus.JCheckOutStatus> statuses = new HashMap<>();

    public synchronized void putCheckoutStatus(Integer businessOrderId, UCGetOrderCheckoutStatus.JCheckOutStatus status) {
        statuses.put(businessOrderId, status);
    }

    /**
     * The cached status of the order, or null when none was received.
     */
    public synchronized UCGetOrderCheckoutStatus.JCheckOutStatus getCheckoutStatus(int businessOrderId) {
        return statuses.get(businessOrderId);
    }
}
