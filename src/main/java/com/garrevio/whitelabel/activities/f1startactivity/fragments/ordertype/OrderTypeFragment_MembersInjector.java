/*
 * Assigns four dependencies to an OrderTypeFragment's fields. Each injectMembers call asks every
 * provider again, so the fragment gets a shared or a fresh instance only according to how each
 * provider was bound.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderTypeFragment_MembersInjector implements MembersInjector<OrderTypeFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<com.garrevio.whitelabel.models.store.BusinessProfile> preferences;
    private final Provider<com.garrevio.whitelabel.progress.ProgressHandler> sessionStore;
    private final Provider<com.garrevio.whitelabel.models.location.UserSession> locationModel;

    public OrderTypeFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<com.garrevio.whitelabel.models.store.BusinessProfile> preferences,
                                            Provider<com.garrevio.whitelabel.progress.ProgressHandler> sessionStore, Provider<com.garrevio.whitelabel.models.location.UserSession> locationModel) {
        // These checks run only when assertions are enabled; otherwise a null provider is stored
        // and fails at injection time.
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;
        assert preferences != null;
        this.preferences = preferences;
        assert sessionStore != null;
        this.sessionStore = sessionStore;
        assert locationModel != null;
        this.locationModel = locationModel;
    }

    public static MembersInjector<OrderTypeFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<com.garrevio.whitelabel.models.store.BusinessProfile> preferences,
                                                            Provider<com.garrevio.whitelabel.progress.ProgressHandler> sessionStore, Provider<com.garrevio.whitelabel.models.location.UserSession> locationModel) {
        return new OrderTypeFragment_MembersInjector(viewModelFactory, preferences, sessionStore, locationModel);
    }

    @Override
    public void injectMembers(OrderTypeFragment fragment) {
        // Null is rejected before any provider is called.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in order, so a provider that throws leaves the earlier fields already
        // replaced and the later ones untouched.
        fragment.viewModelFactory = viewModelFactory.get();
        fragment.businessProfile = preferences.get();
        fragment.progressStack = sessionStore.get();
        fragment.userDetailsCache = locationModel.get();
    }
}
