/*
 * Supplies UCSetDriverTip with a SessionStore and a BasketState. Both providers are held from
 * construction, and each injectMembers call takes one value from each, session store first.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.basket.BasketState;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCSetDriverTip_MembersInjector implements MembersInjector<UCSetDriverTip> {
  /**
   * Yields the SessionStore that injectMembers assigns to sessionTokenStore.
   */
  private final Provider<SessionStore> addressProvider;

  private final Provider<BasketState> basketProvider;

  public UCSetDriverTip_MembersInjector(Provider<SessionStore> addressProvider,
      Provider<BasketState> basketProvider) {
    assert addressProvider != null;
    this.addressProvider = addressProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
  }

  /**
   * Forwards to the constructor and adds no checks beyond its assertions.
   */
  public static MembersInjector<UCSetDriverTip> create(Provider<SessionStore> addressProvider,
      Provider<BasketState> basketProvider) {
    return new UCSetDriverTip_MembersInjector(addressProvider, basketProvider);
  }

  @Override
  public void injectMembers(UCSetDriverTip instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionTokenStore = addressProvider.get();
    instance.basketStore = basketProvider.get();
  }
}
