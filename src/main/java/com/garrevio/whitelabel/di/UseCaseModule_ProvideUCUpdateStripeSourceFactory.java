/*
 * Supplies UCUpdateStripeSource by calling UseCaseModule.provideUpdateStripeSource with whatever
 * UseCaseDependencies the stored provider yields, guarding the result against null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCUpdateStripeSource that defers to UseCaseModule.provideUpdateStripeSource. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCUpdateStripeSourceFactory implements Factory<UCUpdateStripeSource> {
  /**
   * Together with the provider below, this is the factory's only state, and both fields are final.
   */
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCUpdateStripeSourceFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Without -ea these lines only assign; a null is caught later as NullPointerException in
    // get().
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUpdateStripeSource get() {
    // The provider call is made afresh here, so dependencies are never captured at construction
    // time.
    return Preconditions.checkNotNull(
        module.provideUpdateStripeSource(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Factory interface type, so callers holding the result see only get().
   */
  public static Factory<UCUpdateStripeSource> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCUpdateStripeSourceFactory(module, useCaseDependenciesProvider);
  }
}
