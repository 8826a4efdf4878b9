/*
 * Dagger Factory for UCUserChangeSelectedStore: get() feeds UseCaseDependencies from the stored
 * provider into UseCaseModule.provideUserChangeSelectedStore and rejects a null return.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCUserChangeSelectedStore that defers to UseCaseModule.provideUserChangeSelectedStore. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCUserChangeSelectedStoreFactory implements Factory<UCUserChangeSelectedStore> {
  /**
   * Final reference, so the same module serves every get().
   */
  private final UseCaseModule module;

  /**
   * Dereferenced on each get(); a provider that throws makes get() throw before the module is
   * reached.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCUserChangeSelectedStoreFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Asserts fire only with -ea enabled; otherwise nulls go unnoticed until get().
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUserChangeSelectedStore get() {
    // A null from provideUserChangeSelectedStore becomes NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideUserChangeSelectedStore(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments and has the same effect as the constructor.
   */
  public static Factory<UCUserChangeSelectedStore> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCUserChangeSelectedStoreFactory(module, useCaseDependenciesProvider);
  }
}
