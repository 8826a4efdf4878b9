/*
 * Creates UCBasketSetAddress for dependency injection by calling
 * UseCaseModule.provideBasketSetAddress with the UseCaseDependencies the provider yields at call
 * time. No instance is kept between calls.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCBasketSetAddressFactory implements Factory<UCBasketSetAddress> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> provider;

  public UseCaseModule_ProvideUCBasketSetAddressFactory(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UCBasketSetAddress get() {
    // A null return from provideBasketSetAddress becomes a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideBasketSetAddress(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that returns the new factory typed as
   * Factory<UCBasketSetAddress>. The constructor's asserts still apply to these arguments.
   */
  public static Factory<UCBasketSetAddress> create(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    return new UseCaseModule_ProvideUCBasketSetAddressFactory(module, provider);
  }
}
