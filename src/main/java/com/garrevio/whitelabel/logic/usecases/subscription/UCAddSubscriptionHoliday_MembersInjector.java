/*
 * Sets holidayStore on an existing UCAddSubscriptionHoliday from a HolidaysSubject provider, with
 * one get() per injectMembers call.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import com.garrevio.whitelabel.models.subscription.HolidaysSubject;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCAddSubscriptionHoliday_MembersInjector implements MembersInjector<UCAddSubscriptionHoliday> {
  private final Provider<HolidaysSubject> holidayStoreProvider;

  public UCAddSubscriptionHoliday_MembersInjector(Provider<HolidaysSubject> holidayStoreProvider) {
    assert holidayStoreProvider != null;
    this.holidayStoreProvider = holidayStoreProvider;
  }

  public static MembersInjector<UCAddSubscriptionHoliday> create(
      Provider<HolidaysSubject> holidayStoreProvider) {
    return new UCAddSubscriptionHoliday_MembersInjector(holidayStoreProvider);
  }

  @Override
  public void injectMembers(UCAddSubscriptionHoliday instance) {
    // A null target fails fast with a NullPointerException before the provider is touched, so
    // get() never runs for a missing instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignment writes the field directly, so holidayStore must stay visible to code in this
    // package.
    instance.holidayStore = holidayStoreProvider.get();
  }
}
