/*
 * Supplies DeviceInfo by passing the application from appProvider to the module's
 * provideDeviceInfo.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.device.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideDriverRepositoryFactory implements Factory<DeviceInfo> {
  private final AppModule module;
  private final Provider<WhitelabelApp> appProvider;

  /**
   * With assertions off, a null module or provider is stored and only fails at get.
   */
  public AppModule_ProvideDriverRepositoryFactory(AppModule module, Provider<WhitelabelApp> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public DeviceInfo get() {
    // The application provider and then the module are called on every get; no DeviceInfo is kept,
    // and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDeviceInfo(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceInfo> create(AppModule module, Provider<WhitelabelApp> appProvider) {
    return new AppModule_ProvideDriverRepositoryFactory(module, appProvider);
  }
}
