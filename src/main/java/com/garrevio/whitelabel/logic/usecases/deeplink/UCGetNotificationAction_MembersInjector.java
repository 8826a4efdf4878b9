/*
 * Wires seven dependencies into UCGetNotificationAction: the application object, a user session, a
 * basket state, a store delivery state, a business profile, an image URL builder and a basket
 * repository. The providers arrive through the constructor or the create factory and are kept in
 * final fields. Each is read once per injectMembers call, in declaration order. Because
 * assignments happen one at a time, an exception from a later provider leaves the earlier fields
 * already set.
 */
package com.garrevio.whitelabel.logic.usecases.deeplink;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.repository.BasketRepository;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCGetNotificationAction_MembersInjector implements MembersInjector<UCGetNotificationAction> {
  private final Provider<WhitelabelApp> appProvider;

  /**
   * Yields the UserSession written to userState.
   */
  private final Provider<UserSession> userStateProvider;

  /**
   * Yields the BasketState written to basketHolder.
   */
  private final Provider<BasketState> basketProvider;

  /**
   * Yields the StoreDeliveryState written to storeSearch.
   */
  private final Provider<StoreDeliveryState> storeListProvider;

  /**
   * Yields the BusinessProfile written to storeRepository.
   */
  private final Provider<BusinessProfile> storeRepositoryProvider;

  /**
   * Yields the ImageUrlBuilder written to pageRepository.
   */
  private final Provider<ImageUrlBuilder> pageRepositoryProvider;

  /**
   * Yields the BasketRepository written to popupRepository.
   */
  private final Provider<BasketRepository> popupRepositoryProvider;

  public UCGetNotificationAction_MembersInjector(Provider<WhitelabelApp> appProvider,
      Provider<UserSession> userStateProvider, Provider<BasketState> basketProvider,
      Provider<StoreDeliveryState> storeListProvider,
      Provider<BusinessProfile> storeRepositoryProvider,
      Provider<ImageUrlBuilder> pageRepositoryProvider,
      Provider<BasketRepository> popupRepositoryProvider) {
    // Seven assertions guard the providers, active only with -ea. create passes the providers
    // through unchanged.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert userStateProvider != null;
    this.userStateProvider = userStateProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert storeListProvider != null;
    this.storeListProvider = storeListProvider;
    assert storeRepositoryProvider != null;
    this.storeRepositoryProvider = storeRepositoryProvider;
    assert pageRepositoryProvider != null;
    this.pageRepositoryProvider = pageRepositoryProvider;
    assert popupRepositoryProvider != null;
    this.popupRepositoryProvider = popupRepositoryProvider;
  }

  public static MembersInjector<UCGetNotificationAction> create(
      Provider<WhitelabelApp> appProvider, Provider<UserSession> userStateProvider,
      Provider<BasketState> basketProvider, Provider<StoreDeliveryState> storeListProvider,
      Provider<BusinessProfile> storeRepositoryProvider,
      Provider<ImageUrlBuilder> pageRepositoryProvider,
      Provider<BasketRepository> popupRepositoryProvider) {
    return new UCGetNotificationAction_MembersInjector(appProvider, userStateProvider, basketProvider,
        storeListProvider, storeRepositoryProvider, pageRepositoryProvider, popupRepositoryProvider);
  }

  @Override
  public void injectMembers(UCGetNotificationAction instance) {
    // A null target fails here, before any of the seven providers runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = appProvider.get();
    instance.userState = userStateProvider.get();
    instance.basketHolder = basketProvider.get();
    instance.storeSearch = storeListProvider.get();
    instance.storeRepository = storeRepositoryProvider.get();
    instance.pageRepository = pageRepositoryProvider.get();
    instance.popupRepository = popupRepositoryProvider.get();
  }
}
