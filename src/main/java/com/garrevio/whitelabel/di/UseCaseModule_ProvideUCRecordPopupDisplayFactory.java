/*
 * Turns UseCaseModule.provideRecordPopupDisplay into a Dagger Factory: get() fetches
 * UseCaseDependencies from the stored provider, passes them to the module and rejects a null
 * result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCRecordPopupDisplay that defers to UseCaseModule.provideRecordPopupDisplay. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCRecordPopupDisplayFactory implements Factory<UCRecordPopupDisplay> {
  private final UseCaseModule module;

  /**
   * Queried on every get(), so the provider's own scope decides whether successive calls share the
   * same dependencies.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCRecordPopupDisplayFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Assertions run only with -ea; without them a null module is stored and fails first in get().
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCRecordPopupDisplay get() {
    // A null from the module raises NullPointerException with the message below, so get() never
    // returns null.
    return Preconditions.checkNotNull(
        module.provideRecordPopupDisplay(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCRecordPopupDisplay> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCRecordPopupDisplayFactory(module, useCaseDependenciesProvider);
  }
}
