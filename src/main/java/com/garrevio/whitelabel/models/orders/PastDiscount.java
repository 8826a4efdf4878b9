/*
 * Immutable name and value of one discount on a past order, copied from parsed order data.
 */
package com.garrevio.whitelabel.models.orders;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;

public final class PastDiscount {
    public final String name;

    public final double value;

    PastDiscount(UCMyOrdersGet.JPastOrderDiscount discount) {
        name = discount.name;
        value = discount.value;
    }
}
