/*
 * Keeps a CustomToggleButton showing the basket total, and is itself an RxJava Subscription. The
 * constructor subscribes to basket updates on the main thread and also applies the current state
 * at once. unsubscribe stops further updates.
 */
package com.garrevio.whitelabel.views;

import android.view.View;

import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import rx.Subscription;
import rx.functions.Action1;

public final class ToggleButtonPriceSubscription implements Subscription
{
    private final CustomToggleButton toggleButton;
    private final boolean priceIncludesDelivery;
    private final Subscription subscription;

    public ToggleButtonPriceSubscription(CustomToggleButton toggleButton, BasketState basketState, BusinessProfile priceSettings, StoreDeliveryInfo deliveryInfo)
    {
        toggleButton.setState(true);

        this.toggleButton = toggleButton;

        this.priceIncludesDelivery = priceSettings.overviewPriceIncludesDelivery;

        subscription = basketState.observeOnMainThread().subscribe((Action1<BasketState>) this::updateFromItem);

        updateFromItem(basketState);
    }

    public void updateFromItem(BasketState basketState)
    {
        double total = basketState.getTotalCost();

        // When the overview price excludes delivery, an enabled delivery cost is taken off: a
        // 25.00 total with 3.50 delivery shows 21.50.
        if(!priceIncludesDelivery && basketState.deliveryInfo != null && basketState.deliveryInfo.enabled) total -= basketState.deliveryInfo.cost;

        // A saved subscription hides the button; otherwise the button shows only with a positive
        // total and at least one item.
        if(basketState.hasSubscription && !basketState.unsavedSubscriptionUpdate)
        {
            toggleButton.setVisibility(View.GONE);
        }
        else if(total > 0.0 && basketState.getItemCount() > 0)
        {
            toggleButton.setVisibility(View.VISIBLE);
            toggleButton.setText(formatPrice(total));
        }
        else
        {
            toggleButton.setVisibility(View.GONE);
        }
    }

    private String formatPrice(double cost)
    {
        // Totals above 999.99 are rounded up first, so 1234.20 is formatted as 1235 with the flag
        // true.
        return (cost > 999.99) ? PriceFormatter.format(Math.ceil(cost), true) : PriceFormatter.format(cost, false);
    }

    @Override public void unsubscribe()
    {
        subscription.unsubscribe();
    }

    @Override public boolean isUnsubscribed()
    {
        return subscription.isUnsubscribed();
    }
}
