package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.driver.UCEndDriverShift;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCEndDriverShift that defers to UseCaseModule.provideEndDriverShift. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCEndDriverShiftFactory implements Factory<UCEndDriverShift> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCEndDriverShiftFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCEndDriverShift get() {
    return Preconditions.checkNotNull(
        module.provideEndDriverShift(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCEndDriverShift> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCEndDriverShiftFactory(module, useCaseDependenciesProvider);
  }
}
