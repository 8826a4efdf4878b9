/*
 * Hands out UCRealexDeleteCard instances by fetching UseCaseDependencies from the provider and
 * passing them to the module's provide method, with a null check on the result. Both fields are
 * set once by the constructor and read on each get().
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCRealexDeleteCard that defers to UseCaseModule.provideRealexDeleteCard. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCRealexDeleteCardFactory implements Factory<UCRealexDeleteCard> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCRealexDeleteCardFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // These checks run only when assertions are enabled; otherwise null is accepted and fails at
    // the first get().
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCRealexDeleteCard get() {
    // A null return becomes a NullPointerException with the message below, so callers never
    // receive null.
    return Preconditions.checkNotNull(
        module.provideRealexDeleteCard(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, returned as the Factory interface type.
   */
  public static Factory<UCRealexDeleteCard> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCRealexDeleteCardFactory(module, useCaseDependenciesProvider);
  }
}
