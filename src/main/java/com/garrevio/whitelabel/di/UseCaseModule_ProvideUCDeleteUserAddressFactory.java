/*
 * Builds UCDeleteUserAddress for injection by calling UseCaseModule.provideDeleteUserAddress with
 * the UseCaseDependencies the provider returns, once per get(), with no caching between calls.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCDeleteUserAddressFactory implements Factory<UCDeleteUserAddress> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> provider;

  /**
   * The asserts reject null only when assertions are enabled. Without them, a null provider shows
   * up as a NullPointerException on the first get().
   */
  public UseCaseModule_ProvideUCDeleteUserAddressFactory(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UCDeleteUserAddress get() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDeleteUserAddress(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCDeleteUserAddress> create(UseCaseModule module,
      Provider<UseCaseDependencies> provider) {
    return new UseCaseModule_ProvideUCDeleteUserAddressFactory(module, provider);
  }
}
