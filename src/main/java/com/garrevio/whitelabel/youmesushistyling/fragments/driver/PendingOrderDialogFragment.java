/*
 * Shows a dialog asking whether to accept or decline a pending driver order, with three buttons
 * taken from a custom layout. newInstance hands over the order and listener as plain fields, and
 * onCreate retains the instance so those fields stay with it across configuration changes. Each
 * button click goes through onClick, which tells the listener the outcome.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrder;

import uk.co.hungrrr.foodappe.R;

public class PendingOrderDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    private DriverOrder order;
    private OrderActionListener listener;

    /**
     * Sets fields directly instead of through a Bundle, so order and listener exist only in this
     * object and depend on it being retained.
     */
    public static PendingOrderDialogFragment newInstance(DriverOrder order, OrderActionListener listener) {
        PendingOrderDialogFragment diag = new PendingOrderDialogFragment();
        diag.order = order;
        diag.listener = listener;
        return diag;
    }
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireActivity());
        // Inflated with a null parent because the AlertDialog provides its own container, so
        // layout params on the root are not applied.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.pending_driver_order_dialog, null);
        view.findViewById(R.id.btnAcceptOrder).setOnClickListener(this);
        view.findViewById(R.id.btnDeclineOrder).setOnClickListener(this);
        // All three buttons share this fragment as their click listener and are told apart by id.
        view.findViewById(R.id.btnCancelAction).setOnClickListener(this);
        builder.setMessage("Accept or Decline order?")
                .setView(view);
        androidx.appcompat.app.AlertDialog diag = builder.create();
        return diag;
    }

    /**
     * Accept and decline report to the listener before calling dismiss(). With no listener they do
     * nothing. Cancel always calls dismiss() without a callback.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAcceptOrder) {
            if (listener != null) {
                listener.onAccept(order);
                dismiss();
            }
        } else if (v.getId() == R.id.btnDeclineOrder) {
            if (listener != null) {
                listener.onDecline(order);
                dismiss();
            }
        } else if (v.getId() == R.id.btnCancelAction) {
            dismiss();
        }
    }

    public static interface OrderActionListener {
        void onAccept(DriverOrder order);
        void onDecline(DriverOrder order);
    }
}
