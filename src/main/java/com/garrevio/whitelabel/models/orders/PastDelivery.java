/*
 * Copies the delivery part of a parsed past order into immutable fields, flattening the optional
 * delivery address into separate name and address fields.
 */
package com.garrevio.whitelabel.models.orders;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;

public final class PastDelivery {
    public final String name;

    public final double cost;

    public final String requestedDate;

    public final String requestedTime;

    public final boolean collection;

    public final String tableName;

    public final String policyText;

    public final double driverTip;

    public final String firstName;

    public final String lastName;

    public final String address1;

    public final String address2;

    public final String city;

    public final String postcode;

    /**
     * Package-private; only PastOrder creates it, and only when the parsed order has a delivery.
     */
    PastDelivery(UCMyOrdersGet.JPastDelivery delivery) {
        this.name = delivery.name;
        this.cost = delivery.cost;
        if (delivery.requestedDate != null) {
            this.requestedDate = delivery.requestedDate;
        } else {
            this.requestedDate = null;
        }
        this.requestedTime= delivery.requestedTime;
        // True for a collected order; PastOrder.isOutForDelivery returns false whenever it is set.
        this.collection = delivery.isCollection;
        this.tableName = delivery.tableName;
        this.policyText = delivery.deliveryPolicyText;
        this.driverTip = delivery.driverTip;
        // Without an address, all six address fields are null, so callers must null-check each of
        // them even when the delivery itself exists.
        if (delivery.deliveryAddress != null) {
            this.firstName = delivery.deliveryAddress.firstname;
            this.lastName = delivery.deliveryAddress.lastname;
            this.address1 = delivery.deliveryAddress.address1;
            this.address2 = delivery.deliveryAddress.address2;
            this.city = delivery.deliveryAddress.city;
            this.postcode = delivery.deliveryAddress.postcode;
        } else {
            this.firstName = null;
            this.lastName = null;
            this.address1 = null;
            this.address2 = null;
            this.city = null;
            this.postcode = null;
        }
    }
}
