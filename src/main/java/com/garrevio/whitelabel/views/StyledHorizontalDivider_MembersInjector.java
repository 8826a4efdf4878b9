/*
 * Sets the single appStyle field of a StyledHorizontalDivider from a Dagger provider, taking a
 * fresh value on each injectMembers call. The divider's init treats a null appStyle as a style not
 * yet loaded and uses the grey fallback.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.models.appstyle.AppStyle;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StyledHorizontalDivider_MembersInjector implements MembersInjector<StyledHorizontalDivider> {
  private final Provider<AppStyle> appStyleProvider;

  public StyledHorizontalDivider_MembersInjector(
      Provider<AppStyle> appStyleProvider) {
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
  }

  public static MembersInjector<StyledHorizontalDivider> create(
      Provider<AppStyle> appStyleProvider) {
    return new StyledHorizontalDivider_MembersInjector(appStyleProvider);
  }

  @Override
  public void injectMembers(StyledHorizontalDivider instance) {
    // A null target is rejected before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appStyle = appStyleProvider.get();
  }
}
