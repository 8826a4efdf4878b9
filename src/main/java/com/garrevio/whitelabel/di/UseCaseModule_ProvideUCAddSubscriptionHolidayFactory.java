/*
 * Supplies UCAddSubscriptionHoliday by fetching UseCaseDependencies from its provider and passing
 * it to UseCaseModule.provideAddSubscriptionHoliday. Nothing is cached, so each get() fetches the
 * dependencies again and makes a fresh call to the module.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCAddSubscriptionHolidayFactory implements Factory<UCAddSubscriptionHoliday> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> providerProvider;

  public UseCaseModule_ProvideUCAddSubscriptionHolidayFactory(UseCaseModule module, Provider<UseCaseDependencies> providerProvider) {
    // The asserts here take effect only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public UCAddSubscriptionHoliday get() {
    // A null use case from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAddSubscriptionHoliday(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCAddSubscriptionHoliday> create(
      UseCaseModule module, Provider<UseCaseDependencies> providerProvider) {
    return new UseCaseModule_ProvideUCAddSubscriptionHolidayFactory(module, providerProvider);
  }
}
