/*
 * A Dagger members injector for QuantityButtonStyled that sets the button's single appPreferences
 * field from one stored provider each time injectMembers runs.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class QuantityButtonStyled_MembersInjector implements MembersInjector<QuantityButtonStyled> {
  private final Provider<AppConfig2> appPreferencesProvider;

  public QuantityButtonStyled_MembersInjector(Provider<AppConfig2> appPreferencesProvider) {  
    // Checked only when Java assertions are enabled.
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<QuantityButtonStyled> create(
      Provider<AppConfig2> appPreferencesProvider) {  
      return new QuantityButtonStyled_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(QuantityButtonStyled instance) {
    // Null targets are refused before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appPreferences = appPreferencesProvider.get();
  }
}
