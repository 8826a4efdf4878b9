/*
 * Connects DriverEnRouteWarningDialog's three view fields to the inflated dialog layout and sends
 * confirm-button clicks to its onConfirm method. The constructor fails if an id is missing or a
 * view has the wrong type, and the quoted text names the field in that error. unbind nulls the
 * fields, removes the click listener and throws if it is called a second time.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class DriverEnRouteWarningDialog_ViewBinding implements Unbinder {
    private DriverEnRouteWarningDialog target;

    private View btnConfirmView;

    public DriverEnRouteWarningDialog_ViewBinding(final DriverEnRouteWarningDialog target, View source) {
        this.target = target;

        View view;
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        // Kept so unbind can detach the listener from the same view after the field has been
        // cleared.
        btnConfirmView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap does
        // not normally run onConfirm, and with it the caller's listener, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        DriverEnRouteWarningDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvContent = null;
        target.btnConfirm = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
