/*
 * Copies dependencies into a UserDetailsFragment's fields from eleven providers handed in at
 * construction. create() and the constructor only store the providers, and nothing is fetched
 * until injectMembers() runs. That call first hands the ViewModelProvider.Factory provider to
 * BaseTabFragment_MembersInjector. It then calls get() on the other ten providers in a fixed order
 * and writes each result into the fragment field of the same name. Each injectMembers() call
 * fetches from every provider again, so whether two fragments share an object depends on the
 * provider.
 */
package com.garrevio.whitelabel.fragments.checkout;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * An instance keeps no per-fragment state, only the providers, so one injector can fill any number
 * of UserDetailsFragment instances.
 */
public final class UserDetailsFragment_MembersInjector implements MembersInjector<UserDetailsFragment> {
    /**
     * This provider is never assigned to a UserDetailsFragment field here. It is passed whole to
     * the base-class injector, which sets the base class's fields.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider2;

    private final Provider<ProgressHandler> progressHandlerProvider;

    private final Provider<AnalyticsLogger> analyticsProvider;

    /**
     * Supplies the AppConfig2 value that is written into the fragment's colorScheme field.
     * Provider names follow the target fields, not the provided types.
     */
    private final Provider<AppConfig2> colorSchemeProvider;

    private final Provider<UserSession> userManagerProvider;

    private final Provider<BillingAddress> addressProvider;

    private final Provider<BasketState> basketProvider;

    /**
     * Supplies a BusinessProfile, not an AppConfig2, and the result is written into the fragment's
     * appConfig field.
     */
    private final Provider<BusinessProfile> appConfigProvider;

    private final Provider<UCAddressLookUp> addressLookUpProvider;

    private final Provider<UCUserLogout> userLogoutProvider;

    private final Provider<UCBasketSetAddress> basketSetAddressProvider;

    public UserDetailsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider2,
                                               Provider<ProgressHandler> progressHandlerProvider,
                                               Provider<AnalyticsLogger> analyticsProvider,
                                               Provider<AppConfig2> colorSchemeProvider,
                                               Provider<UserSession> userManagerProvider,
                                               Provider<BillingAddress> addressProvider,
                                               Provider<BasketState> basketProvider,
                                               Provider<BusinessProfile> appConfigProvider,
                                               Provider<UCAddressLookUp> addressLookUpProvider,
                                               Provider<UCUserLogout> userLogoutProvider,
                                               Provider<UCBasketSetAddress> basketSetAddressProvider) {
        // These asserts run only when the JVM has assertions enabled. Without them a null provider
        // is stored as is, and for the ten providers called below, a null one fails with a
        // NullPointerException at its get() call.
        assert viewModelFactoryProvider2 != null;
        this.viewModelFactoryProvider2 = viewModelFactoryProvider2;
        assert progressHandlerProvider != null;
        this.progressHandlerProvider = progressHandlerProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert colorSchemeProvider != null;
        this.colorSchemeProvider = colorSchemeProvider;
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert addressProvider != null;
        this.addressProvider = addressProvider;
        assert basketProvider != null;
        this.basketProvider = basketProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert addressLookUpProvider != null;
        this.addressLookUpProvider = addressLookUpProvider;
        assert userLogoutProvider != null;
        this.userLogoutProvider = userLogoutProvider;
        assert basketSetAddressProvider != null;
        this.basketSetAddressProvider = basketSetAddressProvider;
    }

    /**
     * Static factory that takes the same parameter order as the constructor and adds no checks of
     * its own.
     */
    public static MembersInjector<UserDetailsFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider2,
                                                              Provider<ProgressHandler> progressHandlerProvider,
                                                              Provider<AnalyticsLogger> analyticsProvider,
                                                              Provider<AppConfig2> colorSchemeProvider,
                                                              Provider<UserSession> userManagerProvider,
                                                              Provider<BillingAddress> addressProvider,
                                                              Provider<BasketState> basketProvider,
                                                              Provider<BusinessProfile> appConfigProvider,
                                                              Provider<UCAddressLookUp> addressLookUpProvider,
                                                              Provider<UCUserLogout> userLogoutProvider,
                                                              Provider<UCBasketSetAddress> basketSetAddressProvider) {
        return new UserDetailsFragment_MembersInjector(viewModelFactoryProvider2, progressHandlerProvider, analyticsProvider, colorSchemeProvider,
                userManagerProvider, addressProvider, basketProvider, appConfigProvider, addressLookUpProvider, userLogoutProvider, basketSetAddressProvider);
    }

    @Override
    public void injectMembers(UserDetailsFragment instance) {
        // A null fragment is rejected before any provider is called, so no get() runs for a failed
        // injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Runs before the fields below, so base-class fields are in place first. It receives the
        // provider itself rather than a value, which leaves the base injector to decide when get()
        // is called.
        BaseTabFragment_MembersInjector.injectMembers(instance, viewModelFactoryProvider2);
        // Each get() result is assigned straight to its field with no null check, so a provider
        // that returns null leaves that field null.
        instance.progressHandler = progressHandlerProvider.get();
        instance.analytics = analyticsProvider.get();
        instance.colorScheme = colorSchemeProvider.get();
        instance.userManager = userManagerProvider.get();
        instance.address = addressProvider.get();
        instance.basket = basketProvider.get();
        instance.appConfig = appConfigProvider.get();
        instance.addressLookUp = addressLookUpProvider.get();
        instance.userLogout = userLogoutProvider.get();
        instance.basketSetAddress = basketSetAddressProvider.get();
    }
}
