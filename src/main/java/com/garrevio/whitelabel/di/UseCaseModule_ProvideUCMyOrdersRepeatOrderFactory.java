/*
 * Supplies UCMyOrdersRepeatOrder by passing the provider's UseCaseDependencies to the module's
 * provide method on every get() call and failing on a null result. The two final fields fixed at
 * construction are all the state it has.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCMyOrdersRepeatOrder that defers to UseCaseModule.provideMyOrdersRepeatOrder. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCMyOrdersRepeatOrderFactory implements Factory<UCMyOrdersRepeatOrder> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCMyOrdersRepeatOrderFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // These asserts have effect only with assertions enabled; a null otherwise slips through and
    // breaks at the first get().
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCMyOrdersRepeatOrder get() {
    // If the module returns null, a NullPointerException with the message below is thrown instead
    // of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideMyOrdersRepeatOrder(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCMyOrdersRepeatOrder> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCMyOrdersRepeatOrderFactory(module, useCaseDependenciesProvider);
  }
}
