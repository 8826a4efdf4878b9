/*
 * Delivers UCGetSubscriptionHolidays on each get() call by reading UseCaseDependencies from the
 * provider and passing them to the module's provide method, then rejecting a null result. The
 * module and the provider are the only state, both final and set by the constructor.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCGetSubscriptionHolidays that defers to UseCaseModule.provideGetSubscriptionHolidays. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCGetSubscriptionHolidaysFactory implements Factory<UCGetSubscriptionHolidays> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCGetSubscriptionHolidaysFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // With assertions disabled these checks are skipped, and a null argument first causes a
    // NullPointerException when get() runs.
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetSubscriptionHolidays get() {
    // A null return from the module throws a NullPointerException with the message given here, so
    // get() never returns null.
    return Preconditions.checkNotNull(
        module.provideGetSubscriptionHolidays(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCGetSubscriptionHolidays> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCGetSubscriptionHolidaysFactory(module, useCaseDependenciesProvider);
  }
}
