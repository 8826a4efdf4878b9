/*
 * Supplies StyleDatabaseHelper by handing the application from appProvider to the module's
 * provideAppStyleRepository.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.appstyle.schema.StyleDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideAppStyleStorageFactory implements Factory<StyleDatabaseHelper> {
  private final AppModule module;
  private final Provider<WhitelabelApp> appProvider;

  /**
   * Both asserts check only when assertions are enabled; with them off, nulls surface at get as
   * NullPointerException.
   */
  public AppModule_ProvideAppStyleStorageFactory(AppModule module, Provider<WhitelabelApp> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public StyleDatabaseHelper get() {
    // The application is fetched again on each get and nothing is cached here, so whether callers
    // share one helper is up to the module.
    return Preconditions.checkNotNull(
        module.provideAppStyleRepository(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StyleDatabaseHelper> create(AppModule module, Provider<WhitelabelApp> appProvider) {
    return new AppModule_ProvideAppStyleStorageFactory(module, appProvider);
  }
}
