/*
 * Connects the picker fragment to its inflated layout, which is done by ButterKnife.bind in
 * onViewCreated. It fills the toolbar, list and Done fields, sends Done and Clear taps to the
 * fragment's handlers, and reads the status bar height dimension. unbind undoes this once,
 * dropping the view fields and click listeners.
 */
package com.garrevio.whitelabel.fragments.cuisinepicker;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import uk.co.hungrrr.foodappe.R;

public class CuisinePickerFragment_ViewBinding implements Unbinder {
    private CuisinePickerFragment target;

    private View doneView;
    private View clearView;

    public CuisinePickerFragment_ViewBinding(final CuisinePickerFragment target, View view) {
        this.target = target;

        // A missing view or a view of the wrong type fails at once with an exception naming the
        // field.
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvCuisines = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rvCuisines, "field 'rvCuisines'", RecyclerView.class);
        // The Done view is both stored in a field and given a click handler, so it is looked up
        // once and kept for unbind.
        View view2 = butterknife.internal.Utils.findRequiredView(view, R.id.tvDone, "field 'tvDone' and method 'onDoneClicked'");
        target.tvDone = butterknife.internal.Utils.castView(view2, R.id.tvDone, "field 'tvDone'", TextView.class);
        this.doneView = view2;

        // The debouncing listener drops a click that arrives before the previous click has been
        // handled, so a double tap does not run onDoneClicked twice.
        this.doneView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoneClicked();
            }
        });

        // Clear has only a handler and no field, so the view is kept here just so unbind can
        // remove its listener.
        this.clearView = butterknife.internal.Utils.findRequiredView(view, R.id.tvClear, "method 'onClearClicked'");
        this.clearView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearClicked();
            }
        });

        Resources resources = view.getContext().getResources();
        // The dimension is resolved to whole pixels, which is what setMargins in onViewCreated
        // expects.
        target.statusBarHeight = resources.getDimensionPixelSize(R.dimen.status_bar_height);
    }

    @Override
    public void unbind() {
        CuisinePickerFragment target = this.target;
        // A second unbind is rejected, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvCuisines = null;
        target.tvDone = null;

        // Removing the listeners stops the views from keeping the fragment reachable after
        // unbinding.
        doneView.setOnClickListener(null);
        doneView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
