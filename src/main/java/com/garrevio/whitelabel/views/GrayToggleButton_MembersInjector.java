/*
 * A Dagger members injector for GrayToggleButton. It holds four providers from construction, and
 * create is a static shortcut for the constructor with the same argument order. Per injectMembers
 * call it takes one value from each provider and assigns it to the button's appPreferences,
 * styleConfig, brandStyle and featureFlags fields, which therefore must not be private.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GrayToggleButton_MembersInjector implements MembersInjector<GrayToggleButton> {
  private final Provider<AppConfig2> appPreferencesProvider;
  private final Provider<AppStyle> styleConfigProvider;
  private final Provider<BrewdogStyle> brandStyleProvider;
  private final Provider<AppConfig> featureFlagsProvider;

  public GrayToggleButton_MembersInjector(Provider<AppConfig2> appPreferencesProvider,
      Provider<AppStyle> styleConfigProvider, Provider<BrewdogStyle> brandStyleProvider,
      Provider<AppConfig> featureFlagsProvider) {  
    // These assertions guard against null providers only when the JVM runs with assertions on;
    // otherwise the null is kept and fails on first use.
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert styleConfigProvider != null;
    this.styleConfigProvider = styleConfigProvider;
    assert brandStyleProvider != null;
    this.brandStyleProvider = brandStyleProvider;
    assert featureFlagsProvider != null;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static MembersInjector<GrayToggleButton> create(
      Provider<AppConfig2> appPreferencesProvider, Provider<AppStyle> styleConfigProvider,
      Provider<BrewdogStyle> brandStyleProvider, Provider<AppConfig> featureFlagsProvider) {  
      return new GrayToggleButton_MembersInjector(appPreferencesProvider, styleConfigProvider, brandStyleProvider, featureFlagsProvider);
  }

  @Override
  public void injectMembers(GrayToggleButton instance) {
    // Rejecting null up front means a failed call leaves every provider unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appPreferences = appPreferencesProvider.get();
    instance.styleConfig = styleConfigProvider.get();
    instance.brandStyle = brandStyleProvider.get();
    instance.featureFlags = featureFlagsProvider.get();
  }
}
