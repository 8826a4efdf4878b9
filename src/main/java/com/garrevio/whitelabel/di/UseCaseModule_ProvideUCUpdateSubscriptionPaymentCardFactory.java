/*
 * Wraps UseCaseModule.provideUpdateSubscriptionPaymentCard in a Factory of
 * UCUpdateSubscriptionPaymentCard: get() obtains UseCaseDependencies from the provider, forwards
 * them to the module and rejects null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCUpdateSubscriptionPaymentCard that defers to UseCaseModule.provideUpdateSubscriptionPaymentCard. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCUpdateSubscriptionPaymentCardFactory implements Factory<UCUpdateSubscriptionPaymentCard> {
  /**
   * All construction logic lives in this module's method; the factory only forwards.
   */
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCUpdateSubscriptionPaymentCardFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Null arguments trip an AssertionError only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUpdateSubscriptionPaymentCard get() {
    // The dependencies are not null-checked here; only the module's return value is, and a null
    // there throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUpdateSubscriptionPaymentCard(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor and returns a new factory each time.
   */
  public static Factory<UCUpdateSubscriptionPaymentCard> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCUpdateSubscriptionPaymentCardFactory(module, useCaseDependenciesProvider);
  }
}
