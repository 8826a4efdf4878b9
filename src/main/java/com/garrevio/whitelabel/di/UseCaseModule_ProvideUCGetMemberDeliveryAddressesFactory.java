/*
 * Wires UCGetMemberDeliveryAddresses into the graph: each get() fetches UseCaseDependencies from
 * the provider, passes them to the module's provide method and refuses a null result. Callers
 * build it through create and then call get() whenever they need the use case.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UCGetMemberDeliveryAddresses that defers to UseCaseModule.provideGetMemberDeliveryAddresses. It caches nothing, so each get() builds a
 * new use case from the dependencies the provider returns at that moment.
 */
public final class UseCaseModule_ProvideUCGetMemberDeliveryAddressesFactory implements Factory<UCGetMemberDeliveryAddresses> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UseCaseModule_ProvideUCGetMemberDeliveryAddressesFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Without assertions enabled these lines do nothing, so a null argument is stored and only
    // fails once get() dereferences it.
    assert module != null;
    this.module = module;
    assert useCaseDependenciesProvider != null;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetMemberDeliveryAddresses get() {
    // If the module returns null, this throws a NullPointerException with the given message, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.provideGetMemberDeliveryAddresses(useCaseDependenciesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCGetMemberDeliveryAddresses> create(
      UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UseCaseModule_ProvideUCGetMemberDeliveryAddressesFactory(module, useCaseDependenciesProvider);
  }
}
