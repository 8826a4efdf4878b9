/*
 * Sets UCDeleteUserAddress's addressCache field to the BusinessProfile that its Dagger Provider
 * supplies. create only wraps the constructor, and injectMembers is the step that writes the
 * field.
 */
package com.garrevio.whitelabel.logic.usecases.addresses;

import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UCDeleteUserAddress_MembersInjector implements MembersInjector<UCDeleteUserAddress> {
    private final Provider<BusinessProfile> addressCacheProvider;

    public UCDeleteUserAddress_MembersInjector(
            Provider<BusinessProfile> addressCacheProvider) {
        assert addressCacheProvider != null;
        this.addressCacheProvider = addressCacheProvider;
    }

    public static MembersInjector<UCDeleteUserAddress> create(
            Provider<BusinessProfile> addressCacheProvider) {
        return new UCDeleteUserAddress_MembersInjector(addressCacheProvider);
    }

    @Override
    public void injectMembers(UCDeleteUserAddress instance) {
        // A null target is rejected with a NullPointerException before the provider's get is
        // called, so no BusinessProfile is requested for an instance that cannot receive it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.addressCache = addressCacheProvider.get();
    }
}
