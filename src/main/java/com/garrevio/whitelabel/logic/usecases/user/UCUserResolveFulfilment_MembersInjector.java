/*
 * Dagger members injector for UCUserResolveFulfilment. It keeps one Provider per injected field,
 * and on injectMembers it asks each provider for a value and assigns it straight to the matching
 * package-private field of the given instance. create is a static factory equivalent to calling
 * the constructor with the same six providers.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCUserResolveFulfilment_MembersInjector implements MembersInjector<UCUserResolveFulfilment> {
    /**
     * There is one provider per field, listed in the same order as the fields they fill.
     */
    private final Provider<BusinessProfile> settings;
    private final Provider<BasketState> cart;
    private final Provider<StoreDeliveryState> selectionState;
    private final Provider<UCUserChangeSelectedStore> changeSelectedStore;
    private final Provider<WhitelabelApp> app;
    private final Provider<UserSession> fulfilmentSource;

    public UCUserResolveFulfilment_MembersInjector(Provider<BusinessProfile> settings, Provider<BasketState> cart, Provider<StoreDeliveryState> selectionState, Provider<UCUserChangeSelectedStore> changeSelectedStore, Provider<WhitelabelApp> app, Provider<UserSession> fulfilmentSource) {
        // These asserts reject null providers only when the JVM runs with assertions enabled;
        // otherwise a null provider is stored and fails later with a NullPointerException inside
        // injectMembers.
        assert settings != null;
        this.settings = settings;
        assert cart != null;
        this.cart = cart;
        assert selectionState != null;
        this.selectionState = selectionState;
        assert changeSelectedStore != null;
        this.changeSelectedStore = changeSelectedStore;
        assert app != null;
        this.app = app;
        assert fulfilmentSource != null;
        this.fulfilmentSource = fulfilmentSource;
    }

    public static MembersInjector<UCUserResolveFulfilment> create(Provider<BusinessProfile> settings, Provider<BasketState> cart, Provider<StoreDeliveryState> selectionState, Provider<UCUserChangeSelectedStore> changeSelectedStore, Provider<WhitelabelApp> app, Provider<UserSession> fulfilmentSource) {
        return new UCUserResolveFulfilment_MembersInjector(settings, cart, selectionState, changeSelectedStore, app, fulfilmentSource);
    }

    @Override
    public void injectMembers(UCUserResolveFulfilment instance) {
        // A null instance is rejected before any provider is asked, so no get call happens for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Every provider is asked again on each call, so whether a second instance receives
            // the same objects depends on how those providers were bound.
            instance.settings = this.settings.get();
            instance.cart = this.cart.get();
            instance.selectionState = this.selectionState.get();
            instance.changeSelectedStore = this.changeSelectedStore.get();
            instance.app = this.app.get();
            instance.fulfilmentSource = this.fulfilmentSource.get();
        }
    }
}
