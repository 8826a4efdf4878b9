/*
 * Immutable name and cost of one past order surcharge, built by PastOrder.
 */
package com.garrevio.whitelabel.models.orders;

public final class Surcharge {
    public final String name;

    public final double cost;

    Surcharge(String name, double cost) {
        this.name = name;
        this.cost = cost;
    }
}
