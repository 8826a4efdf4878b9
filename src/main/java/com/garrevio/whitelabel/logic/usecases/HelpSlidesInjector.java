package com.garrevio.whitelabel.logic.usecases;

import a.b_2;

import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.a.a_2;

public final class HelpSlidesInjector implements b_2<UCGetHelpSlides> {
  private final a_2<BusinessProfile> businessProvider;

  public HelpSlidesInjector(a_2<BusinessProfile> businessProvider) {
    assert businessProvider != null;
    this.businessProvider = businessProvider;
  }

  public static b_2<UCGetHelpSlides> create(a_2<BusinessProfile> businessProvider) {
    return new HelpSlidesInjector(businessProvider);
  }

  @Override
  public void a(UCGetHelpSlides instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.business = businessProvider.get();
  }
}
