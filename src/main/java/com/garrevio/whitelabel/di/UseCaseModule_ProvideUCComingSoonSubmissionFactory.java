/*
 * Creates UCComingSoonSubmission instances through UseCaseModule.provideComingSoonSubmission,
 * feeding it the UseCaseDependencies returned by the provider whenever get() is invoked. Nothing
 * is retained between invocations.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCComingSoonSubmissionFactory implements Factory<UCComingSoonSubmission> {
  private final UseCaseModule module;

  /**
   * Resolved lazily in get(), so the dependencies object used is whatever the provider returns at
   * that call, not at construction.
   */
  private final Provider<UseCaseDependencies> provider;

  public UseCaseModule_ProvideUCComingSoonSubmissionFactory(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UCComingSoonSubmission get() {
    return Preconditions.checkNotNull(
        module.provideComingSoonSubmission(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCComingSoonSubmission> create(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    return new UseCaseModule_ProvideUCComingSoonSubmissionFactory(module, provider);
  }
}
