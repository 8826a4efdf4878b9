/*
 * Provides UCSquareDeleteCard for Dagger by feeding UseCaseDependencies from the stored provider
 * into UseCaseModule.provideSquareDeleteCard and null-checking the result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCSquareDeleteCard that defers to UseCaseModule.provideSquareDeleteCard. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCSquareDeleteCardFactory implements Factory<UCSquareDeleteCard> {
  private final UseCaseModule module;

  /**
   * Dereferenced in get(), so a null that slipped past the assert surfaces there as
   * NullPointerException.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCSquareDeleteCardFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // These asserts do nothing unless the JVM runs with -ea.
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCSquareDeleteCard get() {
    // The dependency lookup happens inside get(), so a factory made early still sees the
    // provider's later state.
    return Preconditions.checkNotNull(
        module.provideSquareDeleteCard(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor and performs no checks beyond the asserts there.
   */
  public static Factory<UCSquareDeleteCard> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCSquareDeleteCardFactory(module, useCaseDependenciesProvider);
  }
}
