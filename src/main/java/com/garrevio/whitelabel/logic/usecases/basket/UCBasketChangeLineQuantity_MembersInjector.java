/*
 * Injects a SessionStore and a BasketState into UCBasketChangeLineQuantity. The injector holds the
 * two providers given at construction, and on each injectMembers call it takes one value from each
 * and assigns them to the target's fields.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.basket.BasketState;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCBasketChangeLineQuantity_MembersInjector implements MembersInjector<UCBasketChangeLineQuantity> {
  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<BasketState> basketStoreProvider;

  public UCBasketChangeLineQuantity_MembersInjector(
      Provider<SessionStore> sessionStoreProvider,
      Provider<BasketState> basketStoreProvider) {
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
  }

  public static MembersInjector<UCBasketChangeLineQuantity> create(
      Provider<SessionStore> sessionStoreProvider,
      Provider<BasketState> basketStoreProvider) {
    return new UCBasketChangeLineQuantity_MembersInjector(sessionStoreProvider, basketStoreProvider);
  }

  @Override
  public void injectMembers(UCBasketChangeLineQuantity instance) {
    // A null target is rejected before any provider is queried, so no provider is called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The session store goes into the field sessionTokenStore, not a field named sessionStore.
    instance.sessionTokenStore = sessionStoreProvider.get();
    // basketStore is assigned after the session store, so an exception from either get() leaves
    // the later field unset.
    instance.basketStore = basketStoreProvider.get();
  }
}
