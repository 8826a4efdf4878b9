package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.models.basket.BasketState;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects only the basket state into UCBasketRedeemLoyaltyPoints.
 */
public final class UCBasketRedeemLoyaltyPointsMembersInjector implements MembersInjector<UCBasketRedeemLoyaltyPoints> {
  private final Provider<BasketState> basketStoreProvider;

  public UCBasketRedeemLoyaltyPointsMembersInjector(Provider<BasketState> basketStoreProvider) {
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
  }

  public static MembersInjector<UCBasketRedeemLoyaltyPoints> create(
      Provider<BasketState> basketStoreProvider) {
    return new UCBasketRedeemLoyaltyPointsMembersInjector(basketStoreProvider);
  }

  @Override
  public void injectMembers(UCBasketRedeemLoyaltyPoints instance) {
    // A null instance throws before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.basketStore = basketStoreProvider.get();
  }
}
