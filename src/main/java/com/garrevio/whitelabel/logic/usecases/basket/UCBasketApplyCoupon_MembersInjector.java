/*
 * Fills six fields of UCBasketApplyCoupon from Dagger Providers: SessionStore into
 * sessionTokenStore, BasketState into basketStore, WhitelabelApp into app, StoreDeliveryState into
 * settings, BusinessProfile into storeSelection and UserSession into customerState. The injector
 * only keeps the providers. Each object is requested when injectMembers runs, once per call.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCBasketApplyCoupon_MembersInjector implements MembersInjector<UCBasketApplyCoupon> {
  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<BasketState> basketStoreProvider;

  private final Provider<WhitelabelApp> applicationProvider;

  private final Provider<StoreDeliveryState> settingsProvider;

  private final Provider<BusinessProfile> storeSelectionProvider;

  private final Provider<UserSession> customerStateProvider;

  /**
   * The parameter order matches create and the field list. All six types differ, so a misordered
   * argument fails to compile rather than being stored in the wrong provider field.
   */
  public UCBasketApplyCoupon_MembersInjector(
      Provider<SessionStore> sessionStoreProvider,
      Provider<BasketState> basketStoreProvider,
      Provider<WhitelabelApp> applicationProvider,
      Provider<StoreDeliveryState> settingsProvider,
      Provider<BusinessProfile> storeSelectionProvider,
      Provider<UserSession> customerStateProvider) {
    // Each assertion checks its provider only when assertions are enabled. With them off, a null
    // provider is stored here and fails only at its get in injectMembers.
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert basketStoreProvider != null;
    this.basketStoreProvider = basketStoreProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert storeSelectionProvider != null;
    this.storeSelectionProvider = storeSelectionProvider;
    assert customerStateProvider != null;
    this.customerStateProvider = customerStateProvider;
  }

  public static MembersInjector<UCBasketApplyCoupon> create(
      Provider<SessionStore> sessionStoreProvider,
      Provider<BasketState> basketStoreProvider,
      Provider<WhitelabelApp> applicationProvider,
      Provider<StoreDeliveryState> settingsProvider,
      Provider<BusinessProfile> storeSelectionProvider,
      Provider<UserSession> customerStateProvider) {
    return new UCBasketApplyCoupon_MembersInjector(sessionStoreProvider, basketStoreProvider, applicationProvider, settingsProvider, storeSelectionProvider, customerStateProvider);
  }

  @Override
  public void injectMembers(UCBasketApplyCoupon instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another with no rollback. If a provider throws, the fields before
    // it are already set and those after it keep their previous values.
    instance.sessionTokenStore = sessionStoreProvider.get();
    instance.basketStore = basketStoreProvider.get();
    instance.app = applicationProvider.get();
    instance.settings = settingsProvider.get();
    instance.storeSelection = storeSelectionProvider.get();
    instance.customerState = customerStateProvider.get();
  }
}
