/*
 * Injects a BusinessProfile and a CheckoutStatusStore into a UCGetOrderCheckoutStatus, writing
 * them to its business and checkoutStatusCache fields. The providers are kept from construction
 * and queried once each per injectMembers call.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.youmesushistyling.driverorders.CheckoutStatusStore;

import dagger.MembersInjector;

public final class UCGetOrderCheckoutStatus_MembersInjector implements MembersInjector<UCGetOrderCheckoutStatus> {

  private final javax.inject.Provider<BusinessProfile> checkoutState;

  /**
   * Named session, but it supplies the CheckoutStatusStore that lands in checkoutStatusCache.
   */
  private final javax.inject.Provider<CheckoutStatusStore> session;

  public UCGetOrderCheckoutStatus_MembersInjector(
      javax.inject.Provider<BusinessProfile> checkoutStateProvider,
      javax.inject.Provider<CheckoutStatusStore> sessionProvider) {
    // Checked only when assertions are enabled.
    assert checkoutStateProvider != null;
    this.checkoutState = checkoutStateProvider;
    assert sessionProvider != null;
    this.session = sessionProvider;
  }

  public static MembersInjector<UCGetOrderCheckoutStatus> create(javax.inject.Provider<BusinessProfile> checkoutStateProvider, javax.inject.Provider<CheckoutStatusStore> sessionProvider) {
    return new UCGetOrderCheckoutStatus_MembersInjector(checkoutStateProvider, sessionProvider);
  }

  @Override
  public void injectMembers(UCGetOrderCheckoutStatus instance) {
    // A null target fails before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.business = checkoutState.get();
    instance.checkoutStatusCache = session.get();
  }
}
