/*
 * Provides the fulfilment-resolving use case for injection. The produced type, the module method
 * and this class carry three different names, so a search for any one of them alone misses the
 * others.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UCUserResolveFulfilment through provideUserSessionRefresh. Each get() asks the dependency
 * provider and the module anew.
 */
public final class UseCaseModule_ProvideUCUserUpdateStoresFactory implements Factory<UCUserResolveFulfilment> {
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCasesProvider;

  /**
   * The asserts guard both arguments only under -ea; otherwise a null argument is stored and fails
   * on the first get().
   */
  public UseCaseModule_ProvideUCUserUpdateStoresFactory(UseCaseModule module, Provider<UseCaseDependencies> useCasesProvider) {
    assert module != null;
    this.module = module;
    assert useCasesProvider != null;
    this.useCasesProvider = useCasesProvider;
  }

  @Override
  public UCUserResolveFulfilment get() {
    // A null result from provideUserSessionRefresh is rejected here with a NullPointerException
    // that carries this message.
    return Preconditions.checkNotNull(
        module.provideUserSessionRefresh(useCasesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCUserResolveFulfilment> create(UseCaseModule module, Provider<UseCaseDependencies> useCasesProvider) {
    return new UseCaseModule_ProvideUCUserUpdateStoresFactory(module, useCasesProvider);
  }
}
