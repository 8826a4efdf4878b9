/*
 * Renders an order that could not be delivered. It hides the cash, main action and
 * unable-to-deliver buttons, and shows the processed end time, a reason label and the driver's
 * notes in red where present. It also wires the notes button to open this order's notes.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails;

import android.view.View;

import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrder;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.UnableToDeliverReasons;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.DriverOrderNotesFragment;

import uk.co.hungrrr.foodappe.R;

public class UnableToDeliverOrderState extends OrderDetailsState {
    UnableToDeliverOrderState(DriverOrderDetailsFragment fragment, DriverOrder order){
        super(fragment, order);
    }

    @Override
    public void render(){
        super.render();

        fragment.btnCashAccepted.setVisibility(View.INVISIBLE);
        fragment.btnOrderDelivered.setVisibility(View.GONE);
        fragment.btnUnableToDeliver.setVisibility(View.GONE);

        // The time text goes into the estimated-time view. With no end time it reads "Time N/A",
        // and its color is not changed here.
        if(order.processedEndTime != null){
            final String processedTimeText = app.formatTime(order.processedEndTime);
            fragment.tvEstimatedTime.setText(processedTimeText);
            fragment.tvEstimatedTime.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.red));
        }
        else
            fragment.tvEstimatedTime.setText("Time N/A");

        // The reason view shows only when a reason code exists; otherwise it is hidden along with
        // its text.
        if(order.undeliveredType != null){
            fragment.tvDeliveredInfo.setVisibility(View.VISIBLE);

            String label = "Delivered info not available";

            // A linear search of the known reasons by exact code: the first match supplies the
            // label, and a code with no match keeps the fallback text.
            for (UnableToDeliverReasons.UnableToDeliverReason r : UnableToDeliverReasons.reasons) {
                if(r.code.equals(order.undeliveredType)){
                    label = r.label;
                    break;
                }
            }

            fragment.tvDeliveredInfo.setText(label);
            fragment.tvDeliveredInfo.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(),R.color.red));

        } else {
            fragment.tvDeliveredInfo.setVisibility(View.GONE);
        }

        // Notes are shown only when non-null; null hides the view.
        if(order.undeliveredNotes != null){
            fragment.tvUndeliveredNotes.setVisibility(View.VISIBLE);
            fragment.tvUndeliveredNotes.setText(order.undeliveredNotes);
            fragment.tvUndeliveredNotes.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.red));
        } else {
            fragment.tvUndeliveredNotes.setVisibility(View.GONE);
        }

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
