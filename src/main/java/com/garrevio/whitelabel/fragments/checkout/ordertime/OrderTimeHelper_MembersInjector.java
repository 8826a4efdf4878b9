/*
 * Fills the package-visible dependency fields of OrderTimeHelper from Dagger providers. It holds
 * one Provider per field; create is a static factory equivalent to the constructor. injectMembers
 * pulls a value from each provider and assigns it straight into the field. OrderTimeHelper's
 * constructor calls this injection before it reads settings, timeSlotRules or basket.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderTimeHelper_MembersInjector implements MembersInjector<OrderTimeHelper> {
  private final Provider<BusinessProfile> settingsProvider;
  private final Provider<StoreDeliveryState> timeSlotRulesProvider;
  private final Provider<BasketState> basketProvider;
  private final Provider<AnalyticsLogger> appConfigProvider;
  private final Provider<UCGetStoreTimeSlots> getStoreTimeSlotsProvider;

  public OrderTimeHelper_MembersInjector(
      Provider<BusinessProfile> settingsProvider,
      Provider<StoreDeliveryState> timeSlotRulesProvider,
      Provider<BasketState> basketProvider,
      Provider<AnalyticsLogger> appConfigProvider,
      Provider<UCGetStoreTimeSlots> getStoreTimeSlotsProvider) {  
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // without any check.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;  
    assert timeSlotRulesProvider != null;
    this.timeSlotRulesProvider = timeSlotRulesProvider;  
    assert basketProvider != null;
    this.basketProvider = basketProvider;  
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;  
    assert getStoreTimeSlotsProvider != null;
    this.getStoreTimeSlotsProvider = getStoreTimeSlotsProvider;
  }

  public static MembersInjector<OrderTimeHelper> create(
      Provider<BusinessProfile> settingsProvider,
      Provider<StoreDeliveryState> timeSlotRulesProvider,
      Provider<BasketState> basketProvider,
      Provider<AnalyticsLogger> appConfigProvider,
      Provider<UCGetStoreTimeSlots> getStoreTimeSlotsProvider) {  
    return new OrderTimeHelper_MembersInjector(
        settingsProvider, timeSlotRulesProvider, basketProvider, appConfigProvider, getStoreTimeSlotsProvider);
  }

  @Override
  public void injectMembers(OrderTimeHelper instance) {  
    // A null target fails immediately with NullPointerException, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, and every field is set before control
    // returns to OrderTimeHelper's constructor.
    instance.settings = settingsProvider.get();
    instance.timeSlotRules = timeSlotRulesProvider.get();
    instance.basket = basketProvider.get();
    instance.appConfig = appConfigProvider.get();
    instance.getStoreTimeSlots = getStoreTimeSlotsProvider.get();
  }
}
