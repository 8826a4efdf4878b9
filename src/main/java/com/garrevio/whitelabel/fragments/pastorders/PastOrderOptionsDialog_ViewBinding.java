/*
 * Connects the options dialog's two buttons to its fields and click methods. The constructor looks
 * up each required view in source, casts it to Button, stores it on the dialog and attaches a
 * debouncing listener that forwards to onViewDriverLocation() or onViewOrder(). unbind() undoes
 * all of this and can run only once.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class PastOrderOptionsDialog_ViewBinding implements Unbinder {

    private PastOrderOptionsDialog target;

    private View driverLocationView;
    private View orderView;

    public PastOrderOptionsDialog_ViewBinding(final PastOrderOptionsDialog target, View source) {
        this.target = target;
        View viewSource;
        // findRequiredView throws if the id is absent from source; the message names the field and
        // method that need it.
        target.btnViewDriverLocation = Utils.castView(viewSource = Utils.findRequiredView(source, R.id.btnViewDriverLocation, "field 'btnViewDriverLocation' and method 'onViewDriverLocation'"), R.id.btnViewDriverLocation, "field 'btnViewDriverLocation'", Button.class);
        // Kept so unbind() can detach the listener even after the dialog's field is cleared.
        driverLocationView = viewSource;
        // The debouncing listener drops extra clicks that arrive before the first one has been
        // handled.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewDriverLocation();
            }
        });
        target.btnViewOrder = Utils.castView(viewSource = Utils.findRequiredView(source, R.id.btnViewOrder, "field 'btnViewOrder' and method 'onViewOrder'"), R.id.btnViewOrder, "field 'btnViewOrder'", Button.class);
        orderView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewOrder();
            }
        });
    }

    @Override
    public void unbind() {
        PastOrderOptionsDialog target = this.target;
        // A null target means unbind() already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnViewDriverLocation = null;
        target.btnViewOrder = null;

        // Removing the listeners stops them from holding the dialog after unbinding.
        driverLocationView.setOnClickListener(null);
        driverLocationView = null;
        orderView.setOnClickListener(null);
        orderView = null;
    }
}
