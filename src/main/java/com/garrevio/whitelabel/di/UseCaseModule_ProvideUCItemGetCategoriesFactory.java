/*
 * Serves UCItemGetCategories instances: each get() asks the provider for UseCaseDependencies,
 * calls the module's provide method with them and rejects null. Make the factory through create,
 * then call get() whenever the use case is needed.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCItemGetCategories that defers to UseCaseModule.provideItemGetCategories. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCItemGetCategoriesFactory implements Factory<UCItemGetCategories> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCItemGetCategoriesFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Only active with assertions enabled; otherwise a null argument is kept and fails when get()
    // runs.
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCItemGetCategories get() {
    // The dependencies are fetched before the module runs. A null result turns into a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideItemGetCategories(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCItemGetCategories> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCItemGetCategoriesFactory(module, useCaseDependenciesProvider);
  }
}
