/*
 * Supplies UCBasketRedeemLoyaltyPoints by fetching UseCaseDependencies from its provider and
 * passing it to UseCaseModule.provideBasketRedeemLoyaltyPoints. The factory holds no result, so
 * every get() fetches the dependencies again and calls the module again.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseModule_ProvideUCBasketRedeemLoyaltyPointsFactory implements Factory<UCBasketRedeemLoyaltyPoints> {
  private final UseCaseModule module;

  private final Provider<UseCaseDependencies> provider;

  public UseCaseModule_ProvideUCBasketRedeemLoyaltyPointsFactory(UseCaseModule module,
      Provider<UseCaseDependencies> provider) {
    // With assertions off, a null argument is stored here and first fails inside get().
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UCBasketRedeemLoyaltyPoints get() {
    // A null use case from the module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.provideBasketRedeemLoyaltyPoints(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UCBasketRedeemLoyaltyPoints> create(UseCaseModule module,
      Provider<UseCaseDependencies> provider) {
    return new UseCaseModule_ProvideUCBasketRedeemLoyaltyPointsFactory(module, provider);
  }
}
