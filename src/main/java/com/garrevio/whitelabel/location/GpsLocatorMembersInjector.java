/*
 * Dagger members injector that sets GpsLocator's tracker field from a provider; GpsLocator
 * triggers it through the app component inside its own constructor. create is the factory for it.
 * Each injectMembers call rejects a null instance and calls provider.get() again, so whether
 * locators share one handler depends on the provider.
 */
package com.garrevio.whitelabel.location;

import com.garrevio.whitelabel.progress.ProgressHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GpsLocatorMembersInjector implements MembersInjector<GpsLocator> {

    private final Provider<ProgressHandler> provider;


    public GpsLocatorMembersInjector(Provider<ProgressHandler> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<GpsLocator> create(Provider<ProgressHandler> provider) {
        return new GpsLocatorMembersInjector(provider);
    }

    @Override public void injectMembers(GpsLocator instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.tracker = provider.get();
        }
    }
}
