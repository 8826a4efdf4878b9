/*
 * Fills the six @Inject fields of CarouselDialog from Dagger providers, one provider per field.
 * The providers are fixed at construction, and every injectMembers call asks each one for a value
 * again. The fields are package-private, which is what lets this class assign them directly.
 */
package com.garrevio.whitelabel.fragments.introductioncarousel;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CarouselDialog_MembersInjector implements MembersInjector<CarouselDialog> {
  /**
   * Supplies the field named appConfig, whose type is BusinessProfile; the field name and the type
   * differ, so match by type when changing either.
   */
  private final Provider<BusinessProfile> appConfigProvider;

  private final Provider<AppConfig2> themeColorsProvider;

  private final Provider<UCGetHelpSlides> helpSlidesUseCaseProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<AppConfig> featureFlagsProvider;

  /**
   * Supplies the dialog's style field.
   */
  private final Provider<BrewdogStyle> brewdogStyleProvider;

  public CarouselDialog_MembersInjector(
      Provider<BusinessProfile> appConfigProvider,
      Provider<AppConfig2> themeColorsProvider,
      Provider<UCGetHelpSlides> helpSlidesUseCaseProvider,
      Provider<Picasso> picassoProvider,
      Provider<AppConfig> featureFlagsProvider,
      Provider<BrewdogStyle> brewdogStyleProvider) {
    // These asserts take effect only when assertions are enabled; otherwise a null provider is
    // stored and fails later, inside injectMembers.
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert themeColorsProvider != null;
    this.themeColorsProvider = themeColorsProvider;
    assert helpSlidesUseCaseProvider != null;
    this.helpSlidesUseCaseProvider = helpSlidesUseCaseProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert featureFlagsProvider != null;
    this.featureFlagsProvider = featureFlagsProvider;
    assert brewdogStyleProvider != null;
    this.brewdogStyleProvider = brewdogStyleProvider;
  }

  public static MembersInjector<CarouselDialog> create(
      Provider<BusinessProfile> appConfigProvider,
      Provider<AppConfig2> themeColorsProvider,
      Provider<UCGetHelpSlides> helpSlidesUseCaseProvider,
      Provider<Picasso> picassoProvider,
      Provider<AppConfig> featureFlagsProvider,
      Provider<BrewdogStyle> brewdogStyleProvider) {
    // Static factory equivalent to the constructor, returned as the MembersInjector interface.
    return new CarouselDialog_MembersInjector(appConfigProvider, themeColorsProvider, helpSlidesUseCaseProvider, picassoProvider, featureFlagsProvider, brewdogStyleProvider);
  }

  @Override
  public void injectMembers(CarouselDialog instance) {
    // A null target fails at once rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns at this moment; whether that is a shared or a
    // new object depends on how the provider is scoped.
    instance.appConfig = appConfigProvider.get();
    instance.themeColors = themeColorsProvider.get();
    instance.helpSlidesUseCase = helpSlidesUseCaseProvider.get();
    instance.picasso = picassoProvider.get();
    instance.featureFlags = featureFlagsProvider.get();
    // The dialog's style field is filled from brewdogStyleProvider.
    instance.style = brewdogStyleProvider.get();
  }
}
