/*
 * Fills five injectable fields of a PastOrderDiscountsAdapter made elsewhere, each from its own
 * javax.inject Provider. injectMembers throws on a null instance, then calls get() once per
 * provider with no base-class step, and each field takes the name of its provider. The names do
 * not give the types: config holds the BasketState, session the BusinessProfile and priceFormatter
 * the StoreDeliveryState.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PastOrderDiscountsAdapter_MembersInjector implements MembersInjector<PastOrderDiscountsAdapter> {

    private final Provider<BasketState> config;

    private final Provider<AppConfig2> resourceProvider;

    private final Provider<OrdersState> pastOrdersStore;

    private final Provider<BusinessProfile> session;

    private final Provider<StoreDeliveryState> priceFormatter;

    public PastOrderDiscountsAdapter_MembersInjector(
            Provider<BasketState> config,
            Provider<AppConfig2> resourceProvider,
            Provider<OrdersState> pastOrdersStore,
            Provider<BusinessProfile> session,
            Provider<StoreDeliveryState> priceFormatter) {
        // These asserts are evaluated only with Java assertions enabled; otherwise a null provider
        // is stored and fails at its get() call in injectMembers.
        assert config != null;
        this.config = config;

        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;

        assert pastOrdersStore != null;
        this.pastOrdersStore = pastOrdersStore;

        assert session != null;
        this.session = session;

        assert priceFormatter != null;
        this.priceFormatter = priceFormatter;
    }

    /**
     * Static factory over the constructor; the five provider types all differ, so arguments given
     * out of order do not compile.
     */
    public static MembersInjector<PastOrderDiscountsAdapter> create(
            Provider<BasketState> config,
            Provider<AppConfig2> resourceProvider,
            Provider<OrdersState> pastOrdersStore,
            Provider<BusinessProfile> session,
            Provider<StoreDeliveryState> priceFormatter) {
        return new PastOrderDiscountsAdapter_MembersInjector(

                config,
                resourceProvider,
                pastOrdersStore,
                session,
                priceFormatter);
    }

    @Override
    public void injectMembers(PastOrderDiscountsAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call repeats all five get() calls, so injecting the same adapter twice replaces
        // each field.
        instance.config = config.get();

        instance.resourceProvider = resourceProvider.get();

        instance.pastOrdersStore = pastOrdersStore.get();

        instance.session = session.get();

        instance.priceFormatter = priceFormatter.get();
    }
}
