/*
 * Supplies UCCancelSubscription to the injection graph. Each get() fetches UseCaseDependencies,
 * calls UseCaseModule.provideCancelSubscription and rejects a null result, with no caching in
 * between.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCCancelSubscriptionFactory implements Factory<UCCancelSubscription> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> provider;

  /**
   * When assertions are enabled, a null module or provider fails here with an AssertionError.
   * Otherwise the null is kept and breaks the first get().
   */
  public UseCaseModule_ProvideUCCancelSubscriptionFactory(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UCCancelSubscription get() {
    return Preconditions.checkNotNull(
        module.provideCancelSubscription(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCCancelSubscription> create(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    return new UseCaseModule_ProvideUCCancelSubscriptionFactory(module, provider);
  }
}
