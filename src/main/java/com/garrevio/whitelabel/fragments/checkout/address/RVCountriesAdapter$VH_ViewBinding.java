/*
 * Looks up a country row's TextView by id, stores it in the view holder's tvCountry field, and
 * clears that field again on unbind().
 */
package com.garrevio.whitelabel.fragments.checkout.address;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import uk.co.hungrrr.foodappe.R;

public class RVCountriesAdapter$VH_ViewBinding implements Unbinder {
    private RVCountriesAdapter.VH target;

    public RVCountriesAdapter$VH_ViewBinding(RVCountriesAdapter.VH target, View source) {
        this.target = target;

        // The lookup fails with an exception naming tvCountry if the id is missing or the view is
        // not a TextView.
        target.tvCountry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    }

    @Override
    public void unbind() {
        RVCountriesAdapter.VH target = this.target;
        // A second unbind() throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCountry = null;
    }
}
