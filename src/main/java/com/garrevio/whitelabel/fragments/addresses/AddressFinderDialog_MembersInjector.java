/*
 * Fills the three injected fields of AddressFinderDialog through the dagger MembersInjector
 * interface. The providers are handed in once, through the constructor or create. Every
 * injectMembers call then asks each provider for a value. Whether instances are shared therefore
 * depends on how those providers are scoped.
 */
package com.garrevio.whitelabel.fragments.addresses;

import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressFinderDialog_MembersInjector implements MembersInjector<AddressFinderDialog> {
  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<UCAddressLookUp> addressLookUpProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  public AddressFinderDialog_MembersInjector(
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<UCAddressLookUp> addressLookUpProvider,
      Provider<BusinessProfile> businessProfileProvider) {
    // Java asserts only check when assertions are enabled; otherwise a null provider is stored and
    // fails later, inside injectMembers.
    assert progressHandlerProvider != null;
    this.progressHandlerProvider = progressHandlerProvider;
    assert addressLookUpProvider != null;
    this.addressLookUpProvider = addressLookUpProvider;
    assert businessProfileProvider != null;
    this.businessProfileProvider = businessProfileProvider;
  }

  public static MembersInjector<AddressFinderDialog> create(
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<UCAddressLookUp> addressLookUpProvider,
      Provider<BusinessProfile> businessProfileProvider) {
    return new AddressFinderDialog_MembersInjector(
        progressHandlerProvider, addressLookUpProvider, businessProfileProvider);
  }

  @Override
  public void injectMembers(AddressFinderDialog instance) {
    // A null target is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they must stay non-private in AddressFinderDialog.
    instance.progressHandler = progressHandlerProvider.get();
    instance.addressLookUp = addressLookUpProvider.get();
    instance.businessProfile = businessProfileProvider.get();
  }
}
