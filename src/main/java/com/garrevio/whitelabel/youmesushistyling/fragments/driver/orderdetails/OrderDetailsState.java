/*
 * Base of the order details states. create picks a subclass from the order's status string. Each
 * subclass's render calls the base render for the payment label before setting up its own buttons
 * and texts, and ends with updatePaymentControls.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails;

import android.view.View;

import com.garrevio.whitelabel.DateFormatter;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrder;

import uk.co.hungrrr.foodappe.R;

public class OrderDetailsState {

    /**
     * Shared formatter that the processed and unable-to-deliver states use for their time texts.
     */
    DateFormatter app = DateFormatter.getInstance();

    DriverOrderDetailsFragment fragment;
    DriverOrder order;
    boolean cashPayment;

    /**
     * Returns null for a null order, a null status or any status other than the five listed, so
     * callers must handle null. Matching is exact and case-sensitive.
     */
    static OrderDetailsState create(DriverOrderDetailsFragment fragment, DriverOrder order){

        if(order != null && order.status != null){
           switch (order.status){
               case "pending":
                   return new PendingOrderState(fragment, order);
               case "accepted":
                   return new AcceptedOrderState(fragment, order);
               case "enRoute":
                   return new EnRouteOrderState(fragment, order);
               case "unableToDeliver":
                   return new UnableToDeliverOrderState(fragment, order);
               case "processed":
                   return new ProcessedOrderState(fragment, order);
           }
        }

        return null;
    }

    OrderDetailsState(DriverOrderDetailsFragment fragment, DriverOrder order){
        this.fragment = fragment;
        this.order = order;

        // Throws if paymentType is null; any value other than "cash" counts as prepaid.
        cashPayment = this.order.paymentType.equals("cash");
    }

    public void render(){
        fragment.tvLabelPaymentType.setText(
                cashPayment ? R.string.driver_order_details_payment_label_cash
                        : R.string.driver_order_details_payment_label_prepaid);
    }

    /**
     * Default for every state except en route: the cash button stays hidden and the payment label
     * visible.
     */
    public void updatePaymentControls(){
        fragment.btnCashAccepted.setVisibility(View.INVISIBLE);
        fragment.tvLabelPaymentType.setVisibility(View.VISIBLE);
    }
}
