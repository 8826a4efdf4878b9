/*
 * Dagger Factory for UCSubmitStoreReview: get() asks the provider for UseCaseDependencies, hands
 * them to UseCaseModule.provideSubmitStoreReview and refuses a null result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCSubmitStoreReview that defers to UseCaseModule.provideSubmitStoreReview. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCSubmitStoreReviewFactory implements Factory<UCSubmitStoreReview> {
  /**
   * Module reference; the factory adds nothing but the null check around its provide method.
   */
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCSubmitStoreReviewFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Catches a null module only when assertions are enabled; otherwise the error appears on
    // get().
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCSubmitStoreReview get() {
    // If provideSubmitStoreReview returns null, checkNotNull throws NullPointerException with the
    // text below instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideSubmitStoreReview(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCSubmitStoreReview> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCSubmitStoreReviewFactory(module, useCaseDependenciesProvider);
  }
}
