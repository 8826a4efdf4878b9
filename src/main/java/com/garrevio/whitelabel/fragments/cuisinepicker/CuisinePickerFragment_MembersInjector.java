/*
 * Fills the picker fragment's userProfile, themeProvider and storeInfo fields from three
 * providers. Every injectMembers call asks each provider for a value again, so whether the
 * fragment shares instances with other code depends on those providers.
 */
package com.garrevio.whitelabel.fragments.cuisinepicker;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CuisinePickerFragment_MembersInjector implements MembersInjector<CuisinePickerFragment> {
    private final Provider<BusinessProfile> profileProvider;
    private final Provider<AppConfig2> themeProvider;
    private final Provider<StoreDeliveryState> storeInfoProvider;

    public CuisinePickerFragment_MembersInjector(Provider<BusinessProfile> profileProvider, Provider<AppConfig2> themeProvider,
                                                 Provider<StoreDeliveryState> storeInfoProvider) {
        // These null checks run only when Java assertions are enabled. Otherwise a null provider
        // is accepted here and fails later in injectMembers.
        assert profileProvider != null;
        this.profileProvider = profileProvider;
        assert themeProvider != null;
        this.themeProvider = themeProvider;
        assert storeInfoProvider != null;
        this.storeInfoProvider = storeInfoProvider;
    }

    public static MembersInjector<CuisinePickerFragment> create(
            Provider<BusinessProfile> profileProvider, Provider<AppConfig2> themeProvider, Provider<StoreDeliveryState> storeInfoProvider) {
        return new CuisinePickerFragment_MembersInjector(profileProvider, themeProvider, storeInfoProvider);
    }

    @Override
    public void injectMembers(CuisinePickerFragment instance) {
        // A null fragment is rejected at once with a clear message, before any provider is
        // consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.userProfile = profileProvider.get();
        // The fragment reads primaryColor from this config to colour its toolbar.
        instance.themeProvider = themeProvider.get();
        instance.storeInfo = storeInfoProvider.get();
    }
}
