/*
 * Sets the single injected field of an OrderMethodPickerDialog, orderSettings, to the
 * BusinessProfile from a Dagger Provider.
 */
package com.garrevio.whitelabel.fragments;

import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderMethodPickerDialog_MembersInjector implements MembersInjector<OrderMethodPickerDialog> {
  private final Provider<BusinessProfile> orderSettingsProvider;

  public OrderMethodPickerDialog_MembersInjector(
      Provider<BusinessProfile> orderSettingsProvider) {
    // The assert only runs when assertions are enabled.
    assert orderSettingsProvider != null;
    this.orderSettingsProvider = orderSettingsProvider;
  }

  public static MembersInjector<OrderMethodPickerDialog> create(
      Provider<BusinessProfile> orderSettingsProvider) {
    return new OrderMethodPickerDialog_MembersInjector(orderSettingsProvider);
  }

  @Override
  public void injectMembers(OrderMethodPickerDialog instance) {
    // A null dialog fails with an explicit NullPointerException. Otherwise the provider is asked
    // again on each call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderSettings = orderSettingsProvider.get();
  }

}
