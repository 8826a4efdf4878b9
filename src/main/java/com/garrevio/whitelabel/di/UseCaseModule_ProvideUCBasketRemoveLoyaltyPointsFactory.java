/*
 * Dagger factory for UCBasketRemoveLoyaltyPoints. create() or the constructor wires in
 * UseCaseModule and a UseCaseDependencies provider, and each get() asks the provider first, then
 * calls provideBasketRemoveLoyaltyPoints with that result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCBasketRemoveLoyaltyPointsFactory implements Factory<UCBasketRemoveLoyaltyPoints> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> provider;

  /**
   * Both arguments are required, but the asserts check this only when assertions are enabled, so
   * callers must not pass null.
   */
  public UseCaseModule_ProvideUCBasketRemoveLoyaltyPointsFactory(UseCaseModule module,
      Provider<UseCaseDependencies> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UCBasketRemoveLoyaltyPoints get() {
    // The dependencies are fetched anew on every call, so the use case is built from whatever the
    // provider returns at that moment.
    return Preconditions.checkNotNull(
        module.provideBasketRemoveLoyaltyPoints(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCBasketRemoveLoyaltyPoints> create(UseCaseModule module,
      Provider<UseCaseDependencies> provider) {
    return new UseCaseModule_ProvideUCBasketRemoveLoyaltyPointsFactory(module, provider);
  }
}
