/*
 * Renders the order details screen for an accepted order. After the base payment label, it tints
 * the unable-to-deliver and main action buttons, hides the time and outcome texts, and makes the
 * main button move the order to the "enroute" status. It also wires the notes button to open the
 * notes screen for this order and tab, then applies the base payment controls.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails;

import android.graphics.PorterDuff;
import android.view.View;

import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrder;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.DriverOrderNotesFragment;

import uk.co.hungrrr.foodappe.R;

public class AcceptedOrderState extends OrderDetailsState {

    AcceptedOrderState(DriverOrderDetailsFragment fragment, DriverOrder order){
        super(fragment, order);
    }

    @Override
    public void render(){
        super.render();

        // The main button advances the order rather than completing it, and its label is set below
        // to the en-route text.
        fragment.btnOrderDelivered.setOnClickListener(this::onDeliveredClick);

        fragment.btnUnableToDeliver.getBackground().setColorFilter(-0x21a694, PorterDuff.Mode.MULTIPLY);

        fragment.tvEstimatedTime.setVisibility(View.GONE);
        fragment.tvDeliveredInfo.setVisibility(View.GONE);
        fragment.tvUndeliveredNotes.setVisibility(View.GONE);
        fragment.btnOrderDelivered.setVisibility(View.VISIBLE);
        fragment.btnOrderDelivered.getBackground().setColorFilter(-0xe45d1b, PorterDuff.Mode.MULTIPLY);
        fragment.btnOrderDelivered.setText(R.string.driver_order_details_order_en_route);
        fragment.btnOrderNotes.setVisibility(View.VISIBLE);
        fragment.btnOrderNotes.setOnClickListener(this::onNotesClick);

        updatePaymentControls();
    }

    private void onDeliveredClick(View view){
        markEnRoute();
    }

    private void onNotesClick(View view){
        openNotes();
    }

    private void markEnRoute(){
        fragment.updateOrder(order.id, "enroute");
    }

    private void openNotes() {
        fragment.navigateTo(DriverOrderNotesFragment.class,
                DriverOrderNotesFragment.createArguments(fragment.getTabIndex(), order.id));
    }

}
