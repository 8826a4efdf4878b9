package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.models.appstyle.AppStyle;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the single appStyle field of a StyledHorizontalDivider. The provider is asked again on each
 * injection.
 */
public final class StyledHorizontalDividerInjector implements MembersInjector<StyledHorizontalDivider> {
  private final Provider<AppStyle> appStyleProvider;

  public StyledHorizontalDividerInjector(
      Provider<AppStyle> appStyleProvider) {
    // Checked only with assertions enabled. Otherwise a null provider fails at get() when
    // injecting.
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
  }

  public static MembersInjector<StyledHorizontalDivider> create(
      Provider<AppStyle> appStyleProvider) {
    return new StyledHorizontalDividerInjector(appStyleProvider);
  }

  @Override
  public void injectMembers(StyledHorizontalDivider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appStyle = appStyleProvider.get();
  }
}
