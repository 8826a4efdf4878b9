/*
 * Yields UCCheckMobileVerificationCode for injection by passing the provider's current
 * UseCaseDependencies into UseCaseModule.provideCheckMobileVerificationCode. The factory holds
 * only those two references and repeats the full call on each get().
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCCheckMobileVerificationCodeFactory implements Factory<UCCheckMobileVerificationCode> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> provider;

  public UseCaseModule_ProvideUCCheckMobileVerificationCodeFactory(UseCaseModule module,
      Provider<UseCaseDependencies> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UCCheckMobileVerificationCode get() {
    // A null from the module is turned into a NullPointerException carrying the message below, so
    // a faulty provider method fails at the point of injection.
    return Preconditions.checkNotNull(
        module.provideCheckMobileVerificationCode(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCCheckMobileVerificationCode> create(UseCaseModule module,
      Provider<UseCaseDependencies> provider) {
    return new UseCaseModule_ProvideUCCheckMobileVerificationCodeFactory(module, provider);
  }
}
