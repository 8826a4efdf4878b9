/*
 * Connects the fragment's view fields to the views in the inflated layout by id, and sends taps on
 * the other-card button to onUseOtherPaymentCard. The constructor does the binding, and unbind
 * clears the fields and the click listener. unbind can run only once.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public class SelectPaymentCardFragment_ViewBinding implements Unbinder {
    private SelectPaymentCardFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View useOtherPaymentCardView;

    public SelectPaymentCardFragment_ViewBinding(final SelectPaymentCardFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout has no view with this id, and the message names
        // the field and method.
        view = Utils.findRequiredView(source, R.id.btnUseOtherPaymentCard, "field 'btnUseOtherPaymentCard' and method 'onUseOtherPaymentCard'");
        target.btnUseOtherPaymentCard = Utils.castView(view, R.id.btnUseOtherPaymentCard, "field 'btnUseOtherPaymentCard'", Button.class);
        useOtherPaymentCardView = view;
        // ButterKnife's debouncing listener ignores quick repeat taps, so one tap starts one
        // navigation or card entry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUseOtherPaymentCard();
            }
        });
        target.rvPaymentCards = Utils.findRequiredViewAsType(source, R.id.rvPaymentCards, "field 'rvPaymentCards'", RecyclerView.class);
        target.tvListEmptyHint = Utils.findRequiredViewAsType(source, R.id.tvListEmptyHint, "field 'tvListEmptyHint'", TextView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SelectPaymentCardFragment target = this.target;
        // A second unbind throws, since the target reference is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnUseOtherPaymentCard = null;
        target.rvPaymentCards = null;
        target.tvListEmptyHint = null;
        target.srlRefresh = null;

        // Removing the listener lets the view stop holding the fragment through the click
        // callback.
        useOtherPaymentCardView.setOnClickListener(null);
        useOtherPaymentCardView = null;
    }
}
