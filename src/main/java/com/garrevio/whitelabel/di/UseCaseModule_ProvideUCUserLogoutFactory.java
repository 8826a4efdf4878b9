/*
 * Hands UCUserLogout to injection sites on demand: get() pulls the current UseCaseDependencies
 * from its provider and passes them to UseCaseModule.provideUserLogout, so nothing is held between
 * calls.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCUserLogoutFactory implements Factory<UCUserLogout> {
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCasesProvider;

  public UseCaseModule_ProvideUCUserLogoutFactory(UseCaseModule module, Provider<UseCaseDependencies> useCasesProvider) {
    // Java assertions run only with -ea, so a null module usually passes here and fails later, in
    // get().
    assert module != null;
    this.module = module;
    assert useCasesProvider != null;
    this.useCasesProvider = useCasesProvider;
  }

  @Override
  public UCUserLogout get() {
    // checkNotNull turns a null result from the module into a NullPointerException that carries
    // this message.
    return Preconditions.checkNotNull(
        module.provideUserLogout(useCasesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCUserLogout> create(UseCaseModule module, Provider<UseCaseDependencies> useCasesProvider) {
    return new UseCaseModule_ProvideUCUserLogoutFactory(module, useCasesProvider);
  }
}
