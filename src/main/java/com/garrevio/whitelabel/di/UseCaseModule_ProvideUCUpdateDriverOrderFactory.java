/*
 * Produces UCUpdateDriverOrder for Dagger by handing the provider's UseCaseDependencies to
 * UseCaseModule.provideUpdateDriverOrder, with a null check on the return value.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCUpdateDriverOrder that defers to UseCaseModule.provideUpdateDriverOrder. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCUpdateDriverOrderFactory implements Factory<UCUpdateDriverOrder> {
  /**
   * Never reassigned, so every get() goes through this same module instance.
   */
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCUpdateDriverOrderFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Effective only under -ea; a null provider otherwise fails at its first get() call.
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUpdateDriverOrder get() {
    // Arguments are evaluated left to right, so the module is called first, and the message string
    // is only used on a null result.
    return Preconditions.checkNotNull(
        module.provideUpdateDriverOrder(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling new; the factory itself is not cached.
   */
  public static Factory<UCUpdateDriverOrder> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCUpdateDriverOrderFactory(module, useCaseDependenciesProvider);
  }
}
