/*
 * Wraps AppModule.provideOrdersState as a Dagger Factory of OrdersState: create() or the
 * constructor binds one module, and each get() calls that module method and rejects a null result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.orders.OrdersState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the OrdersState from AppModule.provideOrdersState; a new one on every get().
 */
public final class AppModule_ProvideOrderRepositoryFactory implements Factory<OrdersState> {
  private final AppModule module;

  public AppModule_ProvideOrderRepositoryFactory(AppModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public OrdersState get() {
    return Preconditions.checkNotNull(
        module.provideOrdersState(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrdersState> create(AppModule module) {
    return new AppModule_ProvideOrderRepositoryFactory(module);
  }
}
