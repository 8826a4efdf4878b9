/*
 * Builds UserSession for the Dagger graph by passing the SharedPreferences from the injected
 * provider into AppModule.provideSharedPrefsStore; get() only delegates to provideSettingsStore,
 * which reads the provider anew on each call.
 */
package com.garrevio.whitelabel.di;

import android.content.SharedPreferences;

import com.garrevio.whitelabel.models.location.UserSession;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies UserSession from AppModule.provideSharedPrefsStore; like AppModule_ProvideAppPreferencesFactory, it
 * takes a SharedPreferences provider as input.
 */
public final class AppModule_ProvideUserPreferencesFactory implements Factory<UserSession> {
  private final AppModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public AppModule_ProvideUserPreferencesFactory(
      AppModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    // Checked only when assertions are enabled; a null provider otherwise fails inside
    // provideSettingsStore.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserSession get() {
    return provideSettingsStore();
  }

  /**
   * Preferences are fetched on every call; a null store throws NullPointerException.
   */
  public UserSession provideSettingsStore() {
    // The preferences are obtained first, so a failing provider stops the call before the module
    // method runs.
    return Preconditions.checkNotNull(module.provideSharedPrefsStore(
        preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserSession> create(
      AppModule module, Provider<SharedPreferences> preferencesProvider) {
    return new AppModule_ProvideUserPreferencesFactory(module, preferencesProvider);
  }
}
