/*
 * Sets the two injected fields of DateOfBirthStrategy from their providers; there is no base class
 * step, as the strategy extends nothing.
 */
package com.garrevio.whitelabel.fragments.memberprofile;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DateOfBirthStrategy_MembersInjector implements MembersInjector<DateOfBirthStrategy> {
  private final Provider<AppConfig2> styleConfigProvider;

  private final Provider<BusinessProfile> businessProvider;

  public DateOfBirthStrategy_MembersInjector(
      Provider<AppConfig2> styleConfigProvider, Provider<BusinessProfile> businessProvider) {
    assert styleConfigProvider != null;
    this.styleConfigProvider = styleConfigProvider;
    assert businessProvider != null;
    this.businessProvider = businessProvider;
  }

  public static MembersInjector<DateOfBirthStrategy> create(
      Provider<AppConfig2> styleConfigProvider, Provider<BusinessProfile> businessProvider) {
    return new DateOfBirthStrategy_MembersInjector(styleConfigProvider, businessProvider);
  }

  @Override
  public void injectMembers(DateOfBirthStrategy instance) {
    // A null target throws before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The strategy's constructor reads business.collectDob right after its inject call, so both
    // fields must be set by then; a provider that returns null makes that read throw.
    instance.styleConfig = styleConfigProvider.get();
    instance.business = businessProvider.get();
  }
}
