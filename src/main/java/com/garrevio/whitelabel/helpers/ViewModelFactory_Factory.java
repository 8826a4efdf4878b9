/*
 * Dagger factory that builds a ViewModelFactory from a provider of the map of view model classes
 * to providers.
 */
package com.garrevio.whitelabel.helpers;

import androidx.lifecycle.ViewModel;

import java.util.Map;

public final class ViewModelFactory_Factory implements dagger.internal.Factory<ViewModelFactory> {
    private final javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providers;

    public ViewModelFactory_Factory(javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providers) {
        assert providers != null;
        this.providers = providers;
    }

    /**
     * Each get() builds a new ViewModelFactory and reads the map provider again, so nothing is
     * cached here.
     */
    @Override public ViewModelFactory get() {
        return newViewModelFactory();
    }

    public ViewModelFactory newViewModelFactory() {
        return new ViewModelFactory(providers.get());
    }

    /**
     * Only wraps the map provider; the map is not read until get() or newViewModelFactory runs.
     */
    public static dagger.internal.Factory<ViewModelFactory> create(javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providers) {
        return new ViewModelFactory_Factory(providers);
    }
}
