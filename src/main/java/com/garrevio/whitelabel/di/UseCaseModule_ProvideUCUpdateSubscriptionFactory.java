/*
 * Dagger Factory for UCUpdateSubscription; get() routes the provider's UseCaseDependencies into
 * UseCaseModule.provideUpdateSubscription and throws if that yields null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCUpdateSubscription that defers to UseCaseModule.provideUpdateSubscription. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCUpdateSubscriptionFactory implements Factory<UCUpdateSubscription> {
  private final UseCaseModule module;

  /**
   * Consulted once per get(); whether it returns the same object each time is up to the provider.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCUpdateSubscriptionFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Skipped when assertions are disabled, which leaves both null checks to later dereferences.
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUpdateSubscription get() {
    // Returns the module's value as is once it passes the null check.
    return Preconditions.checkNotNull(
        module.provideUpdateSubscription(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point whose parameters match the constructor's one for one.
   */
  public static Factory<UCUpdateSubscription> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCUpdateSubscriptionFactory(module, useCaseDependenciesProvider);
  }
}
