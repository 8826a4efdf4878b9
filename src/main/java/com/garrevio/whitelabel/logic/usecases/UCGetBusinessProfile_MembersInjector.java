/*
 * Dagger members injector that writes a BusinessProfile from its provider into the business field
 * of UCGetBusinessProfile.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Provider;

public final class UCGetBusinessProfile_MembersInjector implements MembersInjector<UCGetBusinessProfile> {
  private final Provider<BusinessProfile> businessProvider;

  public UCGetBusinessProfile_MembersInjector(Provider<BusinessProfile> businessProvider) {
    // This is active only when assertions are enabled. Otherwise a null provider fails at
    // injection time.
    assert businessProvider != null;
    this.businessProvider = businessProvider;
  }

  public static MembersInjector<UCGetBusinessProfile> create(Provider<BusinessProfile> businessProvider) {
    return new UCGetBusinessProfile_MembersInjector(businessProvider);
  }

  @Override
  public void injectMembers(UCGetBusinessProfile instance) {
    // A null instance is rejected with a NullPointerException rather than ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.business = businessProvider.get();
  }
}
