/*
 * Asks the user to choose delivery through a named delivery agent or collection, or to cancel, and
 * reports the choice to a Listener. The agent name, collection flag and listener live in instance
 * fields set by newInstance, not in arguments. They survive only because the instance is retained
 * across configuration changes. The headline combines the store type name from BusinessProfile
 * with the agent name, and the collection button is removed when collection isn't allowed.
 */
package com.garrevio.whitelabel.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import uk.co.hungrrr.foodappe.R;

public class OrderMethodPickerDialog extends DialogFragment {

    @Inject
    BusinessProfile orderSettings;

    private String deliveryAgentName;
    private Listener listener;
    private boolean collectionAllowed;

    @BindView(R.id.tvOrderMethodHeadline)
    TextView tvOrderMethodHeadline;

    @BindView(R.id.btnOrderMethodDeliveryAgent)
    Button btnOrderMethodDeliveryAgent;

    @BindView(R.id.btnOrderMethodCollection)
    Button btnOrderMethodCollection;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    /**
     * The listener is required: the choose methods call it without a null check.
     */
    public static OrderMethodPickerDialog newInstance(String deliveryAgentName, boolean collectionAllowed, Listener listener) {
        OrderMethodPickerDialog dialog = new OrderMethodPickerDialog();
        dialog.deliveryAgentName = deliveryAgentName;
        dialog.listener = listener;
        dialog.collectionAllowed = collectionAllowed;
        return dialog;
    }

    /**
     * The same, with the flag first, as the store chooser passes it.
     */
    public static OrderMethodPickerDialog newInstance(boolean collectionAllowed, String deliveryAgentName, Listener listener) {
        return newInstance(deliveryAgentName, collectionAllowed, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps this instance, and with it the listener and the other fields, across
        // configuration changes such as rotation.
        setRetainInstance(true);
        // Restored by the system after the process was gone, the listener is lost: the dialog
        // closes instead of being shown.
        if (listener == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.order_method_picker_dialog_layout, null);
        ButterKnife.bind(this, dialogView);
        // Injection fills orderSettings, which the headline below reads, so it must come before
        // that call.
        AppComponentHolder.getComponent().inject(this);

        // Arguments are passed in a fixed order, store type name first and delivery agent name
        // second, to fill the headline template's placeholders.
        String headlineTemplate = getString(R.string.order_method_picker_headline,
                new Object[] { getString(orderSettings.getStoreTypeNameRes(false)), deliveryAgentName });
        tvOrderMethodHeadline.setText(headlineTemplate);
        btnOrderMethodDeliveryAgent.setText(getResources().getString(R.string.order_method_picker_delivery_agent, deliveryAgentName));
        // GONE rather than INVISIBLE, so the hidden collection button leaves no gap in the dialog.
        btnOrderMethodCollection.setVisibility(collectionAllowed ? View.VISIBLE : View.GONE);

        // The message above the custom view comes from resources; the view holds the headline and
        // the three buttons.
        builder.setMessage(getResources().getString(R.string.order_method_picker_message))
                .setView(dialogView);

        return builder.create();
    }

    @OnClick(R.id.btnOrderMethodDeliveryAgent)
    public void chooseDeliveryAgent() {
        // The listener hears the choice before the dialog closes. Cancel closes without calling
        // it.
        listener.onDeliveryAgentChosen();
        dismiss();
    }

    @OnClick(R.id.btnOrderMethodCollection)
    public void chooseCollection() {
        listener.onCollectionChosen();
        dismiss();
    }

    @OnClick(R.id.btnCancel)
    public void cancelDialog() {
        dismiss();
    }

    public interface Listener {
        void onDeliveryAgentChosen();
        void onCollectionChosen();
    }

    /**
     * The name the store chooser gives Listener.
     */
    public interface OrderMethodListener extends Listener {
    }
}
