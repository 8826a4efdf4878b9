/*
 * Connects OrderMethodPickerDialog's inflated dialog view to its fields. The headline and three
 * buttons are looked up by id and cast, and each button's click goes to chooseDeliveryAgent,
 * chooseCollection or cancelDialog. Each button view is also kept in its own field so unbind can
 * detach its listener after nulling the dialog's fields. unbind can run only once.
 */
package com.garrevio.whitelabel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class OrderMethodPickerDialog_ViewBinding implements Unbinder {
    private OrderMethodPickerDialog target;

    private View deliveryAgentView;
    private View collectionView;
    private View cancelView;

    public OrderMethodPickerDialog_ViewBinding(OrderMethodPickerDialog target, View view) {
        this.target = target;

        // A missing id or wrong type throws here with the field named, so the layout and the
        // fields must stay in step.
        target.tvOrderMethodHeadline = Utils.findRequiredViewAsType(view, R.id.tvOrderMethodHeadline, "field 'tvOrderMethodHeadline'", TextView.class);

        // The local variable button is reused for all three buttons; each is saved to its own
        // field before being reassigned.
        View button = Utils.findRequiredView(view, R.id.btnOrderMethodDeliveryAgent, "field 'btnOrderMethodDeliveryAgent' and method 'chooseDeliveryAgent'");
        target.btnOrderMethodDeliveryAgent = Utils.castView(button, R.id.btnOrderMethodDeliveryAgent, "field 'btnOrderMethodDeliveryAgent'", Button.class);
        deliveryAgentView = button;
        // The debouncing listener ignores a click that comes while an earlier one is still being
        // handled.
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.chooseDeliveryAgent();
            }
        });

        button = Utils.findRequiredView(view, R.id.btnOrderMethodCollection, "field 'btnOrderMethodCollection' and method 'chooseCollection'");
        target.btnOrderMethodCollection = Utils.castView(button, R.id.btnOrderMethodCollection, "field 'btnOrderMethodCollection'", Button.class);
        collectionView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.chooseCollection();
            }
        });

        button = Utils.findRequiredView(view, R.id.btnCancel, "field 'btnCancel' and method 'cancelDialog'");
        target.btnCancel = Utils.castView(button, R.id.btnCancel, "field 'btnCancel'", Button.class);
        cancelView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.cancelDialog();
            }
        });
    }

    @Override
    public void unbind() {
        OrderMethodPickerDialog target = this.target;
        // Clearing target first makes a repeated unbind throw rather than act on a cleared dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderMethodHeadline = null;
        target.btnOrderMethodDeliveryAgent = null;
        target.btnOrderMethodCollection = null;
        target.btnCancel = null;

        deliveryAgentView.setOnClickListener(null);
        deliveryAgentView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
