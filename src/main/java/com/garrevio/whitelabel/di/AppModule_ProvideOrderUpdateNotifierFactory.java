/*
 * Wraps AppModule.provideDriverFragment as a Dagger Factory of DriverDetailsStore; the factory
 * holds only the module, and get() asks it again on each call, so any reuse of one store depends
 * on the module.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverDetailsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DriverDetailsStore from provideDriverFragment. No dependencies are needed.
 */
public final class AppModule_ProvideOrderUpdateNotifierFactory implements Factory<DriverDetailsStore> {
  private final AppModule module;

  public AppModule_ProvideOrderUpdateNotifierFactory(AppModule module) {
    // Skipped unless assertions are enabled; a null module then fails inside get().
    assert module != null;
    this.module = module;
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  @Override
  public DriverDetailsStore get() {
    return Preconditions.checkNotNull(
        module.provideDriverFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DriverDetailsStore> create(AppModule module) {
    return new AppModule_ProvideOrderUpdateNotifierFactory(module);
  }
}
