/*
 * Sets holidayStore of an existing UCGetSubscriptionHolidays from a stored HolidaysSubject
 * provider, with one get() per call.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import com.garrevio.whitelabel.models.subscription.HolidaysSubject;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCGetSubscriptionHolidays_MembersInjector
    implements MembersInjector<UCGetSubscriptionHolidays> {
  private final Provider<HolidaysSubject> holidayStoreProvider;

  public UCGetSubscriptionHolidays_MembersInjector(Provider<HolidaysSubject> holidayStoreProvider) {
    assert holidayStoreProvider != null;
    this.holidayStoreProvider = holidayStoreProvider;
  }

  public static MembersInjector<UCGetSubscriptionHolidays> create(
      Provider<HolidaysSubject> holidayStoreProvider) {
    // Same result as the constructor, typed as MembersInjector<UCGetSubscriptionHolidays>.
    return new UCGetSubscriptionHolidays_MembersInjector(holidayStoreProvider);
  }

  @Override
  public void injectMembers(UCGetSubscriptionHolidays instance) {
    // Rejects a null target with a NullPointerException carrying a fixed message, before any
    // provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any earlier holidayStore value.
    instance.holidayStore = holidayStoreProvider.get();
  }
}
