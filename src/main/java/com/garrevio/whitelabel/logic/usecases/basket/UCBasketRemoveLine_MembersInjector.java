/*
 * Sets the dependencies of a UCBasketRemoveLine from two providers held as final fields. Each time
 * injectMembers runs, it reads each provider once, writing basketStore first and sessionTokenStore
 * second.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.basket.BasketState;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the basket state and a session store into UCBasketRemoveLine, which reads the token from
 * sessionTokenStore.
 */
public final class UCBasketRemoveLine_MembersInjector implements MembersInjector<UCBasketRemoveLine> {
  private final Provider<BasketState> basketStoreProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  public UCBasketRemoveLine_MembersInjector(
      Provider<BasketState> basketStoreProvider,
      Provider<SessionStore> sessionStoreProvider) {
    // Assertions are the only null check on the providers, and they are skipped unless the JVM
    // runs with -ea.
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor, in the same order.
   */
  public static MembersInjector<UCBasketRemoveLine> create(
      Provider<BasketState> basketStoreProvider,
      Provider<SessionStore> sessionStoreProvider) {
    return new UCBasketRemoveLine_MembersInjector(basketStoreProvider, sessionStoreProvider);
  }

  @Override
  public void injectMembers(UCBasketRemoveLine instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.basketStore = basketStoreProvider.get();
    instance.sessionTokenStore = sessionStoreProvider.get();
  }
}
