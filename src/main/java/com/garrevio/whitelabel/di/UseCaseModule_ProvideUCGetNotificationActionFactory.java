/*
 * Yields UCGetNotificationAction objects by feeding the provider's current UseCaseDependencies
 * into the module's provide method, with a null check on the result. The factory keeps only the
 * module and the provider, both fixed at construction.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCGetNotificationAction that defers to UseCaseModule.provideGetNotificationAction. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCGetNotificationActionFactory implements Factory<UCGetNotificationAction> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCGetNotificationActionFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // The asserts apply only under enabled assertions; in normal runs a null is accepted here and
    // surfaces as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetNotificationAction get() {
    // The dependencies are fetched before the module runs. A null return becomes a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideGetNotificationAction(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCGetNotificationAction> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCGetNotificationActionFactory(module, useCaseDependenciesProvider);
  }
}
