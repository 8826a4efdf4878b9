/*
 * Binds SteppedOptionsFragment's views from an inflated layout and routes taps on the update
 * button to onUpdateOptions; unbind clears the same references and the listener, and may run only
 * once per binding.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public final class SteppedOptionsFragment_ViewBinding implements Unbinder {
    private SteppedOptionsFragment target;

    private View updateOptionsView;

    public SteppedOptionsFragment_ViewBinding(final SteppedOptionsFragment target, final View source) {
        this.target = target;

        target.layoutRoot = Utils.findRequiredView(source, R.id.llRoot, "field 'layoutRoot'");
        target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rvOptions, "field 'rvOptions'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click handler, hence the combined description
        // used in the error message.
        view = Utils.findRequiredView(source, R.id.btnUpdateOptions, "field 'btnUpdateOptions' and method 'onUpdateOptions'");
        target.btnUpdateOptions = Utils.castView(view, R.id.btnUpdateOptions, "field 'btnUpdateOptions'", Button.class);
        updateOptionsView = view;
        // ButterKnife's debouncing listener ignores repeated taps in quick succession, so a burst
        // of taps does not run onUpdateOptions several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onUpdateOptions();
            }
        });
    }

    @Override
    public void unbind() {
        final SteppedOptionsFragment target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.layoutRoot = null;
            target.rvOptions = null;
            target.btnUpdateOptions = null;
            // The stored button reference lets the listener be removed even after the target's
            // field is cleared.
            updateOptionsView.setOnClickListener(null);
            updateOptionsView = null;
        }
    }
}
