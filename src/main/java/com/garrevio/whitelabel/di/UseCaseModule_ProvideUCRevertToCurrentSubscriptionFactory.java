/*
 * Wraps UseCaseModule.provideRevertToCurrentSubscription as a Factory; each get() chains the
 * dependencies provider into that module method and guards against a null result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCRevertToCurrentSubscription that defers to UseCaseModule.provideRevertToCurrentSubscription. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCRevertToCurrentSubscriptionFactory implements Factory<UCRevertToCurrentSubscription> {
  private final UseCaseModule module;

  /**
   * Held, not resolved: the dependencies are only read when get() runs, not at construction.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCRevertToCurrentSubscriptionFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // With assertions off, null passes here and the failure moves to the first get() call.
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCRevertToCurrentSubscription get() {
    // Preconditions.checkNotNull returns its argument unchanged when non-null, otherwise throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideRevertToCurrentSubscription(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lets callers build the factory without naming the constructor; no instance is reused.
   */
  public static Factory<UCRevertToCurrentSubscription> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCRevertToCurrentSubscriptionFactory(module, useCaseDependenciesProvider);
  }
}
