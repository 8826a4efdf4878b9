/*
 * Produces UCOrderVerifyPayment objects: get() reads UseCaseDependencies from the provider, hands
 * them to the module's provide method and refuses null. Build it through create or the constructor
 * before calling get(), which may be repeated.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCOrderVerifyPayment that defers to UseCaseModule.provideOrderVerifyPayment. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCOrderVerifyPaymentFactory implements Factory<UCOrderVerifyPayment> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCOrderVerifyPaymentFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Enforced only under enabled assertions; otherwise a null module or provider fails later,
    // inside get().
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCOrderVerifyPayment get() {
    // The provider runs first, so its failure stops the call before the module runs. A null from
    // the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOrderVerifyPayment(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCOrderVerifyPayment> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCOrderVerifyPaymentFactory(module, useCaseDependenciesProvider);
  }
}
