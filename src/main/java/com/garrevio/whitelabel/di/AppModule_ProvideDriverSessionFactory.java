/*
 * Exposes the DriverOrderStore from AppModule.provideDriverOrderStore through the Factory
 * interface. The factory keeps only the module, and each get() calls provideDriverOrderStore again
 * rather than reusing an earlier store, so any sharing is up to the module.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DriverOrderStore from provideDriverOrderStore, with no dependencies.
 */
public final class AppModule_ProvideDriverSessionFactory implements Factory<DriverOrderStore> {
  private final AppModule module;

  public AppModule_ProvideDriverSessionFactory(AppModule module) {
    // Only checked with assertions enabled.
    assert module != null;
    this.module = module;
  }

  /**
   * A null store throws NullPointerException.
   */
  @Override
  public DriverOrderStore get() {
    return Preconditions.checkNotNull(
        module.provideDriverOrderStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DriverOrderStore> create(AppModule module) {
    return new AppModule_ProvideDriverSessionFactory(module);
  }
}
