/*
 * Produces UCUserSendPasswordResetCode for injection. Each get() takes the current
 * UseCaseDependencies from the provider, hands them to
 * UseCaseModule.provideUserSendPasswordResetCode, and rejects a null result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCUserSendPasswordResetCodeFactory implements Factory<UCUserSendPasswordResetCode> {
  private final UseCaseModule module;
  /**
   * Read anew on every get(), so the dependencies passed depend on how this provider is scoped.
   */
  private final Provider<UseCaseDependencies> useCasesProvider;

  public UseCaseModule_ProvideUCUserSendPasswordResetCodeFactory(UseCaseModule module, Provider<UseCaseDependencies> useCasesProvider) {
    assert module != null;
    this.module = module;
    assert useCasesProvider != null;
    this.useCasesProvider = useCasesProvider;
  }

  @Override
  public UCUserSendPasswordResetCode get() {
    return Preconditions.checkNotNull(
        module.provideUserSendPasswordResetCode(useCasesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; it lets a component build the factory through the Factory
   * interface.
   */
  public static Factory<UCUserSendPasswordResetCode> create(UseCaseModule module, Provider<UseCaseDependencies> useCasesProvider) {
    return new UseCaseModule_ProvideUCUserSendPasswordResetCodeFactory(module, useCasesProvider);
  }
}
