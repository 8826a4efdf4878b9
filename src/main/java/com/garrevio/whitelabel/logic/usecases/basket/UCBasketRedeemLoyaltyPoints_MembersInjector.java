/*
 * Assigns the basketStore field of an already built UCBasketRedeemLoyaltyPoints from a single
 * Dagger provider of basket state.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.models.basket.BasketState;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects only the basket state into UCBasketRedeemLoyaltyPoints.
 */
public final class UCBasketRedeemLoyaltyPoints_MembersInjector implements MembersInjector<UCBasketRedeemLoyaltyPoints> {
  private final Provider<BasketState> basketStoreProvider;

  public UCBasketRedeemLoyaltyPoints_MembersInjector(Provider<BasketState> basketStoreProvider) {
    // Runs only with assertions enabled; without them a null provider is kept and throws once
    // injectMembers calls get.
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
  }

  /**
   * Wraps the constructor and adds no checks of its own.
   */
  public static MembersInjector<UCBasketRedeemLoyaltyPoints> create(
      Provider<BasketState> basketStoreProvider) {
    return new UCBasketRedeemLoyaltyPoints_MembersInjector(basketStoreProvider);
  }

  @Override
  public void injectMembers(UCBasketRedeemLoyaltyPoints instance) {
    // A null instance throws before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried anew on every injection.
    instance.basketStore = basketStoreProvider.get();
  }
}
