package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCAppStyleGet that defers to UseCaseModule.provideAppStyleGet. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCAppStyleGetFactory implements Factory<UCAppStyleGet> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCAppStyleGetFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCAppStyleGet get() {
    return Preconditions.checkNotNull(
        module.provideAppStyleGet(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCAppStyleGet> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCAppStyleGetFactory(module, useCaseDependenciesProvider);
  }
}
