/*
 * Bridges UseCaseModule.provideUpdateStripePaymentMethod to Dagger's Factory contract: get() reads
 * UseCaseDependencies from the provider, passes them on and throws if the module returns null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCUpdateStripePaymentMethod that defers to UseCaseModule.provideUpdateStripePaymentMethod. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCUpdateStripePaymentMethodFactory implements Factory<UCUpdateStripePaymentMethod> {
  private final UseCaseModule module;

  /**
   * Read lazily in get(); the constructor never calls it.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCUpdateStripePaymentMethodFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Assertion checks only; with them disabled nothing stops a null from being stored.
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUpdateStripePaymentMethod get() {
    // No retry or fallback: a null from the module ends in NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideUpdateStripePaymentMethod(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor that returns the Factory interface type rather than this class.
   */
  public static Factory<UCUpdateStripePaymentMethod> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCUpdateStripePaymentMethodFactory(module, useCaseDependenciesProvider);
  }
}
