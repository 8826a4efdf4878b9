/*
 * Populates six fields of UCBasketSetAddress from six Dagger providers, which the constructor or
 * create stores in matching order. Each injectMembers call first rejects a null target, then calls
 * get() once on every provider and assigns the results one after another. A failure partway leaves
 * the earlier fields set and the rest untouched.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCBasketSetAddress_MembersInjector implements MembersInjector<UCBasketSetAddress> {
  /**
   * Provider names here do not match the fields they fill, and injectMembers fixes the mapping.
   * For example, addressProvider feeds sessionTokenStore.
   */
  private final Provider<SessionStore> addressProvider;

  private final Provider<BasketState> basketProvider;

  /**
   * Supplies the BillingAddress written to checkoutDetails.
   */
  private final Provider<BillingAddress> userStateProvider;

  /**
   * Supplies the UserSession written to userAccount.
   */
  private final Provider<UserSession> storeListProvider;

  /**
   * Supplies the BusinessProfile written to businessSettings.
   */
  private final Provider<BusinessProfile> storeRepositoryProvider;

  private final Provider<WhitelabelApp> appProvider;

  public UCBasketSetAddress_MembersInjector(Provider<SessionStore> addressProvider,
      Provider<BasketState> basketProvider, Provider<BillingAddress> userStateProvider,
      Provider<UserSession> storeListProvider,
      Provider<BusinessProfile> storeRepositoryProvider, Provider<WhitelabelApp> appProvider) {
    // Each parameter is asserted non-null only when assertions are enabled. create passes its six
    // arguments here in the same order.
    assert addressProvider != null;
    this.addressProvider = addressProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert userStateProvider != null;
    this.userStateProvider = userStateProvider;
    assert storeListProvider != null;
    this.storeListProvider = storeListProvider;
    assert storeRepositoryProvider != null;
    this.storeRepositoryProvider = storeRepositoryProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<UCBasketSetAddress> create(Provider<SessionStore> addressProvider,
      Provider<BasketState> basketProvider, Provider<BillingAddress> userStateProvider,
      Provider<UserSession> storeListProvider,
      Provider<BusinessProfile> storeRepositoryProvider, Provider<WhitelabelApp> appProvider) {
    return new UCBasketSetAddress_MembersInjector(addressProvider, basketProvider, userStateProvider,
        storeListProvider, storeRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(UCBasketSetAddress instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionTokenStore = addressProvider.get();
    instance.basketStore = basketProvider.get();
    instance.checkoutDetails = userStateProvider.get();
    instance.userAccount = storeListProvider.get();
    instance.businessSettings = storeRepositoryProvider.get();
    instance.application = appProvider.get();
  }
}
