/*
 * Supplies UCUserPasswordReset by asking the dependency provider and
 * UseCaseModule.provideUserPasswordReset on every get(); the factory keeps only those two
 * references and caches no result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCUserPasswordResetFactory implements Factory<UCUserPasswordReset> {
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCasesProvider;

  public UseCaseModule_ProvideUCUserPasswordResetFactory(UseCaseModule module, Provider<UseCaseDependencies> useCasesProvider) {
    assert module != null;
    this.module = module;
    // Without -ea this check is skipped, so a null provider would surface only as a
    // NullPointerException on the first get().
    assert useCasesProvider != null;
    this.useCasesProvider = useCasesProvider;
  }

  @Override
  public UCUserPasswordReset get() {
    return Preconditions.checkNotNull(
        module.provideUserPasswordReset(useCasesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static twin of the constructor, returning the same factory typed as Factory.
   */
  public static Factory<UCUserPasswordReset> create(UseCaseModule module, Provider<UseCaseDependencies> useCasesProvider) {
    return new UseCaseModule_ProvideUCUserPasswordResetFactory(module, useCasesProvider);
  }
}
