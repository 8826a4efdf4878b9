/*
 * Supplies SharedPreferences by asking the application provider for the app on every get() and
 * passing it to AppModule.provideSharedPreferences. The factory keeps no result, so each call
 * reaches the module again.
 */
package com.garrevio.whitelabel.di;

import android.content.SharedPreferences;

import com.garrevio.whitelabel.WhitelabelApp;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<WhitelabelApp> appProvider;

  public AppModule_ProvideSharedPreferencesFactory(AppModule module, Provider<WhitelabelApp> appProvider) {
    // These asserts run only when assertions are enabled; with them off, a null argument is stored
    // and first fails inside get().
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences();
  }

  public SharedPreferences provideSharedPreferences() {
    // A null from the module becomes a NullPointerException carrying this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(module.provideSharedPreferences(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module, Provider<WhitelabelApp> appProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(module, appProvider);
  }
}
