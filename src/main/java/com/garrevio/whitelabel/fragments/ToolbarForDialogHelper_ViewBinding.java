/*
 * Fills ToolbarForDialogHelper's four view fields from the layout passed to setup, and nulls them
 * again in unbind. A lookup throws when an id is missing or of the wrong type. No click listeners
 * are set, so unbind only clears fields, and it can run only once.
 */
package com.garrevio.whitelabel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class ToolbarForDialogHelper_ViewBinding implements Unbinder {
    private ToolbarForDialogHelper target;

    public ToolbarForDialogHelper_ViewBinding(ToolbarForDialogHelper target, View view) {
        this.target = target;
        // This field is a plain View, so it is looked up without a type cast.
        target.statusBarHeightAdjustement = Utils.findRequiredView(view, R.id.statusBarHeightAdjustement, "field 'statusBarHeightAdjustement'");
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarLogoView = Utils.findRequiredViewAsType(view, R.id.ivLogo, "field 'toolbarLogoView'", ImageView.class);
        target.toolbarTitleView = Utils.findRequiredViewAsType(view, R.id.toolbarTitle, "field 'toolbarTitleView'", TextView.class);
    }

    @Override
    public void unbind() {
        ToolbarForDialogHelper target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarHeightAdjustement = null;
        target.toolbar = null;
        target.toolbarLogoView = null;
        target.toolbarTitleView = null;
    }
}
