/*
 * Dagger members injector that fills the four package-private fields of a CartItemViewHolder from
 * providers. The providers are stored once, through create() or the constructor. Each
 * injectMembers call then asks every provider for a value, so whether holders share one instance
 * depends on how each provider is bound.
 */
package com.garrevio.whitelabel.fragments.menu;

import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartItemViewHolder_MembersInjector implements MembersInjector<CartItemViewHolder> {
    private final Provider<BusinessProfile> orderProvider;
    private final Provider<StoreDeliveryState> settingsProvider;
    private final Provider<AppStyle> appStyleProvider;
    private final Provider<BasketState> cartProvider;

    public CartItemViewHolder_MembersInjector(Provider<BusinessProfile> orderProvider, Provider<StoreDeliveryState> settingsProvider, Provider<AppStyle> appStyleProvider, Provider<BasketState> cartProvider) {
        // These null checks are asserts, so they run only when Java assertions are enabled;
        // otherwise a null provider is stored and fails later, inside injectMembers.
        assert orderProvider != null;
        this.orderProvider = orderProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert appStyleProvider != null;
        this.appStyleProvider = appStyleProvider;
        assert cartProvider != null;
        this.cartProvider = cartProvider;
    }

    public static MembersInjector<CartItemViewHolder> create(Provider<BusinessProfile> orderProvider, Provider<StoreDeliveryState> settingsProvider, Provider<AppStyle> appStyleProvider, Provider<BasketState> cartProvider) {
        return new CartItemViewHolder_MembersInjector(orderProvider, settingsProvider, appStyleProvider, cartProvider);
    }

    @Override
    public void injectMembers(CartItemViewHolder instance) {
        // A null holder is rejected up front with a clear message rather than failing on the first
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each field gets its own get() call on every injection, in the order the fields are
            // declared.
            instance.order = orderProvider.get();
            instance.settings = settingsProvider.get();
            instance.appStyle = appStyleProvider.get();
            instance.cart = cartProvider.get();
        }
    }
}
