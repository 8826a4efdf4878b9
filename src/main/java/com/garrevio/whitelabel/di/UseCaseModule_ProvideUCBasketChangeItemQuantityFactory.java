/*
 * Supplies UCBasketChangeItemQuantity by passing UseCaseDependencies fetched at call time to
 * UseCaseModule.provideBasketChangeItemQuantity. No result is kept, so each get() fetches the
 * dependencies again and makes a new call to the module.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCBasketChangeItemQuantityFactory implements Factory<UCBasketChangeItemQuantity> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> providerProvider;

  public UseCaseModule_ProvideUCBasketChangeItemQuantityFactory(
      UseCaseModule module, Provider<UseCaseDependencies> providerProvider) {
    // These asserts guard against null only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public UCBasketChangeItemQuantity get() {
    // The provider is read before the module method runs, and a null result throws
    // NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideBasketChangeItemQuantity(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCBasketChangeItemQuantity> create(
      UseCaseModule module, Provider<UseCaseDependencies> providerProvider) {
    return new UseCaseModule_ProvideUCBasketChangeItemQuantityFactory(module, providerProvider);
  }
}
