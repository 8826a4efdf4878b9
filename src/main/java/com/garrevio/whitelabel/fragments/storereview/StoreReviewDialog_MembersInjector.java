/*
 * Fills five fields of a StoreReviewDialog from providers stored at construction. Each provider is
 * called once per injectMembers call. The dialog receives both AppConfig2 and the separate
 * AppConfig type.
 */
package com.garrevio.whitelabel.fragments.storereview;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreReviewDialog_MembersInjector implements MembersInjector<StoreReviewDialog> {
  /**
   * Supplies the BusinessProfile that is written to the dialog's userSession field.
   */
  private final Provider<BusinessProfile> userSession;

  private final Provider<Picasso> picasso;

  private final Provider<AppConfig2> appConfig;

  /**
   * Supplies AppConfig, not AppConfig2, and its value is written to the dialog's imageUrlProvider
   * field.
   */
  private final Provider<AppConfig> imageUrlProvider;

  private final Provider<UCRecordPopupDisplay> recordPopupDisplay;

  /**
   * The AppConfig2 and AppConfig providers have different types, so swapping them does not
   * compile. The asserts check for null only when JVM assertions are enabled.
   */
  public StoreReviewDialog_MembersInjector(Provider<BusinessProfile> userSessionProvider, Provider<Picasso> picassoProvider, Provider<AppConfig2> appConfigProvider, Provider<AppConfig> imageUrlProvider, Provider<UCRecordPopupDisplay> recordPopupDisplayProvider) {
    assert userSessionProvider != null;
    this.userSession = userSessionProvider;
    assert picassoProvider != null;
    this.picasso = picassoProvider;
    assert appConfigProvider != null;
    this.appConfig = appConfigProvider;
    assert imageUrlProvider != null;
    this.imageUrlProvider = imageUrlProvider;
    assert recordPopupDisplayProvider != null;
    this.recordPopupDisplay = recordPopupDisplayProvider;
  }

  public static MembersInjector<StoreReviewDialog> create(Provider<BusinessProfile> userSessionProvider, Provider<Picasso> picassoProvider, Provider<AppConfig2> appConfigProvider, Provider<AppConfig> imageUrlProvider, Provider<UCRecordPopupDisplay> recordPopupDisplayProvider) {
     return new StoreReviewDialog_MembersInjector(userSessionProvider, picassoProvider, appConfigProvider, imageUrlProvider, recordPopupDisplayProvider);
  }

  @Override
  public void injectMembers(StoreReviewDialog instance) {
    // A null dialog is refused before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order. If a provider throws, the earlier fields are already written
    // and the later ones are left unchanged.
    instance.userSession = userSession.get();
    instance.picasso = picasso.get();
    instance.appConfig = appConfig.get();
    instance.imageUrlProvider = imageUrlProvider.get();
    instance.recordPopupDisplay = recordPopupDisplay.get();
  }
}
