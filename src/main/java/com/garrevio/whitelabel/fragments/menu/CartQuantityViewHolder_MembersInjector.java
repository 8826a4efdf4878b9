/*
 * Dagger members injector for CartQuantityViewHolder. It keeps three providers and, on each
 * injectMembers call, writes a fresh get() result into the holder's order, settings and cart
 * fields.
 */
package com.garrevio.whitelabel.fragments.menu;

import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartQuantityViewHolder_MembersInjector implements MembersInjector<CartQuantityViewHolder> {
    private final Provider<BusinessProfile> orderProvider;
    private final Provider<StoreDeliveryState> settingsProvider;
    private final Provider<BasketState> cartProvider;

    public CartQuantityViewHolder_MembersInjector(Provider<BusinessProfile> orderProvider, Provider<StoreDeliveryState> settingsProvider, Provider<BasketState> cartProvider) {
        // Asserts check for null only when Java assertions are enabled.
        assert orderProvider != null;
        this.orderProvider = orderProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert cartProvider != null;
        this.cartProvider = cartProvider;
    }

    public static MembersInjector<CartQuantityViewHolder> create(Provider<BusinessProfile> orderProvider, Provider<StoreDeliveryState> settingsProvider, Provider<BasketState> cartProvider) {
        return new CartQuantityViewHolder_MembersInjector(orderProvider, settingsProvider, cartProvider);
    }

    @Override
    public void injectMembers(CartQuantityViewHolder instance) {
        // Throws rather than skipping, so a missing holder shows up at injection time.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.order = orderProvider.get();
            instance.settings = settingsProvider.get();
            instance.cart = cartProvider.get();
        }
    }
}
