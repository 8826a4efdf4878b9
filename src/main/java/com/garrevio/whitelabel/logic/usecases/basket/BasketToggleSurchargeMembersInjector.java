package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.models.basket.BasketState;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the basketStore field of an already constructed UCBasketToggleSurcharge.
 */
public final class BasketToggleSurchargeMembersInjector implements MembersInjector<UCBasketToggleSurcharge> {
  private final Provider<BasketState> basketProvider;

  public BasketToggleSurchargeMembersInjector(Provider<BasketState> basketProvider) {
    // Checked only with assertions enabled. Otherwise a null provider fails on the first
    // injectMembers call.
    assert basketProvider != null;
    this.basketProvider = basketProvider;
  }

  public static MembersInjector<UCBasketToggleSurcharge> create(Provider<BasketState> basketProvider) {
    return new BasketToggleSurchargeMembersInjector(basketProvider);
  }

  @Override
  public void injectMembers(UCBasketToggleSurcharge instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.basketStore = basketProvider.get();
  }
}
