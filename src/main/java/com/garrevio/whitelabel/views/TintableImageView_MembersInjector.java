/*
 * Sets the single styleConfig field of a TintableImageView from an AppStyle provider kept by the
 * constructor or create.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.models.appstyle.AppStyle;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TintableImageView_MembersInjector implements MembersInjector<TintableImageView> {
  private final Provider<AppStyle> appStyleProvider;

  public TintableImageView_MembersInjector(
      Provider<AppStyle> appStyleProvider) {
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
  }

  public static MembersInjector<TintableImageView> create(
      Provider<AppStyle> appStyleProvider) {
    return new TintableImageView_MembersInjector(appStyleProvider);
  }

  @Override
  public void injectMembers(TintableImageView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once for each injectMembers call, so every injected view makes its own
    // get() request.
    instance.styleConfig = appStyleProvider.get();
  }
}
