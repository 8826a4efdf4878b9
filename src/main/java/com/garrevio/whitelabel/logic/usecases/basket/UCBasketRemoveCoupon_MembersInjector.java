/*
 * Sets the basketStore field of a constructed UCBasketRemoveCoupon to the basket state its stored
 * Dagger provider returns.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.models.basket.BasketState;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects only the basket state into UCBasketRemoveCoupon.
 */
public final class UCBasketRemoveCoupon_MembersInjector implements MembersInjector<UCBasketRemoveCoupon> {
  private final Provider<BasketState> basketStoreProvider;

  public UCBasketRemoveCoupon_MembersInjector(Provider<BasketState> basketStoreProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails on the first
    // injectMembers call.
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
  }

  /**
   * Static factory that simply delegates to the constructor.
   */
  public static MembersInjector<UCBasketRemoveCoupon> create(
      Provider<BasketState> basketStoreProvider) {
    return new UCBasketRemoveCoupon_MembersInjector(basketStoreProvider);
  }

  @Override
  public void injectMembers(UCBasketRemoveCoupon instance) {
    // A null instance throws before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches from the provider again and overwrites the field.
    instance.basketStore = basketStoreProvider.get();
  }
}
