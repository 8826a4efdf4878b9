/*
 * Fills the injectable fields of a GenericPaymentFragment from seven Dagger providers. The
 * constructor or create stores the providers once. injectMembers, reached through the component's
 * inject call in the fragment's onCreate, passes the view-model factory provider to the base
 * class's injector helper, then resolves one value per remaining field with Provider.get(). The
 * fragment reads appConfig and storeDeliveryState right after this returns, so those providers
 * must be able to supply values by then.
 */
package com.garrevio.whitelabel.fragments.realex;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only providers, so the same injector can be reused for any number of fragment instances.
 */
public final class GenericPaymentFragment_MembersInjector implements MembersInjector<GenericPaymentFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<AppConfig> appConfigProvider;
    private final Provider<BusinessProfile> businessProfileProvider;
    private final Provider<OrdersState> ordersStateProvider;
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<UserSession> userSessionProvider;
    private final Provider<StoreDeliveryState> storeDeliveryStateProvider;

    /**
     * The assert checks only run when Java assertions are enabled. Otherwise a null provider is
     * stored and surfaces as NullPointerException on its first get().
     */
    public GenericPaymentFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<AppConfig> appConfigProvider, Provider<BusinessProfile> businessProfileProvider, Provider<OrdersState> ordersStateProvider, Provider<SessionStore> sessionStoreProvider, Provider<UserSession> userSessionProvider, Provider<StoreDeliveryState> storeDeliveryStateProvider) {
        assert viewModelFactoryProvider != null;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert businessProfileProvider != null;
        this.businessProfileProvider = businessProfileProvider;
        assert ordersStateProvider != null;
        this.ordersStateProvider = ordersStateProvider;
        assert sessionStoreProvider != null;
        this.sessionStoreProvider = sessionStoreProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert storeDeliveryStateProvider != null;
        this.storeDeliveryStateProvider = storeDeliveryStateProvider;
    }

    /**
     * Static factory equivalent to calling the constructor, with the arguments in identical order.
     */
    public static MembersInjector<GenericPaymentFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<AppConfig> appConfigProvider, Provider<BusinessProfile> businessProfileProvider, Provider<OrdersState> ordersStateProvider, Provider<SessionStore> sessionStoreProvider, Provider<UserSession> userSessionProvider, Provider<StoreDeliveryState> storeDeliveryStateProvider) {
        return new GenericPaymentFragment_MembersInjector(viewModelFactoryProvider, appConfigProvider, businessProfileProvider, ordersStateProvider, sessionStoreProvider, userSessionProvider, storeDeliveryStateProvider);
    }

    @Override
    public void injectMembers(GenericPaymentFragment instance) {
        // Rejects a null target before resolving any provider, so nothing is looked up for a
        // missing fragment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base class's view-model factory is injected through its own helper, which takes
            // the provider rather than a value.
            BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider);
            // Each get() runs per injection. Whether fragments share an instance depends on how
            // the binding is scoped.
            instance.appConfig = appConfigProvider.get();
            instance.businessProfile = businessProfileProvider.get();
            instance.ordersState = ordersStateProvider.get();
            instance.sessionStore = sessionStoreProvider.get();
            instance.userSession = userSessionProvider.get();
            // storeDeliveryState is assigned last. onCreate then reads its store config to set
            // HPPManager's encoding flag.
            instance.storeDeliveryState = storeDeliveryStateProvider.get();
        }
    }
}
