/*
 * Shows a two-button options dialog for a past order. newInstance() stores the listener in a plain
 * field rather than in the arguments, and setRetainInstance(true) keeps that instance, and its
 * listener, across configuration changes. onCreateDialog() inflates the layout, binds the buttons
 * and their click handlers through the generated binding, runs dependency injection and wraps the
 * view in an AlertDialog.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import uk.co.hungrrr.foodappe.R;

/**
 * Two-button dialog for a past order. Each button notifies the listener, when one is set, and then
 * calls dismiss().
 */
public class PastOrderOptionsDialog extends DialogFragment {

    public static PastOrderOptionsDialog newInstance(OptionsListener listener) {
        PastOrderOptionsDialog dialog = new PastOrderOptionsDialog();
        dialog.listener = listener;
        return dialog;
    }

    @BindView(R.id.btnViewDriverLocation)
    Button btnViewDriverLocation;
    @BindView(R.id.btnViewOrder)
    Button btnViewOrder;

    BusinessProfile session;

    private OptionsListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance is what keeps the listener field alive across a rotation, since
        // it is not saved in the arguments.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // The root is null because the AlertDialog, not a parent view, hosts the layout.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.past_order_options_dialog, null);
        // Must run before any click, since it assigns the button fields and attaches the handlers
        // below.
        ButterKnife.bind(this, view);
        // Fills injected fields such as session.
        AppComponentHolder.getComponent().inject(this);
        builder.setView(view);
        return builder.create();
    }

    @OnClick(R.id.btnViewDriverLocation)
    public void onViewDriverLocation() {
        // Null if newInstance received null or the fragment was recreated. The click is then
        // dropped, but dismiss() still runs.
        if (listener != null) {
            listener.onDriverLocationClicked();
        }
        dismiss();
    }

    @OnClick(R.id.btnViewOrder)
    public void onViewOrder() {
        if (listener != null) {
            listener.onOrderClicked();
        }
        dismiss();
    }

    /**
     * Implemented by the caller; each method fires once per matching button press, just before the
     * dialog closes.
     */
    public interface OptionsListener {
        void onDriverLocationClicked();

        void onOrderClicked();
    }

}
