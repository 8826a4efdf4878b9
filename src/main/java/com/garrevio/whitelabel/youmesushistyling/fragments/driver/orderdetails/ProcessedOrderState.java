/*
 * Renders a completed order. It hides the cash, main action and unable-to-deliver buttons, shows
 * the estimated time and the processed end time in green through the shared formatter, and wires
 * the notes button to open this order's notes.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails;

import android.view.View;

import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrder;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.DriverOrderNotesFragment;

import uk.co.hungrrr.foodappe.R;

public class ProcessedOrderState extends OrderDetailsState {
    ProcessedOrderState(DriverOrderDetailsFragment fragment, DriverOrder order){
        super(fragment, order);
    }

    @Override
    public void render(){
        super.render();

        // The cash button is hidden here and again by the base updatePaymentControls called at the
        // end.
        fragment.btnCashAccepted.setVisibility(View.INVISIBLE);
        fragment.btnOrderDelivered.setVisibility(View.GONE);
        fragment.btnUnableToDeliver.setVisibility(View.GONE);

        final String estimatedTimeText = app.formatTime(order.estimatedDeliveryTime);

        fragment.tvEstimatedTime.setText("Estimated: " + estimatedTimeText);

        // With no processed end time, the label still shows, as just "Delivered: " with nothing
        // after it.
        if(order.processedEndTime != null){
            final String processedTimeText = app.formatTime(order.processedEndTime);
            fragment.tvDeliveredInfo.setText("Delivered: " +  processedTimeText);
        } else {
            fragment.tvDeliveredInfo.setText("Delivered: ");
        }

        // Both time texts are colored green whether or not a processed time exists.
        fragment.tvEstimatedTime.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(),R.color.green));
        fragment.tvDeliveredInfo.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(),R.color.green));

        fragment.btnOrderDelivered.setVisibility(View.GONE);
        fragment.btnOrderNotes.setVisibility(View.VISIBLE);
        fragment.btnOrderNotes.setOnClickListener(this::onNotesClick);

        updatePaymentControls();
    }

    private void onNotesClick(View view){
        openNotes();
    }

    private void openNotes() {
        fragment.navigateTo(DriverOrderNotesFragment.class,
                DriverOrderNotesFragment.createArguments(fragment.getTabIndex(), order.id));
    }
}
