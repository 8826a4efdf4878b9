/*
 * Binds the tvCategoryName text view of a DeliveryCategoryHolder when constructed, and clears that
 * field again in unbind, which throws if it is called a second time.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public final class StoreAdapter$DeliveryCategoryHolder_ViewBinding implements Unbinder {

    private StoreAdapter.DeliveryCategoryHolder target;

    public StoreAdapter$DeliveryCategoryHolder_ViewBinding(StoreAdapter.DeliveryCategoryHolder target, View source) {
        this.target = target;

        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'",
                TextView.class);
    }

    @Override
    public void unbind() {
        StoreAdapter.DeliveryCategoryHolder target = this.target;
        // A null target means unbind has already run; the field is nulled before the view is
        // cleared, so a repeat call always fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCategoryName = null;
    }
}
