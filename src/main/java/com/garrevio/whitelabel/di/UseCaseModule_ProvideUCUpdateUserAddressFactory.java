/*
 * Provides UCUpdateUserAddress to Dagger by passing the provider's UseCaseDependencies into
 * UseCaseModule.provideUpdateUserAddress and failing fast if it returns null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCUpdateUserAddress that defers to UseCaseModule.provideUpdateUserAddress. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCUpdateUserAddressFactory implements Factory<UCUpdateUserAddress> {
  private final UseCaseModule module;

  /**
   * Stored rather than resolved, so the constructor triggers no dependency lookup.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCUpdateUserAddressFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // No effect unless assertions are on; a null module otherwise surfaces as NullPointerException
    // in get().
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUpdateUserAddress get() {
    // Callers get either a non-null UCUpdateUserAddress or an exception, never null.
    return Preconditions.checkNotNull(
        module.provideUpdateUserAddress(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static twin of the constructor, typed to return Factory.
   */
  public static Factory<UCUpdateUserAddress> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCUpdateUserAddressFactory(module, useCaseDependenciesProvider);
  }
}
