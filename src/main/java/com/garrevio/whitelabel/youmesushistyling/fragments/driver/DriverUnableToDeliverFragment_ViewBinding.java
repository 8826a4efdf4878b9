/*
 * Connects DriverUnableToDeliverFragment's view fields to a view hierarchy and later clears them.
 * The constructor looks up each view id in source and stores the view in the fragment. unbind
 * nulls the same fields so the fragment stops holding the views. An instance can be unbound only
 * once.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class DriverUnableToDeliverFragment_ViewBinding implements Unbinder {
    private DriverUnableToDeliverFragment target;

    public DriverUnableToDeliverFragment_ViewBinding(DriverUnableToDeliverFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source, or, for the typed lookups, if the
        // view is of another class. The quoted field name is used in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // toolbarDivider is looked up as a plain View, so a view of any type with that id is
        // accepted.
        target.toolbarDivider = Utils.findRequiredView(source, R.id.toolbarDivider, "field 'toolbarDivider'");
        target.ivDriverIcon = Utils.findRequiredViewAsType(source, R.id.ivDriverIcon, "field 'ivDriverIcon'", ImageView.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
        target.ivDriverLocation = Utils.findRequiredViewAsType(source, R.id.ivDriverLocation, "field 'ivDriverLocation'", ImageView.class);
        target.llDriverToolbar = Utils.findRequiredViewAsType(source, R.id.llDriverToolbar, "field 'llDriverToolbar'", LinearLayout.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
        target.etUnableToDeliverExplanation = Utils.findRequiredViewAsType(source, R.id.etUnableToDeliverExplanation, "field 'etUnableToDeliverExplanation'", EditText.class);
        target.btnUnableToDeliver = Utils.findRequiredViewAsType(source, R.id.btnUnableToDeliver, "field 'btnUnableToDeliver'", Button.class);
    }

    @Override
    public void unbind() {
        // Copying the target to a local and clearing the field first makes a second unbind hit the
        // exception below instead of touching the fragment again.
        DriverUnableToDeliverFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor, so the views can be garbage-collected while
        // the fragment object lives on.
        target.toolbar = null;
        target.toolbarDivider = null;
        target.ivDriverIcon = null;
        target.tvDriverName = null;
        target.ivDriverLocation = null;
        target.llDriverToolbar = null;
        target.spinner = null;
        target.etUnableToDeliverExplanation = null;
        target.btnUnableToDeliver = null;
    }
}
