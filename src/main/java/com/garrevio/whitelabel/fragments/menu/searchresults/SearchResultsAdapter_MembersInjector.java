/*
 * Dagger members injector for SearchResultsAdapter. It keeps one Provider per injected field. On
 * each injectMembers call it asks every provider for a value and writes it into the adapter's
 * package-private picasso, appStyle and settings fields.
 */
package com.garrevio.whitelabel.fragments.menu.searchresults;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultsAdapter_MembersInjector implements MembersInjector<SearchResultsAdapter> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<AppStyle> appStyleProvider;

  private final Provider<AppConfig2> settingsProvider;

  public SearchResultsAdapter_MembersInjector(
      Provider<Picasso> picassoProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<AppConfig2> settingsProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later at get().
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(SearchResultsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are queried on every call, so whether instances are shared depends on each
    // provider's own scoping.
    instance.picasso = picassoProvider.get();
    instance.appStyle = appStyleProvider.get();
    instance.settings = settingsProvider.get();
  }

  public static MembersInjector<SearchResultsAdapter> create(
      Provider<Picasso> picassoProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<AppConfig2> settingsProvider) {
    return new SearchResultsAdapter_MembersInjector(
        picassoProvider, appStyleProvider, settingsProvider);
  }
}
