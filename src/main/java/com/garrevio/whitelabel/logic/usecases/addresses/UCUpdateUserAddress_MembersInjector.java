/*
 * Writes a BusinessProfile from a Dagger Provider into UCUpdateUserAddress's addressCache field
 * each time injectMembers runs. create is a static shortcut to the constructor.
 */
package com.garrevio.whitelabel.logic.usecases.addresses;

import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UCUpdateUserAddress_MembersInjector implements MembersInjector<UCUpdateUserAddress> {
    private final Provider<BusinessProfile> addressCacheProvider;

    public UCUpdateUserAddress_MembersInjector(
            Provider<BusinessProfile> addressCacheProvider) {
        assert addressCacheProvider != null;
        this.addressCacheProvider = addressCacheProvider;
    }

    public static MembersInjector<UCUpdateUserAddress> create(
            Provider<BusinessProfile> addressCacheProvider) {
        return new UCUpdateUserAddress_MembersInjector(addressCacheProvider);
    }

    @Override
    public void injectMembers(UCUpdateUserAddress instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Provider.get runs again on every injectMembers call. Whether two injected use cases
        // share one BusinessProfile therefore depends on how that provider is bound.
        instance.addressCache = addressCacheProvider.get();
    }
}
