/*
 * Keeps one javax.inject Provider for each of MenuCallbacks' dependencies and, in injectMembers,
 * copies what each one returns into the matching package-visible field of the MenuCallbacks
 * instance it is given. An instance is built through the static create method or the constructor,
 * which take the providers in the same order as the fields they fill. After that, injectMembers
 * can be called any number of times, on any instance. Each call sets all the fields again.
 */
package com.garrevio.whitelabel.fragments.menu;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.progress.ProgressHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MenuCallbacks' ten injected fields; each provider is asked on every call.
 */
public final class MenuCallbacks_MembersInjector implements MembersInjector<MenuCallbacks> {
  /**
   * The providers are held instead of their values, so every injectMembers call takes whatever a
   * provider hands out at that moment. Whether that is a new object or one shared with other
   * screens depends on how the provider is bound.
   */
  private final Provider<SessionStore> sessionStoreProvider;
  private final Provider<AnalyticsLogger> analyticsProvider;
  private final Provider<StoreDeliveryState> storeDeliveryStateProvider;
  private final Provider<ProgressHandler> progressHandlerProvider;
  private final Provider<BasketState> basketProvider;
  private final Provider<ImageUrlBuilder> menuRepositoryProvider;
  private final Provider<UCBasketChangeItemQuantity> changeItemQuantityProvider;
  private final Provider<UCBasketChangeLineQuantity> changeLineQuantityProvider;
  private final Provider<UCItemGetItem> getItemProvider;
  private final Provider<UCBasketApplyCoupon> applyCouponProvider;

  public MenuCallbacks_MembersInjector(
      Provider<SessionStore> sessionStoreProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<StoreDeliveryState> storeDeliveryStateProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<BasketState> basketProvider,
      Provider<ImageUrlBuilder> menuRepositoryProvider,
      Provider<UCBasketChangeItemQuantity> changeItemQuantityProvider,
      Provider<UCBasketChangeLineQuantity> changeLineQuantityProvider,
      Provider<UCItemGetItem> getItemProvider,
      Provider<UCBasketApplyCoupon> applyCouponProvider) {
    // Each assert checks a provider only when assertions are enabled. Otherwise a null provider is
    // stored as is and fails with a NullPointerException at its get() call in injectMembers.
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert storeDeliveryStateProvider != null;
    this.storeDeliveryStateProvider = storeDeliveryStateProvider;
    assert progressHandlerProvider != null;
    this.progressHandlerProvider = progressHandlerProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert menuRepositoryProvider != null;
    this.menuRepositoryProvider = menuRepositoryProvider;
    assert changeItemQuantityProvider != null;
    this.changeItemQuantityProvider = changeItemQuantityProvider;
    assert changeLineQuantityProvider != null;
    this.changeLineQuantityProvider = changeLineQuantityProvider;
    assert getItemProvider != null;
    this.getItemProvider = getItemProvider;
    assert applyCouponProvider != null;
    this.applyCouponProvider = applyCouponProvider;
  }

  /**
   * Builds the same object as the constructor but returns it as the MembersInjector interface, so
   * callers depend only on that.
   */
  public static MembersInjector<MenuCallbacks> create(
      Provider<SessionStore> sessionStoreProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<StoreDeliveryState> storeDeliveryStateProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<BasketState> basketProvider,
      Provider<ImageUrlBuilder> menuRepositoryProvider,
      Provider<UCBasketChangeItemQuantity> changeItemQuantityProvider,
      Provider<UCBasketChangeLineQuantity> changeLineQuantityProvider,
      Provider<UCItemGetItem> getItemProvider,
      Provider<UCBasketApplyCoupon> applyCouponProvider) {
    return new MenuCallbacks_MembersInjector(sessionStoreProvider, analyticsProvider, storeDeliveryStateProvider,
        progressHandlerProvider, basketProvider, menuRepositoryProvider, changeItemQuantityProvider,
        changeLineQuantityProvider, getItemProvider, applyCouponProvider);
  }

  @Override
  public void injectMembers(MenuCallbacks instance) {
    // A null instance is refused with a message before any provider is asked, so no provider runs
    // for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order. If a provider throws, the fields after it keep
    // their old values, which are null on a fresh MenuCallbacks.
    instance.sessionStore = sessionStoreProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.storeDeliveryState = storeDeliveryStateProvider.get();
    instance.progressHandler = progressHandlerProvider.get();
    instance.basket = basketProvider.get();
    instance.menuRepository = menuRepositoryProvider.get();
    instance.changeItemQuantity = changeItemQuantityProvider.get();
    instance.changeLineQuantity = changeLineQuantityProvider.get();
    instance.getItem = getItemProvider.get();
    instance.applyCoupon = applyCouponProvider.get();
  }
}
