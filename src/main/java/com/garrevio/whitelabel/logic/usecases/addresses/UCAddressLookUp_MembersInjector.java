/*
 * Fills the injectable field of a UCAddressLookUp with a BusinessProfile taken from a Dagger
 * Provider. create builds the injector, and injectMembers performs one injection per call.
 */
package com.garrevio.whitelabel.logic.usecases.addresses;

import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UCAddressLookUp_MembersInjector implements MembersInjector<UCAddressLookUp> {
    private final Provider<BusinessProfile> addressCacheProvider;

    public UCAddressLookUp_MembersInjector(
            Provider<BusinessProfile> addressCacheProvider) {
        // The assert runs only when Java assertions are enabled. Otherwise a null provider is kept
        // here and fails only at its get in injectMembers.
        assert addressCacheProvider != null;
        this.addressCacheProvider = addressCacheProvider;
    }

    public static MembersInjector<UCAddressLookUp> create(
            Provider<BusinessProfile> addressCacheProvider) {
        return new UCAddressLookUp_MembersInjector(addressCacheProvider);
    }

    @Override
    public void injectMembers(UCAddressLookUp instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.addressCache = addressCacheProvider.get();
    }
}
