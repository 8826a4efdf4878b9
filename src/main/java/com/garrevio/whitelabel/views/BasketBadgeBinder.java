package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import rx.Subscription;

/**
 * Binds the tab bar's basket badge to the basket: the badge shows the basket total and hides when
 * there is nothing to pay. Unsubscribing stops the updates.
 */
public final class BasketBadgeBinder implements Subscription
{
    private final ToggleButtonPriceSubscription binding;

    public BasketBadgeBinder(CustomToggleButton badge, BasketState basketState, BusinessProfile priceSettings, StoreDeliveryInfo deliveryInfo)
    {
        // The price subscription already follows every basket change from here on.
        binding = new ToggleButtonPriceSubscription(badge, basketState, priceSettings, deliveryInfo);
    }

    /**
     * Shows the given basket on the badge straight away, without waiting for the next change.
     */
    public void bind(BasketState basketState)
    {
        binding.updateFromItem(basketState);
    }

    @Override
    public void unsubscribe()
    {
        binding.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed()
    {
        return binding.isUnsubscribed();
    }
}
