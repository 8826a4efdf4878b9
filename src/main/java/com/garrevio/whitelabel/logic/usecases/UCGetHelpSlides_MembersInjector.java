/*
 * Dagger members injector that sets the business field of UCGetHelpSlides from a BusinessProfile
 * provider each time injectMembers runs.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Provider;

public final class UCGetHelpSlides_MembersInjector implements MembersInjector<UCGetHelpSlides> {
  private final Provider<BusinessProfile> businessProvider;

  public UCGetHelpSlides_MembersInjector(Provider<BusinessProfile> businessProvider) {
    assert businessProvider != null;
    this.businessProvider = businessProvider;
  }

  public static MembersInjector<UCGetHelpSlides> create(Provider<BusinessProfile> businessProvider) {
    return new UCGetHelpSlides_MembersInjector(businessProvider);
  }

  @Override
  public void injectMembers(UCGetHelpSlides instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether the BusinessProfile is fresh or shared
    // depends on how the provider is scoped.
    instance.business = businessProvider.get();
  }
}
