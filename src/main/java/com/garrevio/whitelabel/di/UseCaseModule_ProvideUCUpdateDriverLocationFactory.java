/*
 * Exposes UseCaseModule.provideUpdateDriverLocation as a Factory of UCUpdateDriverLocation; each
 * get() resolves UseCaseDependencies through the provider, then calls the module and checks the
 * result for null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCUpdateDriverLocation that defers to UseCaseModule.provideUpdateDriverLocation. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCUpdateDriverLocationFactory implements Factory<UCUpdateDriverLocation> {
  private final UseCaseModule module;

  /**
   * Kept as a Provider so resolution is deferred to each get() call.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCUpdateDriverLocationFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Throws AssertionError here only with assertions on; otherwise a null is accepted silently.
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUpdateDriverLocation get() {
    // Any exception from the provider or the module method propagates unchanged; only a null
    // result is converted into NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUpdateDriverLocation(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCUpdateDriverLocation> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCUpdateDriverLocationFactory(module, useCaseDependenciesProvider);
  }
}
