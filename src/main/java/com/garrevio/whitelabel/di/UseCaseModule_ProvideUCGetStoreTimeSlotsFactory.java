/*
 * Creates UCGetStoreTimeSlots values for the graph: get() pulls UseCaseDependencies from the
 * provider, passes them to the module's provide method and fails on null. The two fields are set
 * once by the constructor and never change.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCGetStoreTimeSlots that defers to UseCaseModule.provideGetStoreTimeSlots. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCGetStoreTimeSlotsFactory implements Factory<UCGetStoreTimeSlots> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCGetStoreTimeSlotsFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // These asserts run only when assertions are on; otherwise null passes through and breaks
    // later, in get().
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetStoreTimeSlots get() {
    // A null from the module is reported as a NullPointerException with the message below, not
    // returned to the caller.
    return Preconditions.checkNotNull(
        module.provideGetStoreTimeSlots(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as calling the constructor, but typed as the Factory interface.
   */
  public static Factory<UCGetStoreTimeSlots> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCGetStoreTimeSlotsFactory(module, useCaseDependenciesProvider);
  }
}
