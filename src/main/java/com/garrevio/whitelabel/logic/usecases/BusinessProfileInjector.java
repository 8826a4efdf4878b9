package com.garrevio.whitelabel.logic.usecases;

import a.b_2;

import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.a.a_2;

public final class BusinessProfileInjector implements b_2<UCGetBusinessProfile> {
  private final a_2<BusinessProfile> businessProvider;

  public BusinessProfileInjector(a_2<BusinessProfile> businessProvider) {
    assert businessProvider != null;
    this.businessProvider = businessProvider;
  }

  public static b_2<UCGetBusinessProfile> create(a_2<BusinessProfile> businessProvider) {
    return new BusinessProfileInjector(businessProvider);
  }

  @Override
  public void a(UCGetBusinessProfile instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.business = businessProvider.get();
  }
}
