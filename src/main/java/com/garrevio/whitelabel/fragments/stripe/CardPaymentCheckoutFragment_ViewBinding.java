/*
 * Connects CardPaymentCheckoutFragment's annotated fields and its click handler to the views of an
 * inflated layout. The constructor looks up six views by id, and a missing view or one of the
 * wrong type makes the lookup fail, with the field name in the message. The charge button's clicks
 * are routed to onChargeCard. unbind clears the fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.garrevio.whitelabel.fragments.stripe;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.view.CardInputWidget;

import uk.co.hungrrr.foodappe.R;

public final class CardPaymentCheckoutFragment_ViewBinding implements Unbinder {
    private CardPaymentCheckoutFragment target;

    private View chargeCardView;

    public CardPaymentCheckoutFragment_ViewBinding(final CardPaymentCheckoutFragment target, View source) {
        this.target = target;

        target.tvTotalLabel = Utils.findRequiredViewAsType(source, R.id.tvTotalLabel, "field 'tvTotalLabel'", TextView.class);
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'tvTotalCost'", TextView.class);
        target.cardInputWidget = Utils.findRequiredViewAsType(source, R.id.cardInputWidget, "field 'cardInputWidget'", CardInputWidget.class);
        target.cbSaveCardForFutureCheckout = Utils.findRequiredViewAsType(source, R.id.cbSaveCardForFutureCheckout, "field 'cbSaveCardForFutureCheckout'", CheckBox.class);
        target.tvSaveCardForFutureCheckout = Utils.findRequiredViewAsType(source, R.id.tvSaveCardForFutureCheckout, "field 'tvSaveCardForFutureCheckout'", TextView.class);
        // One lookup serves both the field and the click listener, so the description names both
        // for any failure message.
        View view = Utils.findRequiredView(source, R.id.tvChargeCard, "field 'tvChargeCard' and method 'onChargeCard'");
        target.tvChargeCard = Utils.castView(view, R.id.tvChargeCard, "field 'tvChargeCard'", TextView.class);
        chargeCardView = view;
        // ButterKnife's debouncing listener ignores rapid repeat taps, so a quick double tap does
        // not call onChargeCard twice.
        chargeCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChargeCard();
            }
        });
    }

    @Override
    public void unbind() {
        CardPaymentCheckoutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The stored target is cleared first, so any later unbind call reaches the exception
        // above.
        this.target = null;

        target.tvTotalLabel = null;
        target.tvTotalCost = null;
        target.cardInputWidget = null;
        target.cbSaveCardForFutureCheckout = null;
        target.tvSaveCardForFutureCheckout = null;
        target.tvChargeCard = null;

        // Removing the listener stops the view from keeping a reference back to the fragment.
        chargeCardView.setOnClickListener(null);
        chargeCardView = null;
    }
}
