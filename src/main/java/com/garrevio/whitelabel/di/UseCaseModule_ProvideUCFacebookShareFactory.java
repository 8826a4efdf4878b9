package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.UCFacebookShare;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCFacebookShare that defers to UseCaseModule.provideFacebookShare. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCFacebookShareFactory implements Factory<UCFacebookShare> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCFacebookShareFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCFacebookShare get() {
    return Preconditions.checkNotNull(
        module.provideFacebookShare(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCFacebookShare> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCFacebookShareFactory(module, useCaseDependenciesProvider);
  }
}
