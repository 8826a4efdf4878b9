/*
 * Binds the dialog's four views by id into its fields and routes clicks on the two buttons to
 * onCancel and onAction; unbind reverses all of this. Each lookup fails with a message naming the
 * field when the id is missing or the view has the wrong type.
 */
package com.garrevio.whitelabel.fragments.deeplink;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class DeepLinkDialog_ViewBinding implements Unbinder {
    private DeepLinkDialog target;

    private View cancelView;
    private View actionView;

    public DeepLinkDialog_ViewBinding(DeepLinkDialog target, View source) {
        this.target = target;

        View view;
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCancel'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
        cancelView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onAction'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", TextView.class);
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAction();
            }
        });
    }

    @Override
    public void unbind() {
        DeepLinkDialog target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvContent = null;
        target.btnCancel = null;
        target.btnAction = null;

        // Detaching the listeners stops later clicks from reaching a dialog whose view fields are
        // now null.
        cancelView.setOnClickListener(null);
        cancelView = null;
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
