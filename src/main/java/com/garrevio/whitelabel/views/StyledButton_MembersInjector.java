/*
 * A Dagger members injector for StyledButton. Its constructor, or the equivalent static create,
 * captures four providers. injectMembers writes one value from each into the button's styleConfig,
 * brandStyle, featureFlags and appPreferences fields. These fields must be visible to this package
 * because they are set directly rather than through setters.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StyledButton_MembersInjector implements MembersInjector<StyledButton> {
  private final Provider<AppStyle> styleConfigProvider;
  private final Provider<BrewdogStyle> brandStyleProvider;
  private final Provider<AppConfig> featureFlagsProvider;
  private final Provider<AppConfig2> appPreferencesProvider;

  public StyledButton_MembersInjector(Provider<AppStyle> styleConfigProvider,
      Provider<BrewdogStyle> brandStyleProvider, Provider<AppConfig> featureFlagsProvider,
      Provider<AppConfig2> appPreferencesProvider) {  
    // These null assertions are skipped unless the runtime enables Java assertions; when enabled,
    // a null provider fails here instead of during injection.
    assert styleConfigProvider != null;
    this.styleConfigProvider = styleConfigProvider;
    assert brandStyleProvider != null;
    this.brandStyleProvider = brandStyleProvider;
    assert featureFlagsProvider != null;
    this.featureFlagsProvider = featureFlagsProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<StyledButton> create(Provider<AppStyle> styleConfigProvider,
      Provider<BrewdogStyle> brandStyleProvider, Provider<AppConfig> featureFlagsProvider,
      Provider<AppConfig2> appPreferencesProvider) {  
      return new StyledButton_MembersInjector(styleConfigProvider, brandStyleProvider, featureFlagsProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(StyledButton instance) {
    // Failing on null before the first get keeps the providers from being invoked for a view that
    // cannot receive the values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.styleConfig = styleConfigProvider.get();
    instance.brandStyle = brandStyleProvider.get();
    instance.featureFlags = featureFlagsProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }
}
