/*
 * Supplies UCAddressLookUp by passing the UseCaseDependencies fetched at call time to
 * UseCaseModule.provideAddressLookUp. The factory holds only the module and one provider, so it
 * carries no state between calls.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCAddressLookUpFactory implements Factory<UCAddressLookUp> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> providerProvider;

  public UseCaseModule_ProvideUCAddressLookUpFactory(UseCaseModule module, Provider<UseCaseDependencies> providerProvider) {
    assert module != null;
    this.module = module;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public UCAddressLookUp get() {
    // The dependencies are read fresh on each call, and a null result is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAddressLookUp(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCAddressLookUp> create(UseCaseModule module, Provider<UseCaseDependencies> providerProvider) {
    return new UseCaseModule_ProvideUCAddressLookUpFactory(module, providerProvider);
  }
}
