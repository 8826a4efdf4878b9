/*
 * Supplies UCBasketChangeLineQuantity by passing the UseCaseDependencies fetched on each get() to
 * UseCaseModule.provideBasketChangeLineQuantity, keeping no state beyond the module and the
 * provider.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCBasketChangeLineQuantityFactory implements Factory<UCBasketChangeLineQuantity> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> provider;

  public UseCaseModule_ProvideUCBasketChangeLineQuantityFactory(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    // With assertions disabled, a null module or provider is stored and fails when get() first
    // runs.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UCBasketChangeLineQuantity get() {
    // The dependencies are fetched again on each call, and a null use case throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBasketChangeLineQuantity(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCBasketChangeLineQuantity> create(UseCaseModule module, Provider<UseCaseDependencies> provider) {
    return new UseCaseModule_ProvideUCBasketChangeLineQuantityFactory(module, provider);
  }
}
