/*
 * Sets the basketStore field of an already constructed UCBasketClear to whatever its Dagger
 * basket-state provider returns.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.models.basket.BasketState;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects only the basket state into UCBasketClear.
 */
public final class UCBasketClear_MembersInjector implements MembersInjector<UCBasketClear> {
  private final Provider<BasketState> basketStoreProvider;

  public UCBasketClear_MembersInjector(Provider<BasketState> basketStoreProvider) {
    // Enforced only with assertions enabled; otherwise a null provider is stored and fails as a
    // NullPointerException at the first injection.
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
  }

  public static MembersInjector<UCBasketClear> create(Provider<BasketState> basketStoreProvider) {
    return new UCBasketClear_MembersInjector(basketStoreProvider);
  }

  @Override
  public void injectMembers(UCBasketClear instance) {
    // A null instance fails fast before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so the field is overwritten each time.
    instance.basketStore = basketStoreProvider.get();
  }
}
