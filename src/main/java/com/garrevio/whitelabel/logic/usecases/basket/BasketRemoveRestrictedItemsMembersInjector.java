package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.models.basket.BasketState;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the basketStore field of an already constructed UCBasketRemoveRestrictedItems.
 */
public final class BasketRemoveRestrictedItemsMembersInjector implements MembersInjector<UCBasketRemoveRestrictedItems> {
  private final Provider<BasketState> basketProvider;

  public BasketRemoveRestrictedItemsMembersInjector(Provider<BasketState> basketProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider is stored and fails on
    // the first injectMembers call.
    assert basketProvider != null;
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<UCBasketRemoveRestrictedItems> create(Provider<BasketState> basketProvider) {
    return new BasketRemoveRestrictedItemsMembersInjector(basketProvider);
  }

  @Override
  public void injectMembers(UCBasketRemoveRestrictedItems instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.basketStore = basketProvider.get();
  }
}
