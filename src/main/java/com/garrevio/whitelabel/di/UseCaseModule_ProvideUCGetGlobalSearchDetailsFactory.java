/*
 * Supplies UCGetGlobalSearchDetails objects: get() takes a UseCaseDependencies from the stored
 * provider, hands it to the module's provide method and rejects a null result. Make the factory
 * once with create or the constructor, then call get() as often as needed.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCGetGlobalSearchDetails that defers to UseCaseModule.provideGetGlobalSearchDetails. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCGetGlobalSearchDetailsFactory implements Factory<UCGetGlobalSearchDetails> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCGetGlobalSearchDetailsFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // kept and fails later, inside get().
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetGlobalSearchDetails get() {
    // A null from the module makes this throw a NullPointerException with the message below,
    // instead of returning null.
    return Preconditions.checkNotNull(
        module.provideGetGlobalSearchDetails(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCGetGlobalSearchDetails> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCGetGlobalSearchDetailsFactory(module, useCaseDependenciesProvider);
  }
}
