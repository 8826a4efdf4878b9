/*
 * Assigns eight dependencies to a ChooseStoreFragment's fields. An injector made by create holds
 * one provider per field, and each injectMembers call asks every provider afresh, so calling it
 * twice on the same fragment overwrites all eight fields with whatever the providers return at
 * that moment. Nothing is cached here, so whether two fragments share an instance depends only on
 * how each provider was bound.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChooseStoreFragment_MembersInjector implements MembersInjector<ChooseStoreFragment> {
    /**
     * Providers are matched to fragment fields in injectMembers, not by name: preferences fills
     * businessProfile, styleHelper fills viewModelFactory, appConfig fills constants, sessionStore
     * fills progressStack, locationRepository fills storeCache and locationModel fills
     * userDetailsCache.
     */
    private final Provider<com.garrevio.whitelabel.models.store.BusinessProfile> preferences;
    private final Provider<com.garrevio.whitelabel.helpers.ViewModelFactory> styleHelper;
    private final Provider<Picasso> picasso;
    private final Provider<com.garrevio.whitelabel.models.appstyle.AppStyle> appStyle;
    private final Provider<com.garrevio.whitelabel.AppConfig> appConfig;
    private final Provider<com.garrevio.whitelabel.progress.ProgressHandler> sessionStore;
    private final Provider<com.garrevio.whitelabel.models.location.StoreDeliveryState> locationRepository;
    private final Provider<com.garrevio.whitelabel.models.location.UserSession> locationModel;

    public ChooseStoreFragment_MembersInjector(Provider<com.garrevio.whitelabel.models.store.BusinessProfile> preferences, Provider<com.garrevio.whitelabel.helpers.ViewModelFactory> styleHelper,
                                         Provider<Picasso> picasso, Provider<com.garrevio.whitelabel.models.appstyle.AppStyle> appStyle,
                                         Provider<com.garrevio.whitelabel.AppConfig> appConfig, Provider<com.garrevio.whitelabel.progress.ProgressHandler> sessionStore,
                                         Provider<com.garrevio.whitelabel.models.location.StoreDeliveryState> locationRepository, Provider<com.garrevio.whitelabel.models.location.UserSession> locationModel) {
        // These asserts reject null providers only when the JVM runs with assertions enabled;
        // otherwise a null provider is stored and fails with a NullPointerException at the first
        // injectMembers call.
        assert preferences != null;
        this.preferences = preferences;
        assert styleHelper != null;
        this.styleHelper = styleHelper;
        assert picasso != null;
        this.picasso = picasso;
        assert appStyle != null;
        this.appStyle = appStyle;
        assert appConfig != null;
        this.appConfig = appConfig;
        assert sessionStore != null;
        this.sessionStore = sessionStore;
        assert locationRepository != null;
        this.locationRepository = locationRepository;
        assert locationModel != null;
        this.locationModel = locationModel;
    }

    /**
     * Returns a new injector on every call; no injector or provider result is reused between
     * calls.
     */
    public static MembersInjector<ChooseStoreFragment> create(Provider<com.garrevio.whitelabel.models.store.BusinessProfile> preferences, Provider<com.garrevio.whitelabel.helpers.ViewModelFactory> styleHelper,
                                                              Provider<Picasso> picasso, Provider<com.garrevio.whitelabel.models.appstyle.AppStyle> appStyle,
                                                              Provider<com.garrevio.whitelabel.AppConfig> appConfig, Provider<com.garrevio.whitelabel.progress.ProgressHandler> sessionStore,
                                                              Provider<com.garrevio.whitelabel.models.location.StoreDeliveryState> locationRepository,
                                                              Provider<com.garrevio.whitelabel.models.location.UserSession> locationModel) {
        return new ChooseStoreFragment_MembersInjector(preferences, styleHelper, picasso, appStyle, appConfig, sessionStore, locationRepository, locationModel);
    }

    @Override
    public void injectMembers(ChooseStoreFragment fragment) {
        // Null is rejected before any provider is called, so a null fragment triggers no provider
        // side effects.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set one after another; if a provider throws partway, the fields before it
        // already hold new values and the rest keep their old ones.
        fragment.businessProfile = preferences.get();
        fragment.viewModelFactory = styleHelper.get();
        fragment.picasso = picasso.get();
        fragment.appStyle = appStyle.get();
        fragment.constants = appConfig.get();
        fragment.progressStack = sessionStore.get();
        fragment.storeCache = locationRepository.get();
        fragment.userDetailsCache = locationModel.get();
    }
}
