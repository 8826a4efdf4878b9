/*
 * Supplies StoreDeliveryState from AppModule.provideStoreDeliveryState, which needs no inputs, and
 * rejects a null result with a NullPointerException.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUserSessionFactory implements Factory<StoreDeliveryState> {
  private final AppModule module;

  public AppModule_ProvideUserSessionFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StoreDeliveryState get() {
    // get() forwards to provideLocalRepository, so both entry points behave the same and call the
    // module on each use.
    return provideLocalRepository();
  }

  public StoreDeliveryState provideLocalRepository() {
    return Preconditions.checkNotNull(module.provideStoreDeliveryState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreDeliveryState> create(AppModule module) {
    return new AppModule_ProvideUserSessionFactory(module);
  }
}
