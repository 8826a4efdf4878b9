/*
 * Gives UCBasketRemoveRestrictedItems its single dependency, a BasketState taken from the stored
 * provider on every injectMembers call.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.models.basket.BasketState;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCBasketRemoveRestrictedItems_MembersInjector implements MembersInjector<UCBasketRemoveRestrictedItems> {
  private final Provider<BasketState> basketProvider;

  /**
   * The provider is required, but the assert enforces this only with assertions enabled.
   */
  public UCBasketRemoveRestrictedItems_MembersInjector(Provider<BasketState> basketProvider) {
    assert basketProvider != null;
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<UCBasketRemoveRestrictedItems> create(Provider<BasketState> basketProvider) {
    return new UCBasketRemoveRestrictedItems_MembersInjector(basketProvider);
  }

  @Override
  public void injectMembers(UCBasketRemoveRestrictedItems instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value from basketProvider lands in the field basketStore. Injecting the same instance
    // twice replaces it with whatever the provider returns at that time.
    instance.basketStore = basketProvider.get();
  }
}
