/*
 * Connects GalleryCategoryFragment's three view fields to views in its inflated layout by id, and
 * clears them again on unbind.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public final class GalleryCategoryFragment_ViewBinding implements Unbinder {
    private GalleryCategoryFragment fragment;

    public GalleryCategoryFragment_ViewBinding(GalleryCategoryFragment fragment, View view) {
        this.fragment = fragment;

        // A required lookup fails at once when the id is missing from the view, and its message
        // names the field.
        fragment.rv = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'rv'", RecyclerView.class);
        fragment.llProgressBarContainer = Utils.findRequiredView(view, R.id.llProgressBarContainer, "field 'llProgressBarContainer'");
        fragment.pbIndeterminate = Utils.findRequiredViewAsType(view, R.id.pbIndeterminate, "field 'pbIndeterminate'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        GalleryCategoryFragment target = this.fragment;
        // A second unbind throws, because the first one set the fragment reference to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.rv = null;
        target.llProgressBarContainer = null;
        target.pbIndeterminate = null;
    }
}
