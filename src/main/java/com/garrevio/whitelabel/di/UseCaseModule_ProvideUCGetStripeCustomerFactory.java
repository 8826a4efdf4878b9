/*
 * Returns UCGetStripeCustomer objects by asking the provider for UseCaseDependencies and handing
 * them to the module's provide method, with a null check on the result. Use create once, then
 * get() as often as required.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCGetStripeCustomer that defers to UseCaseModule.provideGetStripeCustomer. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCGetStripeCustomerFactory implements Factory<UCGetStripeCustomer> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCGetStripeCustomerFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Only enforced with assertions enabled; otherwise null is stored here and the failure moves
    // to the first get() call.
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetStripeCustomer get() {
    // The provider is read before the module is called, so an exception there means the module
    // never runs; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetStripeCustomer(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCGetStripeCustomer> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCGetStripeCustomerFactory(module, useCaseDependenciesProvider);
  }
}
