/*
 * Fills a DriverEnRouteWarningDialog's injectable field from one stored provider. The constructor
 * or the static create factory keeps the provider, and each injectMembers call asks it for a value
 * and writes that value into the dialog.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DriverEnRouteWarningDialog_MembersInjector implements MembersInjector<DriverEnRouteWarningDialog> {
  private final Provider<BusinessProfile> businessProfileProvider;

  public DriverEnRouteWarningDialog_MembersInjector(Provider<BusinessProfile> businessProfileProvider) {
    assert businessProfileProvider != null;
    this.businessProfileProvider = businessProfileProvider;
  }

  public static MembersInjector<DriverEnRouteWarningDialog> create(Provider<BusinessProfile> businessProfileProvider) {
    return new DriverEnRouteWarningDialog_MembersInjector(businessProfileProvider);
  }

  @Override
  public void injectMembers(DriverEnRouteWarningDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The sessionManager field receives the BusinessProfile value, as the provider's type says,
    // and get() is called again on every injection.
    instance.sessionManager = businessProfileProvider.get();
  }
}
