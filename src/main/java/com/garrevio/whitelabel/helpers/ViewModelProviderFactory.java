package com.garrevio.whitelabel.helpers;

import androidx.lifecycle.t;

import java.util.Map;

public final class ViewModelProviderFactory implements a.a.c_2<ViewModelFactory> {
    private final javax.a.a_2<Map<Class<? extends t>, javax.a.a_2<t>>> providers;

    public ViewModelProviderFactory(javax.a.a_2<Map<Class<? extends t>, javax.a.a_2<t>>> providers) {
        assert providers != null;
        this.providers = providers;
    }

    @Override public ViewModelFactory get() {
        return newViewModelFactory();
    }

    public ViewModelFactory newViewModelFactory() {
        return new ViewModelFactory(providers.get());
    }

    public static a.a.c_2<ViewModelFactory> create(javax.a.a_2<Map<Class<? extends t>, javax.a.a_2<t>>> providers) {
        return new ViewModelProviderFactory(providers);
    }
}
