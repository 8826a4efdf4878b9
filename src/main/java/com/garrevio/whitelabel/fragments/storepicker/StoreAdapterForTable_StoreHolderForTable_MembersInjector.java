/*
 * Sets the picasso and businessProfile fields of a StoreAdapterForTable.StoreHolderForTable from
 * two stored providers. It makes one get call per provider for each injectMembers call.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.squareup.picasso.Picasso;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreAdapterForTable_StoreHolderForTable_MembersInjector implements MembersInjector<StoreAdapterForTable.StoreHolderForTable> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<BusinessProfile> storeNameFormatterProvider;

  /**
   * The asserts check for null only when JVM assertions are on. Otherwise a null provider shows up
   * as a NullPointerException at injection time.
   */
  public StoreAdapterForTable_StoreHolderForTable_MembersInjector(Provider<Picasso> picassoProvider, Provider<BusinessProfile> storeNameFormatterProvider) {
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert storeNameFormatterProvider != null;
    this.storeNameFormatterProvider = storeNameFormatterProvider;
  }

  public static MembersInjector<StoreAdapterForTable.StoreHolderForTable> create(Provider<Picasso> picassoProvider, Provider<BusinessProfile> storeNameFormatterProvider) {
    return new StoreAdapterForTable_StoreHolderForTable_MembersInjector(picassoProvider, storeNameFormatterProvider);
  }

  @Override
  public void injectMembers(StoreAdapterForTable.StoreHolderForTable instance) {
    // This throws before any provider is asked, so a null holder leaves every provider unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.get();
    // The provider kept as storeNameFormatterProvider supplies the BusinessProfile that is written
    // to businessProfile.
    instance.businessProfile = storeNameFormatterProvider.get();
  }
}
