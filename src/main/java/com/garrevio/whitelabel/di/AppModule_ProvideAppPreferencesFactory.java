/*
 * Turns SharedPreferences into a SessionStore by handing them to AppModule.provideSettingsStore.
 * get() delegates to provideSession, which first pulls SharedPreferences from the injected
 * provider and then calls the module, so the provider is resolved before the module runs. Neither
 * the preferences nor the store is kept between calls.
 */
package com.garrevio.whitelabel.di;

import android.content.SharedPreferences;

import com.garrevio.whitelabel.models.SessionStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SessionStore, built by AppModule.provideSettingsStore from whatever SharedPreferences
 * the passed provider yields.
 */
public final class AppModule_ProvideAppPreferencesFactory implements Factory<SessionStore> {
  private final AppModule module;

  /**
   * Held as a Provider rather than a value, so the preferences are fetched at each get() instead
   * of once at construction.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public AppModule_ProvideAppPreferencesFactory(
      AppModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SessionStore get() {
    return provideSession();
  }

  /**
   * SharedPreferences is requested from its provider on every call; a null store throws
   * NullPointerException.
   */
  public SessionStore provideSession() {
    return Preconditions.checkNotNull(module.provideSettingsStore(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionStore> create(AppModule module, Provider<SharedPreferences> preferencesProvider) {
    return new AppModule_ProvideAppPreferencesFactory(module, preferencesProvider);
  }
}
