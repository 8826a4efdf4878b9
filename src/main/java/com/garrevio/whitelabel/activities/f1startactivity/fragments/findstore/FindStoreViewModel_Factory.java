/*
 * Builds a new FindStoreViewModel on every get call. Seven dependencies are resolved at once and
 * five are wrapped in DoubleCheck.lazy. They are then passed to the constructor in a fixed
 * positional order. The new object is handed to the stored members injector for field injection
 * and then returned. The factory keeps no view model between calls, so any sharing or scoping must
 * come from the code that holds this factory.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class FindStoreViewModel_Factory implements Factory {
    /**
     * Applied only after construction, so anything it sets on the view model is not yet set while
     * the FindStoreViewModel constructor runs.
     */
    private final MembersInjector<FindStoreViewModel> membersInjector;
    private final Provider<com.garrevio.whitelabel.AnalyticsLogger> app;
    private final Provider<com.garrevio.whitelabel.models.store.BusinessProfile> preferences;
    private final Provider<com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation> setLocationUseCase;
    private final Provider<com.garrevio.whitelabel.models.basket.BasketState> selectedStoreModel;
    private final Provider<com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment> userModel;
    private final Provider<com.garrevio.whitelabel.models.menu.ImageUrlBuilder> basketModel;
    private final Provider<com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear> clearBasketUseCase;
    private final Provider<com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission> comingSoonUseCase;
    private final Provider<com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore> changeStoreUseCase;
    private final Provider<com.garrevio.whitelabel.models.location.StoreDeliveryState> locationRepository;
    private final Provider<com.garrevio.whitelabel.helpers.AddressGeocoder> analytics;
    private final Provider<com.garrevio.whitelabel.models.location.UserSession> locationModel;

    public FindStoreViewModel_Factory(MembersInjector<FindStoreViewModel> membersInjector, Provider<com.garrevio.whitelabel.AnalyticsLogger> app,
                                  Provider<com.garrevio.whitelabel.models.store.BusinessProfile> preferences, Provider<com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation> setLocationUseCase,
                                  Provider<com.garrevio.whitelabel.models.basket.BasketState> selectedStoreModel, Provider<com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment> userModel,
                                  Provider<com.garrevio.whitelabel.models.menu.ImageUrlBuilder> basketModel, Provider<com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear> clearBasketUseCase,
                                  Provider<com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission> comingSoonUseCase, Provider<com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore> changeStoreUseCase,
                                  Provider<com.garrevio.whitelabel.models.location.StoreDeliveryState> locationRepository, Provider<com.garrevio.whitelabel.helpers.AddressGeocoder> analytics,
                                  Provider<com.garrevio.whitelabel.models.location.UserSession> locationModel) {
        // These null checks take effect only with assertions enabled; without them, a null
        // provider fails later, when provideInstance calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert app != null;
        this.app = app;
        assert preferences != null;
        this.preferences = preferences;
        assert setLocationUseCase != null;
        this.setLocationUseCase = setLocationUseCase;
        assert selectedStoreModel != null;
        this.selectedStoreModel = selectedStoreModel;
        assert userModel != null;
        this.userModel = userModel;
        assert basketModel != null;
        this.basketModel = basketModel;
        assert clearBasketUseCase != null;
        this.clearBasketUseCase = clearBasketUseCase;
        assert comingSoonUseCase != null;
        this.comingSoonUseCase = comingSoonUseCase;
        assert changeStoreUseCase != null;
        this.changeStoreUseCase = changeStoreUseCase;
        assert locationRepository != null;
        this.locationRepository = locationRepository;
        assert analytics != null;
        this.analytics = analytics;
        assert locationModel != null;
        this.locationModel = locationModel;
    }

    /**
     * Satisfies the provider contract by returning the new view model typed as Object;
     * provideInstance gives the same result typed as FindStoreViewModel.
     */
    @Override
    public Object get() {
        return provideInstance();
    }

    public FindStoreViewModel provideInstance() {
        // Arguments are evaluated left to right. The app, preferences and setLocationUseCase
        // providers are called first, then comingSoonUseCase, locationRepository, analytics and
        // locationModel, with the lazy wrappers made in between. The five lazy wrappers call their
        // providers only on their first get and keep that result. For example, two get calls on
        // this factory give two view models with separate wrappers, and each wrapper reaches its
        // provider at most once. The argument order must match the constructor's parameter list
        // exactly.
        return injectMembers(this.membersInjector,new FindStoreViewModel(this.app.get(), this.preferences.get(),
                this.setLocationUseCase.get(), DoubleCheck.lazy(this.selectedStoreModel), DoubleCheck.lazy(this.userModel),
                DoubleCheck.lazy(this.basketModel), DoubleCheck.lazy(this.clearBasketUseCase), this.comingSoonUseCase.get(),
                DoubleCheck.lazy(this.changeStoreUseCase), this.locationRepository.get(), this.analytics.get(),this.locationModel.get()));
    }

    /**
     * Returns the factory as the typed Factory interface; each call makes a new factory and shares
     * only the providers passed in.
     */
    public static Factory<FindStoreViewModel> create(MembersInjector<FindStoreViewModel> membersInjector, Provider<com.garrevio.whitelabel.AnalyticsLogger> app,
                                                     Provider<com.garrevio.whitelabel.models.store.BusinessProfile> preferences, Provider<com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation> setLocationUseCase,
                                                     Provider<com.garrevio.whitelabel.models.basket.BasketState> selectedStoreModel, Provider<com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment> userModel,
                                                     Provider<com.garrevio.whitelabel.models.menu.ImageUrlBuilder> basketModel, Provider<com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear> clearBasketUseCase,
                                                     Provider<com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission> comingSoonUseCase,
                                                     Provider<com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore> changeStoreUseCase,
                                                     Provider<com.garrevio.whitelabel.models.location.StoreDeliveryState> locationRepository,
                                                     Provider<com.garrevio.whitelabel.helpers.AddressGeocoder> analytics,
                                                     Provider<com.garrevio.whitelabel.models.location.UserSession> locationModel) {
        return new FindStoreViewModel_Factory(membersInjector, app, preferences, setLocationUseCase, selectedStoreModel,
                userModel, basketModel, clearBasketUseCase, comingSoonUseCase, changeStoreUseCase, locationRepository,
                analytics,locationModel);
    }

    /**
     * Runs the members injector on a newly built instance and returns that instance.
     */
    private static <T> T injectMembers(MembersInjector<T> membersInjector, T instance) {
        // Runs field injection on the finished object before anyone else receives it; if injection
        // throws, the exception propagates and no instance is returned.
        membersInjector.injectMembers(instance);
        return instance;
    }
}
