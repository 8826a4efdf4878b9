/*
 * A Dagger members injector for EditTextSimple. The constructor and the static create factory keep
 * four providers. injectMembers asks each provider for one value per call and writes it directly
 * into the matching non-private field of the given view, in this order: style config, brand style,
 * feature flags, app preferences.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditTextSimple_MembersInjector implements MembersInjector<EditTextSimple> {
  private final Provider<AppStyle> styleConfigProvider;
  private final Provider<BrewdogStyle> brandStyleProvider;
  private final Provider<AppConfig> featureFlagsProvider;
  private final Provider<AppConfig2> appPreferencesProvider;

  public EditTextSimple_MembersInjector(Provider<AppStyle> styleConfigProvider,
      Provider<BrewdogStyle> brandStyleProvider, Provider<AppConfig> featureFlagsProvider,
      Provider<AppConfig2> appPreferencesProvider) {  
    // These asserts are active only when Java assertions are enabled. In other runs a null
    // provider is stored and only surfaces as a NullPointerException on its first get during
    // injectMembers.
    assert styleConfigProvider != null;
    this.styleConfigProvider = styleConfigProvider;
    assert brandStyleProvider != null;
    this.brandStyleProvider = brandStyleProvider;
    assert featureFlagsProvider != null;
    this.featureFlagsProvider = featureFlagsProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<EditTextSimple> create(Provider<AppStyle> styleConfigProvider,
      Provider<BrewdogStyle> brandStyleProvider, Provider<AppConfig> featureFlagsProvider,
      Provider<AppConfig2> appPreferencesProvider) {  
      return new EditTextSimple_MembersInjector(styleConfigProvider, brandStyleProvider, featureFlagsProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(EditTextSimple instance) {
    // No provider is touched for a null view.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.styleConfig = styleConfigProvider.get();
    instance.brandStyle = brandStyleProvider.get();
    instance.featureFlags = featureFlagsProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }
}
