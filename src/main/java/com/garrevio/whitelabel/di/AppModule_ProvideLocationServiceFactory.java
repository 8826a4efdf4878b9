/*
 * Obtains an AddressGeocoder by passing the application to AppModule.provideFacade. On each get()
 * the factory first resolves the application through appProvider, then calls the module with it,
 * then rejects a null result. Only the module and the provider are stored.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.helpers.AddressGeocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the AddressGeocoder built by AppModule.provideFacade from the application. Each get()
 * builds a new one.
 */
public final class AppModule_ProvideLocationServiceFactory implements Factory<AddressGeocoder> {
  private final AppModule module;

  /**
   * Held as a Provider so the application is looked up at get() time rather than at construction.
   */
  private final Provider<WhitelabelApp> appProvider;

  public AppModule_ProvideLocationServiceFactory(AppModule module, Provider<WhitelabelApp> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public AddressGeocoder get() {
    return Preconditions.checkNotNull(
        module.provideFacade(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddressGeocoder> create(AppModule module, Provider<WhitelabelApp> appProvider) {
    return new AppModule_ProvideLocationServiceFactory(module, appProvider);
  }
}
