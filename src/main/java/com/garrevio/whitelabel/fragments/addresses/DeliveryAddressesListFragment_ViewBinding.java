/*
 * Binds the fragment's four view fields: the constructor looks each id up in the given view and
 * assigns it, with findRequiredViewAsType failing on a missing view. unbind clears those fields so
 * the fragment stops holding the views.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public final class DeliveryAddressesListFragment_ViewBinding implements Unbinder {
    private DeliveryAddressesListFragment target;

    public DeliveryAddressesListFragment_ViewBinding(DeliveryAddressesListFragment target, View source) {
        // Kept so that unbind knows which fragment to clear.
        this.target = target;

        target.btnAddDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.btnAddDeliveryAddress, "field 'btnAddDeliveryAddress'", Button.class);
        target.rvDeliveryAddresses = Utils.findRequiredViewAsType(source, R.id.rvDeliveryAddresses, "field 'rvDeliveryAddresses'", RecyclerView.class);
        target.tvListEmptyHint = Utils.findRequiredViewAsType(source, R.id.tvListEmptyHint, "field 'tvListEmptyHint'", TextView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DeliveryAddressesListFragment target = this.target;
        // The reference is cleared before the fields, so a second unbind call finds it null and
        // returns.
        if (target == null) {
            return;
        }
        this.target = null;

        target.btnAddDeliveryAddress = null;
        target.rvDeliveryAddresses = null;
        target.tvListEmptyHint = null;
        target.srlRefresh = null;
    }

}
