/*
 * Fills the basketStore field of an existing UCBasketRemoveLoyaltyPoints from one Dagger provider
 * of basket state.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.models.basket.BasketState;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects only the basket state into UCBasketRemoveLoyaltyPoints.
 */
public final class UCBasketRemoveLoyaltyPoints_MembersInjector implements MembersInjector<UCBasketRemoveLoyaltyPoints> {
  private final Provider<BasketState> basketStoreProvider;

  public UCBasketRemoveLoyaltyPoints_MembersInjector(Provider<BasketState> basketStoreProvider) {
    // Only enforced when assertions are on; a null provider otherwise throws a
    // NullPointerException during the first injection.
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
  }

  /**
   * Delegates to the constructor without any validation of its own.
   */
  public static MembersInjector<UCBasketRemoveLoyaltyPoints> create(
      Provider<BasketState> basketStoreProvider) {
    return new UCBasketRemoveLoyaltyPoints_MembersInjector(basketStoreProvider);
  }

  @Override
  public void injectMembers(UCBasketRemoveLoyaltyPoints instance) {
    // A null instance throws before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so the field is reassigned each time.
    instance.basketStore = basketStoreProvider.get();
  }
}
