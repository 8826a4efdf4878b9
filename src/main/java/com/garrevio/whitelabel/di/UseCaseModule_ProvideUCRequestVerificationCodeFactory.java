/*
 * Supplies UCRequestVerificationCode by calling UseCaseModule.provideRequestVerificationCode with
 * the UseCaseDependencies its provider returns, then null-checking what comes back.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCRequestVerificationCode that defers to UseCaseModule.provideRequestVerificationCode. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCRequestVerificationCodeFactory implements Factory<UCRequestVerificationCode> {
  /**
   * The module that does the actual construction; this class only forwards to it.
   */
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCRequestVerificationCodeFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Skipped unless assertions are enabled, in which case a null argument throws AssertionError
    // here.
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCRequestVerificationCode get() {
    // Order matters: useCaseDependenciesProvider.get() runs first, so if it throws, the module
    // method is never called.
    return Preconditions.checkNotNull(
        module.provideRequestVerificationCode(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; every call yields a separate factory object.
   */
  public static Factory<UCRequestVerificationCode> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCRequestVerificationCodeFactory(module, useCaseDependenciesProvider);
  }
}
