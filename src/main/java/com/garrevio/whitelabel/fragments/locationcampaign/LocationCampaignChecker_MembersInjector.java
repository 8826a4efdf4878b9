/*
 * Assigns LocationCampaignChecker's three injected fields, namely the business profile, the
 * location campaign use case and the user session. It reads each provider once per injectMembers
 * call, using providers held since construction. A null target throws a NullPointerException,
 * while the constructor's asserts check the providers only when assertions are enabled.
 */
package com.garrevio.whitelabel.fragments.locationcampaign;

import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationCampaignChecker_MembersInjector implements MembersInjector<LocationCampaignChecker> {
  private final Provider<BusinessProfile> settingsProvider;

  private final Provider<UCGetLocationMatchingCampaign> locationCampaignUseCaseProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * The providers arrive in the same order as create's parameters and are kept for every later
   * injection.
   */
  public LocationCampaignChecker_MembersInjector(
      Provider<BusinessProfile> settingsProvider,
      Provider<UCGetLocationMatchingCampaign> locationCampaignUseCaseProvider,
      Provider<UserSession> userSessionProvider) {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert locationCampaignUseCaseProvider != null;
    this.locationCampaignUseCaseProvider = locationCampaignUseCaseProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<LocationCampaignChecker> create(
      Provider<BusinessProfile> settingsProvider,
      Provider<UCGetLocationMatchingCampaign> locationCampaignUseCaseProvider,
      Provider<UserSession> userSessionProvider) {
    return new LocationCampaignChecker_MembersInjector(
        settingsProvider, locationCampaignUseCaseProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(LocationCampaignChecker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are independent of each other, so the order of these assignments does not matter.
    instance.settings = settingsProvider.get();
    instance.locationCampaignUseCase = locationCampaignUseCaseProvider.get();
    instance.userSession = userSessionProvider.get();
  }
}
