package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCGalleryGet that defers to UseCaseModule.provideGalleryGet. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCGalleryGetFactory implements Factory<UCGalleryGet> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCGalleryGetFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGalleryGet get() {
    return Preconditions.checkNotNull(
        module.provideGalleryGet(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCGalleryGet> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCGalleryGetFactory(module, useCaseDependenciesProvider);
  }
}
