/*
 * Supplies NetworkStateSubject from the module's provideConfig, which takes no inputs; get goes
 * through provideCoreService.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.NetworkStateSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppStateFactory implements Factory<NetworkStateSubject> {
  private final AppModule module;

  public AppModule_ProvideAppStateFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NetworkStateSubject get() {
    return provideCoreService();
  }

  public NetworkStateSubject provideCoreService() {
    // Each call asks the module again and holds nothing; a null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkStateSubject> create(AppModule module) {
    return new AppModule_ProvideAppStateFactory(module);
  }
}
