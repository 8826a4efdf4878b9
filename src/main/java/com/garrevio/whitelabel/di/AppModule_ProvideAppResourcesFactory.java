/*
 * Builds the AppConfig binding by passing the application from appProvider to the module's
 * provideWhitelabelHelper and checking that the result is not null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.WhitelabelApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideAppResourcesFactory implements Factory<AppConfig> {
  private final AppModule module;
  private final Provider<WhitelabelApp> appProvider;

  public AppModule_ProvideAppResourcesFactory(AppModule module, Provider<WhitelabelApp> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public AppConfig get() {
    // appProvider.get() runs on every get, before the module is called, and this factory keeps no
    // AppConfig, so each call asks the module again.
    return Preconditions.checkNotNull(
        module.provideWhitelabelHelper(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppConfig> create(AppModule module, Provider<WhitelabelApp> appProvider) {
    return new AppModule_ProvideAppResourcesFactory(module, appProvider);
  }
}
