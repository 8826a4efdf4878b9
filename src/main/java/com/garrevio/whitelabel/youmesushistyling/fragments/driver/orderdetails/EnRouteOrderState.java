/*
 * Renders an en-route order and drives its completion. render works out which checks apply (age,
 * signature, photo) from the fragment's delivery policy and whether the order has flagged items.
 * It stores the results in fields that updatePaymentControls and submitDelivery read later, so
 * render must run before either is used. Pressing the main button may first show a warning. It
 * then either starts the age proof flow, blocks on unconfirmed cash, or asks for confirmation
 * before setting the order to "processed".
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails;

import android.graphics.PorterDuff;
import android.view.View;

import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.delivery.AgeVerificationMode;
import com.garrevio.whitelabel.models.delivery.DeliveryPolicy;
import com.garrevio.whitelabel.youmesushistyling.driverorders.AgeProofFlow;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrder;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverEnRouteWarningDialog;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.DriverOrderNotesFragment;

import uk.co.hungrrr.foodappe.R;

public class EnRouteOrderState extends OrderDetailsState {

    /**
     * Set only by the cash-accepted button and cleared on every render, so after a re-render the
     * driver must confirm cash again.
     */
    private boolean cashAccepted;
    private boolean signatureRequired;
    private boolean photoRequired;
    private boolean ageCheckRequired;
    /**
     * True when any of the three checks applies. It switches the main button label, keeps the cash
     * button hidden and routes submission into the proof flow.
     */
    private boolean anyVerificationRequired;

    private DeliveryPolicy deliveryPolicy;

    EnRouteOrderState(DriverOrderDetailsFragment fragment, DriverOrder order){
        super(fragment, order);
    }

    @Override
    public void render(){
        super.render();

        cashAccepted = false;
        fragment.btnOrderDelivered.setOnClickListener(this::onDeliveredClick);
        fragment.btnUnableToDeliver.getBackground().setColorFilter(-0x21a694, PorterDuff.Mode.MULTIPLY);

        fragment.tvEstimatedTime.setVisibility(View.GONE);
        fragment.tvDeliveredInfo.setVisibility(View.GONE);
        fragment.tvUndeliveredNotes.setVisibility(View.GONE);
        fragment.btnOrderDelivered.setVisibility(View.VISIBLE);
        fragment.btnOrderDelivered.getBackground().setColorFilter(-0xc95491, PorterDuff.Mode.MULTIPLY);

        deliveryPolicy = fragment.getSummary();

        AgeVerificationMode policyType = deliveryPolicy.getAgeVerificationMode();
        boolean hasFlagged = order.hasAnyFlaggedItem();

        // The age check applies for ALWAYS, or for PROOF_OF_AGE only when at least one item is
        // flagged; any other mode never requires it.
        ageCheckRequired = policyType == AgeVerificationMode.ALWAYS
                || (policyType == AgeVerificationMode.PROOF_OF_AGE && hasFlagged);

        // Signature and photo each need both the policy setting and a flagged item. With no
        // flagged items, only an ALWAYS age mode can require verification.
        signatureRequired = deliveryPolicy.isSignatureRequired()
                && hasFlagged;

        photoRequired = deliveryPolicy.isPhotoRequired()
                && hasFlagged;

        anyVerificationRequired = ageCheckRequired || signatureRequired || photoRequired;

        // The cash button gets a handler only when no verification applies, which matches
        // updatePaymentControls, since that method only shows the button in that case.
        if(!anyVerificationRequired){
            fragment.btnCashAccepted.setOnClickListener(this::onCashAcceptedClick);
        }

        fragment.btnOrderDelivered.setText(
                anyVerificationRequired
                        ? R.string.driver_order_details_order_arrived
                        : R.string.driver_order_details_order_delivered);

        fragment.btnOrderNotes.setVisibility(View.VISIBLE);
        fragment.btnOrderNotes.setOnClickListener(this::onNotesClick);

        updatePaymentControls();
    }

    private void onDeliveredClick(View view){
        confirmEnRoute();
    }

    private void onCashAcceptedClick(View view){
        cashAccepted = true;
        updatePaymentControls();
    }

    private void onNotesClick(View view){
        openNotes();
    }

    @Override
    public void updatePaymentControls(){
        // The cash button replaces the payment label only for a cash order with no verification
        // whose cash is not yet confirmed. Once the driver taps it, cashAccepted turns true and
        // the label returns.
        if(!anyVerificationRequired && cashPayment && !cashAccepted){
            fragment.btnCashAccepted.setVisibility(View.VISIBLE);
            fragment.tvLabelPaymentType.setVisibility(View.INVISIBLE);
        } else {
            fragment.btnCashAccepted.setVisibility(View.INVISIBLE);
            fragment.tvLabelPaymentType.setVisibility(View.VISIBLE);
        }
    }

    private void confirmEnRoute(){
        final int orderId = order.id;
        org.joda.time.DateTime marked = fragment.orderRepository.getEnRouteTime(orderId);

        // The warning shows only when an en-route time is stored, now is before that time plus 60
        // 000 ms, and this order's warning was not acknowledged. For example, marked 30 seconds
        // ago gives the dialog, while 90 seconds ago goes straight to submitDelivery.
        if(marked != null
                && AppUtils.now().isBefore(marked.plusMillis(60*1000))
                && !fragment.orderRepository.isWarningAcknowledged(orderId)) {
            DriverEnRouteWarningDialog.newInstance(() -> onEnRouteWarningConfirmed(orderId))
                    .show(fragment.requireActivity().getSupportFragmentManager(), DriverEnRouteWarningDialog.class.getSimpleName());
        } else {
            submitDelivery();
        }
    }

    private void onEnRouteWarningConfirmed(final int orderId){
        // Recording the acknowledgement first means a later press within the same minute skips the
        // dialog.
        fragment.orderRepository.acknowledgeWarning(orderId);
        submitDelivery();
    }

    private void submitDelivery(){
        double original = order.totalCost;
        double refund = order.getFlaggedAmountTotal();
        // Cash due is the total minus the flagged items' amount. For example, 30.00 total with
        // 8.00 flagged gives 22.00, which both the message and the proof flow receive.
        double cashDue = original - refund;
        String cashDueText = PriceFormatter.format(cashDue);
        String summary = buildCashSummary(original, refund, cashDue);

        if(anyVerificationRequired){
            AgeProofFlow flow =  fragment.getOrderEventBus();

            // If the fragment returns no flow, the press has no effect. Otherwise the flow is
            // reset before setup and started only after it.
            if(flow != null){
                flow.reset();

                flow.setup(fragment.requireContext(),
                        order.id,
                        order.getMaxFlaggedValue(),
                        deliveryPolicy.getAgeCheckSetting(),
                        cashPayment,
                        cashDue,
                        summary,
                        // needsIdType and needsDob: the age check asks for both; needsSignature
                        ageCheckRequired,
                        ageCheckRequired,
                        signatureRequired,
                        deliveryPolicy.getProofSetting());

                flow.startFlow();
            }
        } else if(cashPayment && !cashAccepted){
            fragment.showMessage(
                    fragment.getString(R.string.driver_cash_accepted_error_header, cashDueText),
                    fragment.getString(R.string.driver_cash_accepted_error_content),
                    null);

        } else {
            fragment.showConfirmation(R.string.driver_updating_order_to_delivered_warning_title,
                    R.string.driver_updating_order_to_delivered_warning_body,
                    "Delivered",
                    "Cancel",
                    new com.afollestad.materialdialogs.MaterialDialog.ButtonCallback(){
                        @Override
                        public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
                            // Only the positive button of the confirmation changes the status;
                            // cancelling leaves the order en route.
                            fragment.updateOrder(order.id, "processed");
                        }
                    });
        }
    }

    private void openNotes() {
        fragment.navigateTo(DriverOrderNotesFragment.class,
                DriverOrderNotesFragment.createArguments(fragment.getTabIndex(), order.id));
    }

    public String buildCashSummary(double original, double refund, double required){
        StringBuilder sb = new StringBuilder();

        // With a refund, the summary has four lines: original, refund, a dashed separator and the
        // amount required (for example 30.00, 8.00, ---, 22.00 after the prefixes). With a zero or
        // negative refund, it is only the required amount.
        if(refund > 0) {
            sb.append(fragment.getString(R.string.driver_app_cash_total_prefix_original))
                    .append(": ")
                    .append(PriceFormatter.format(original))
                    .append("\n")
                    .append(fragment.getString(R.string.driver_app_cash_total_prefix_refund))
                    .append(": ")
                    .append(PriceFormatter.format(refund))
                    .append("\n")
                    .append("---")
                    .append("\n")
                    .append(fragment.getString(R.string.driver_app_cash_total_prefix_required))
                    .append(": ")
                    .append(PriceFormatter.format(required));
        } else {
            sb.append(PriceFormatter.format(required));
        }

        return sb.toString();
    }
}
