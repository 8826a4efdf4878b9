/*
 * Builds UCGetBusinessProfile objects for the dependency graph by passing the UseCaseDependencies
 * from a provider into a UseCaseModule method and refusing null results.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCGetBusinessProfile that defers to UseCaseModule.provideGetBusinessProfile. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCGetBusinessProfileFactory implements Factory<UCGetBusinessProfile> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCGetBusinessProfileFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // These asserts run only when the JVM has assertions enabled; without them a null module or
    // provider is stored and only surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetBusinessProfile get() {
    // A null return from provideGetBusinessProfile makes checkNotNull throw NullPointerException
    // carrying this message, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideGetBusinessProfile(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCGetBusinessProfile> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCGetBusinessProfileFactory(module, useCaseDependenciesProvider);
  }
}
