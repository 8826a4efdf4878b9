/*
 * Builds UCUserRegisterFCM through UseCaseModule.provideUserRegisterFCM and fetches
 * UseCaseDependencies afresh on each get(). Because nothing is cached, two calls can yield
 * separate use case objects if the module constructs one per call.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCUserRegisterFCMFactory implements Factory<UCUserRegisterFCM> {
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCasesProvider;

  public UseCaseModule_ProvideUCUserRegisterFCMFactory(UseCaseModule module, Provider<UseCaseDependencies> useCasesProvider) {
    assert module != null;
    this.module = module;
    assert useCasesProvider != null;
    this.useCasesProvider = useCasesProvider;
  }

  @Override
  public UCUserRegisterFCM get() {
    // Dependencies are read before the module runs. A null from the module throws
    // NullPointerException here rather than reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideUserRegisterFCM(useCasesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCUserRegisterFCM> create(UseCaseModule module, Provider<UseCaseDependencies> useCasesProvider) {
    return new UseCaseModule_ProvideUCUserRegisterFCMFactory(module, useCasesProvider);
  }
}
