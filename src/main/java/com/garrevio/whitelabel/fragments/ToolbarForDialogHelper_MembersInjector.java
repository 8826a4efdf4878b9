/*
 * Sets three injected fields of a ToolbarForDialogHelper (style, image loader and config) from
 * Dagger Providers kept since construction.
 */
package com.garrevio.whitelabel.fragments;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ToolbarForDialogHelper_MembersInjector implements MembersInjector<ToolbarForDialogHelper> {
  private final Provider<AppStyle> appStyleProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Holds the AppConfig2 provider, and injectMembers writes its value to the appConfig field, not
   * to a field named theme.
   */
  private final Provider<AppConfig2> themeProvider;

  public ToolbarForDialogHelper_MembersInjector(Provider<AppStyle> appStyleProvider,
      Provider<Picasso> picassoProvider, Provider<AppConfig2> themeProvider) {
    // Assertions run only when enabled, so a null provider may otherwise pass here and fail at
    // get().
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert themeProvider != null;
    this.themeProvider = themeProvider;
  }

  public static MembersInjector<ToolbarForDialogHelper> create(
      Provider<AppStyle> appStyleProvider,
      Provider<Picasso> picassoProvider,
      Provider<AppConfig2> themeProvider) {
    return new ToolbarForDialogHelper_MembersInjector(appStyleProvider, picassoProvider, themeProvider);
  }

  @Override
  public void injectMembers(ToolbarForDialogHelper instance) {
    // A null helper fails here before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again and overwrites the fields.
    instance.appStyle = appStyleProvider.get();
    instance.picasso = picassoProvider.get();
    instance.appConfig = themeProvider.get();
  }

}
