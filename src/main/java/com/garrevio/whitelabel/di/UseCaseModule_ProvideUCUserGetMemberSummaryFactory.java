/*
 * Makes UseCaseModule.provideUserGetMemberSummary available as a Factory of
 * UCUserGetMemberSummary; get() resolves UseCaseDependencies via the provider, calls the module,
 * then checks that the result is non-null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCUserGetMemberSummary that defers to UseCaseModule.provideUserGetMemberSummary. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCUserGetMemberSummaryFactory implements Factory<UCUserGetMemberSummary> {
  private final UseCaseModule module;

  /**
   * The factory depends on this provider, not on a fixed UseCaseDependencies value.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCUserGetMemberSummaryFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Only checked when assertions are enabled; a null stored here fails at the first get().
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUserGetMemberSummary get() {
    // checkNotNull passes a non-null value straight through and otherwise throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserGetMemberSummary(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, with the same parameters.
   */
  public static Factory<UCUserGetMemberSummary> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCUserGetMemberSummaryFactory(module, useCaseDependenciesProvider);
  }
}
