/*
 * Sets holidayStore of an existing UCDeleteSubscriptionHoliday to the HolidaysSubject from the
 * provider held since construction.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import com.garrevio.whitelabel.models.subscription.HolidaysSubject;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCDeleteSubscriptionHoliday_MembersInjector implements MembersInjector<UCDeleteSubscriptionHoliday> {
  private final Provider<HolidaysSubject> holidayStoreProvider;

  public UCDeleteSubscriptionHoliday_MembersInjector(Provider<HolidaysSubject> holidayStoreProvider) {
    // Enforced only when assertions are on. A null provider otherwise passes construction and
    // throws at injectMembers.
    assert holidayStoreProvider != null;
    this.holidayStoreProvider = holidayStoreProvider;
  }

  public static MembersInjector<UCDeleteSubscriptionHoliday> create(
      Provider<HolidaysSubject> holidayStoreProvider) {
    return new UCDeleteSubscriptionHoliday_MembersInjector(holidayStoreProvider);
  }

  @Override
  public void injectMembers(UCDeleteSubscriptionHoliday instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field write after the null check. Calling injectMembers twice replaces the field with
    // the result of a second get().
    instance.holidayStore = holidayStoreProvider.get();
  }
}
