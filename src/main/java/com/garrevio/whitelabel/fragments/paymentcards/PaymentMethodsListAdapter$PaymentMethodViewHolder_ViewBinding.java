/*
 * Connects the three row views of a PaymentMethodViewHolder to its fields. The constructor looks
 * each view up by id under the source view and checks its type, failing if any view is absent, and
 * unbind clears the fields again. Only the first unbind succeeds, because it nulls the target
 * reference.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class PaymentMethodsListAdapter$PaymentMethodViewHolder_ViewBinding implements Unbinder {
    private PaymentMethodsListAdapter.PaymentMethodViewHolder target;

    public PaymentMethodsListAdapter$PaymentMethodViewHolder_ViewBinding(PaymentMethodsListAdapter.PaymentMethodViewHolder target, View source) {
        this.target = target;

        target.tvCardLabel = Utils.findRequiredViewAsType(source, R.id.tvCardLabel, "field 'tvCardLabel'", TextView.class);
        target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tvExpiryDate, "field 'tvExpiryDate'", TextView.class);
        target.ivSelectedMark = Utils.findRequiredViewAsType(source, R.id.ivSelectedMark, "field 'ivSelectedMark'", ImageView.class);
    }

    @Override
    public void unbind() {
        PaymentMethodsListAdapter.PaymentMethodViewHolder target = this.target;
        // The target is nulled before the fields are cleared, so a repeated unbind throws here
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCardLabel = null;
        target.tvExpiryDate = null;
        target.ivSelectedMark = null;
    }
}
