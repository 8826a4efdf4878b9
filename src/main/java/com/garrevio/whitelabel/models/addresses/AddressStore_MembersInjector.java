/*
 * Dagger members injector for AddressStore. injectMembers rejects a null target and then assigns
 * one get() of the BillingAddress provider, while the static injectCheckoutDetails makes the same
 * assignment with a provider passed in and no null check.
 */
package com.garrevio.whitelabel.models.addresses;

import com.garrevio.whitelabel.models.basket.BillingAddress;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills checkoutDetails on an AddressStore from the BillingAddress provider; it sets no other field.
 */
public final class AddressStore_MembersInjector implements MembersInjector<AddressStore> {
  private final Provider<BillingAddress> checkoutDetailsProvider;

  public AddressStore_MembersInjector(Provider<BillingAddress> checkoutDetailsProvider) {
    assert checkoutDetailsProvider != null;
    this.checkoutDetailsProvider = checkoutDetailsProvider;
  }

  public static MembersInjector<AddressStore> create(Provider<BillingAddress> checkoutDetailsProvider) {
    return new AddressStore_MembersInjector(checkoutDetailsProvider);
  }

  @Override
  public void injectMembers(AddressStore instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.checkoutDetails = checkoutDetailsProvider.get();
  }

  public static void injectCheckoutDetails(AddressStore instance, Provider<BillingAddress> checkoutDetailsProvider) {
    // For a null instance, get() still runs first and the NullPointerException comes only at the
    // field assignment.
    instance.checkoutDetails = checkoutDetailsProvider.get();
  }
}
