/*
 * Supplies ProgressHandler by passing the application from appProvider to the module's
 * provideAppTracker; get forwards to provideAppService.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.progress.ProgressHandler;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideEventTrackerFactory implements Factory<ProgressHandler> {
  private final AppModule module;

  private final Provider<WhitelabelApp> appProvider;

  public AppModule_ProvideEventTrackerFactory(AppModule module, Provider<WhitelabelApp> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public ProgressHandler get() {
    return provideAppService();
  }

  public ProgressHandler provideAppService() {
    // appProvider.get() runs before the module on every call and nothing is cached, so each get
    // yields whatever the module returns then; a null throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideAppTracker(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProgressHandler> create(AppModule module, Provider<WhitelabelApp> appProvider) {
    return new AppModule_ProvideEventTrackerFactory(module, appProvider);
  }
}
