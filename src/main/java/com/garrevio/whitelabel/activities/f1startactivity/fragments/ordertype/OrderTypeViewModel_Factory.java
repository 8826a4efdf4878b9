/*
 * Builds a new OrderTypeViewModel on every get call. Five dependencies go to the constructor as
 * DoubleCheck.lazy wrappers and only preferences is resolved right away. The object is then passed
 * through the stored members injector and returned. Nothing is cached across calls, so each call
 * yields a distinct view model with its own wrappers.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OrderTypeViewModel_Factory implements Factory {
    private final MembersInjector<OrderTypeViewModel> membersInjector;
    private final Provider<com.garrevio.whitelabel.helpers.AddressGeocoder> analytics;
    private final Provider<com.garrevio.whitelabel.AnalyticsLogger> app;
    private final Provider<com.garrevio.whitelabel.models.location.StoreDeliveryState> locationRepository;
    private final Provider<com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation> setLocationUseCase;
    private final Provider<com.garrevio.whitelabel.models.location.UserSession> locationModel;
    private final Provider<com.garrevio.whitelabel.models.store.BusinessProfile> preferences;

    public OrderTypeViewModel_Factory(MembersInjector<OrderTypeViewModel> membersInjector, Provider<com.garrevio.whitelabel.helpers.AddressGeocoder> analytics,
                                        Provider<com.garrevio.whitelabel.AnalyticsLogger> app, Provider<com.garrevio.whitelabel.models.location.StoreDeliveryState> locationRepository,
                                        Provider<com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation> setLocationUseCase, Provider<com.garrevio.whitelabel.models.location.UserSession> locationModel,
                                        Provider<com.garrevio.whitelabel.models.store.BusinessProfile> preferences) {
        // Null checks apply only with assertions enabled; without them, a null provider fails
        // later, in provideInstance or on a lazy wrapper's first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert analytics != null;
        this.analytics = analytics;
        assert app != null;
        this.app = app;
        assert locationRepository != null;
        this.locationRepository = locationRepository;
        assert setLocationUseCase != null;
        this.setLocationUseCase = setLocationUseCase;
        assert locationModel != null;
        this.locationModel = locationModel;
        assert preferences != null;
        this.preferences = preferences;
    }

    /**
     * Returns the same object provideInstance builds, typed as Object for the untyped factory
     * interface.
     */
    @Override
    public Object get() {
        return provideInstance();
    }

    public OrderTypeViewModel provideInstance() {
        // Building the view model calls only the preferences provider. Each lazy wrapper reaches
        // its provider on that wrapper's first get and then returns the same cached value. So if
        // the view model never reads analytics, for example, that provider is never called.
        // Argument order must match the constructor's parameter list.
        return injectMembers(this.membersInjector, new OrderTypeViewModel(DoubleCheck.lazy(this.analytics), DoubleCheck.lazy(this.app), DoubleCheck.lazy(this.locationRepository),
                    DoubleCheck.lazy(this.setLocationUseCase), DoubleCheck.lazy(this.locationModel), this.preferences.get()));
    }

    /**
     * Each call makes a new factory that shares only the providers passed in.
     */
    public static Factory<OrderTypeViewModel> create(MembersInjector<OrderTypeViewModel> membersInjector, Provider<com.garrevio.whitelabel.helpers.AddressGeocoder> analytics,
                                                     Provider<com.garrevio.whitelabel.AnalyticsLogger> app, Provider<com.garrevio.whitelabel.models.location.StoreDeliveryState> locationRepository,
                                                     Provider<com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation> setLocationUseCase,
                                                     Provider<com.garrevio.whitelabel.models.location.UserSession> locationModel, Provider<com.garrevio.whitelabel.models.store.BusinessProfile> preferences) {
        return new OrderTypeViewModel_Factory(membersInjector, analytics, app, locationRepository, setLocationUseCase, locationModel, preferences);
    }

    /**
     * Runs the members injector on a newly built instance and returns that instance.
     */
    private static <T> T injectMembers(MembersInjector<T> membersInjector, T instance) {
        // Field injection runs after the constructor and before the instance is returned; an
        // exception here propagates and no view model is returned.
        membersInjector.injectMembers(instance);
        return instance;
    }
}
