/*
 * Fills the four injected fields of a StyledCheckBox from Dagger providers. The constructor, or
 * create, keeps one provider per field. Each injectMembers call then takes a value from every
 * provider and assigns it, so those fields stay null on a check box that has not passed through
 * it.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StyledCheckBox_MembersInjector implements MembersInjector<StyledCheckBox> {
  private final Provider<AppStyle> appStyleProvider;
  private final Provider<BrewdogStyle> brewdogStyleProvider;
  private final Provider<AppConfig> whiteLabelConfigProvider;
  private final Provider<AppConfig2> styleResourcesProvider;

  public StyledCheckBox_MembersInjector(
      Provider<AppStyle> appStyleProvider,
      Provider<BrewdogStyle> brewdogStyleProvider,
      Provider<AppConfig> whiteLabelConfigProvider,
      Provider<AppConfig2> styleResourcesProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is kept and
    // fails with a NullPointerException at its get() in injectMembers.
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
    assert brewdogStyleProvider != null;
    this.brewdogStyleProvider = brewdogStyleProvider;
    assert whiteLabelConfigProvider != null;
    this.whiteLabelConfigProvider = whiteLabelConfigProvider;
    assert styleResourcesProvider != null;
    this.styleResourcesProvider = styleResourcesProvider;
  }

  public static MembersInjector<StyledCheckBox> create(
      Provider<AppStyle> appStyleProvider,
      Provider<BrewdogStyle> brewdogStyleProvider,
      Provider<AppConfig> whiteLabelConfigProvider,
      Provider<AppConfig2> styleResourcesProvider) {
    return new StyledCheckBox_MembersInjector(
        appStyleProvider, brewdogStyleProvider, whiteLabelConfigProvider, styleResourcesProvider);
  }

  @Override
  public void injectMembers(StyledCheckBox instance) {
    // A null target fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so whether instances are shared depends on the
    // provider. whiteLabelConfigProvider fills appConfig.
    instance.appStyle = appStyleProvider.get();
    instance.brewdogStyle = brewdogStyleProvider.get();
    instance.appConfig = whiteLabelConfigProvider.get();
    instance.styleResources = styleResourcesProvider.get();
  }
}
