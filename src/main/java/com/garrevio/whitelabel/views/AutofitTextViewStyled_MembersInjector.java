/*
 * A Dagger members injector that fills four non-private configuration fields of an
 * AutofitTextViewStyled. The constructor and the static create factory take the same four
 * providers in the same order. injectMembers then calls each provider's get once and assigns the
 * result straight to the matching field of the view. So the view must already exist, and those
 * fields must stay visible to this package.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AutofitTextViewStyled_MembersInjector implements MembersInjector<AutofitTextViewStyled> {
  private final Provider<AppConfig2> appPreferencesProvider;
  private final Provider<AppStyle> styleConfigProvider;
  private final Provider<BrewdogStyle> brandStyleProvider;
  private final Provider<AppConfig> featureFlagsProvider;

  public AutofitTextViewStyled_MembersInjector(Provider<AppConfig2> appPreferencesProvider,
      Provider<AppStyle> styleConfigProvider, Provider<BrewdogStyle> brandStyleProvider,
      Provider<AppConfig> featureFlagsProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later inside injectMembers.
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert styleConfigProvider != null;
    this.styleConfigProvider = styleConfigProvider;
    assert brandStyleProvider != null;
    this.brandStyleProvider = brandStyleProvider;
    assert featureFlagsProvider != null;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static MembersInjector<AutofitTextViewStyled> create(
      Provider<AppConfig2> appPreferencesProvider,
      Provider<AppStyle> styleConfigProvider,
      Provider<BrewdogStyle> brandStyleProvider,
      Provider<AppConfig> featureFlagsProvider) {  
      return new AutofitTextViewStyled_MembersInjector(appPreferencesProvider, styleConfigProvider, brandStyleProvider, featureFlagsProvider);
  }

  @Override
  public void injectMembers(AutofitTextViewStyled instance) {
    // A null view is rejected before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appPreferences = appPreferencesProvider.get();
    instance.styleConfig = styleConfigProvider.get();
    instance.brandStyle = brandStyleProvider.get();
    instance.featureFlags = featureFlagsProvider.get();
  }
}
