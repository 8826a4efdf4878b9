/*
 * A Dagger members injector for CustomToggleButton. On each injectMembers call it pulls one value
 * from each of its two stored providers and writes them into the button's brandStyle and
 * featureFlags fields, which must be reachable from this package.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CustomToggleButton_MembersInjector implements MembersInjector<CustomToggleButton> {
  private final Provider<BrewdogStyle> brandStyleProvider;
  private final Provider<AppConfig> featureFlagsProvider;

  public CustomToggleButton_MembersInjector(Provider<BrewdogStyle> brandStyleProvider,
      Provider<AppConfig> featureFlagsProvider) {  
    // These checks run only with Java assertions enabled; otherwise null providers are accepted
    // here.
    assert brandStyleProvider != null;
    this.brandStyleProvider = brandStyleProvider;
    assert featureFlagsProvider != null;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static MembersInjector<CustomToggleButton> create(
      Provider<BrewdogStyle> brandStyleProvider,
      Provider<AppConfig> featureFlagsProvider) {  
      return new CustomToggleButton_MembersInjector(brandStyleProvider, featureFlagsProvider);
  }

  @Override
  public void injectMembers(CustomToggleButton instance) {
    // Null targets fail fast, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.brandStyle = brandStyleProvider.get();
    instance.featureFlags = featureFlagsProvider.get();
  }
}
