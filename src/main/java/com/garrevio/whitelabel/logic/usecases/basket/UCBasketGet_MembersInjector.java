/*
 * Fills the basketStore field of an existing UCBasketGet from a stored Dagger provider, built
 * either directly or through create.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.models.basket.BasketState;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects only the basket state into UCBasketGet.
 */
public final class UCBasketGet_MembersInjector implements MembersInjector<UCBasketGet> {
  private final Provider<BasketState> basketStoreProvider;

  public UCBasketGet_MembersInjector(Provider<BasketState> basketStoreProvider) {
    // Only checked when assertions are on; a null provider otherwise surfaces later as a
    // NullPointerException in injectMembers.
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
  }

  public static MembersInjector<UCBasketGet> create(Provider<BasketState> basketStoreProvider) {
    return new UCBasketGet_MembersInjector(basketStoreProvider);
  }

  @Override
  public void injectMembers(UCBasketGet instance) {
    // A null instance fails fast before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on each injection, so repeated calls reassign the field.
    instance.basketStore = basketStoreProvider.get();
  }
}
