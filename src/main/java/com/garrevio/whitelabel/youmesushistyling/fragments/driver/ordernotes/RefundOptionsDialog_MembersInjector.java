/*
 * Fills RefundOptionsDialog's businessProfile and appConfig fields from two Dagger providers. The
 * providers are stored once at construction. Each injectMembers call reads both and writes them
 * into the dialog's package-visible fields, which the dialog needs before it builds its option
 * list.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundOptionsDialog_MembersInjector implements MembersInjector<RefundOptionsDialog> {
  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<AppConfig2> appConfigProvider;

  public RefundOptionsDialog_MembersInjector(
      Provider<BusinessProfile> businessProfileProvider, Provider<AppConfig2> appConfigProvider) {
    // These asserts only run when Java assertions are enabled.
    assert businessProfileProvider != null;
    this.businessProfileProvider = businessProfileProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<RefundOptionsDialog> create(
      Provider<BusinessProfile> businessProfileProvider, Provider<AppConfig2> appConfigProvider) {
    return new RefundOptionsDialog_MembersInjector(businessProfileProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(RefundOptionsDialog instance) {
    // A null dialog is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.businessProfile = businessProfileProvider.get();
    instance.appConfig = appConfigProvider.get();
  }
}
