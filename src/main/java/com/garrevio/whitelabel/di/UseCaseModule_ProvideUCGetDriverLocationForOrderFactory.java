/*
 * Supplies UCGetDriverLocationForOrder to the dependency graph: get() reads the dependencies
 * provider, hands the result to UseCaseModule, and rejects a null use case.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCGetDriverLocationForOrder that defers to UseCaseModule.provideGetDriverLocationForOrder. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCGetDriverLocationForOrderFactory implements Factory<UCGetDriverLocationForOrder> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCGetDriverLocationForOrderFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // These are assertion-only guards, so with assertions off a null passes through here
    // unchecked.
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetDriverLocationForOrder get() {
    // Provider.get() is evaluated before the module call, so any exception the provider throws
    // escapes here and the module method is not reached.
    return Preconditions.checkNotNull(
        module.provideGetDriverLocationForOrder(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point only wraps the constructor and adds no checks beyond the constructor's
   * asserts.
   */
  public static Factory<UCGetDriverLocationForOrder> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCGetDriverLocationForOrderFactory(module, useCaseDependenciesProvider);
  }
}
