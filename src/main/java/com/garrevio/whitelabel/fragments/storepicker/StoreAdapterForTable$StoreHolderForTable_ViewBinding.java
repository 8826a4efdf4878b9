/*
 * Connects a StoreHolderForTable to the three text views in its row layout and releases them
 * afterwards. The constructor looks up each view by id in the source view and assigns it to the
 * matching holder field, and unbind later clears those fields. A second unbind call does nothing.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public final class StoreAdapterForTable$StoreHolderForTable_ViewBinding implements Unbinder {
    private StoreAdapterForTable.StoreHolderForTable target;

    public StoreAdapterForTable$StoreHolderForTable_ViewBinding(StoreAdapterForTable.StoreHolderForTable target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source view or is not a TextView, so a
        // layout without all three ids fails here rather than later in bind.
        target.tvStoreTableName = Utils.findRequiredViewAsType(source, R.id.tvStoreTableName, "field 'tvStoreTableName'", TextView.class);
        target.tvStoreTableAddressLine = Utils.findRequiredViewAsType(source, R.id.tvStoreTableAddressLine, "field 'tvStoreTableAddressLine'", TextView.class);
        target.tvStoreTableDistance = Utils.findRequiredViewAsType(source, R.id.tvStoreTableDistance, "field 'tvStoreTableDistance'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreAdapterForTable.StoreHolderForTable target = this.target;
        if (target == null) {
            return;
        }
        // Clearing the target first is what makes a repeated unbind return early at the null check
        // above.
        this.target = null;

        target.tvStoreTableName = null;
        target.tvStoreTableAddressLine = null;
        target.tvStoreTableDistance = null;
    }
}
