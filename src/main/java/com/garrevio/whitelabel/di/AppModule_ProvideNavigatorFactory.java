/*
 * Combines two injected inputs, the application and the BusinessProfile, into an AnalyticsLogger
 * through AppModule.provideWhitelabelService. The providers are resolved in argument order,
 * application first, and only then is the module called, so an exception from appProvider stops
 * the call before businessProvider runs.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the AnalyticsLogger built by AppModule.provideWhitelabelService from the application and
 * the business profile. Each get() fetches both and builds a new one.
 */
public final class AppModule_ProvideNavigatorFactory implements Factory<AnalyticsLogger> {
  private final AppModule module;

  private final Provider<WhitelabelApp> appProvider;

  /**
   * Typed as Provider<BusinessProfile>, which a factory such as
   * AppModule_ProvideBusinessRepositoryFactory can supply.
   */
  private final Provider<BusinessProfile> businessProvider;

  public AppModule_ProvideNavigatorFactory(AppModule module, Provider<WhitelabelApp> appProvider, Provider<BusinessProfile> businessProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
  }

  @Override
  public AnalyticsLogger get() {
    // A null logger throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideWhitelabelService(appProvider.get(), businessProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsLogger> create(AppModule module, Provider<WhitelabelApp> appProvider, Provider<BusinessProfile> businessProvider) {
    return new AppModule_ProvideNavigatorFactory(module, appProvider, businessProvider);
  }
}
