/*
 * Supplies BrewdogStyle by passing the application from appProvider to the module's
 * provideBrewdogStyle.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideBrewdogStyleFactory implements Factory<BrewdogStyle> {
  private final AppModule module;
  private final Provider<WhitelabelApp> appProvider;

  public AppModule_ProvideBrewdogStyleFactory(AppModule module, Provider<WhitelabelApp> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public BrewdogStyle get() {
    // Each get fetches the application and calls the module again; this factory holds no style,
    // and a null return throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideBrewdogStyle(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and provider; nothing is called until get.
   */
  public static Factory<BrewdogStyle> create(AppModule module, Provider<WhitelabelApp> appProvider) {
    return new AppModule_ProvideBrewdogStyleFactory(module, appProvider);
  }
}
