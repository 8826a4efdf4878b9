/*
 * Renders a pending order by setting the payment label, hiding the main action and notes buttons,
 * and showing the label in place of the cash button.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails;

import android.view.View;

import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrder;

public class PendingOrderState extends OrderDetailsState {
    PendingOrderState(DriverOrderDetailsFragment fragment, DriverOrder order){
        super(fragment, order);
    }

    @Override
    public void render(){
        super.render();

        fragment.btnOrderDelivered.setVisibility(View.GONE);
        fragment.btnOrderNotes.setVisibility(View.GONE);

        updatePaymentControls();
    }
}
