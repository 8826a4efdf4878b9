/*
 * A Dagger members injector for ImageViewStyled. It keeps three providers, and whenever
 * injectMembers runs it writes one get result from each into the view's styleConfig, brandStyle
 * and featureFlags fields.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImageViewStyled_MembersInjector implements MembersInjector<ImageViewStyled> {
  private final Provider<AppStyle> styleConfigProvider;
  private final Provider<BrewdogStyle> brandStyleProvider;
  private final Provider<AppConfig> featureFlagsProvider;

  public ImageViewStyled_MembersInjector(Provider<AppStyle> styleConfigProvider,
      Provider<BrewdogStyle> brandStyleProvider, Provider<AppConfig> featureFlagsProvider) {  
    // Only enforced when Java assertions are enabled.
    assert styleConfigProvider != null;
    this.styleConfigProvider = styleConfigProvider;
    assert brandStyleProvider != null;
    this.brandStyleProvider = brandStyleProvider;
    assert featureFlagsProvider != null;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static MembersInjector<ImageViewStyled> create(Provider<AppStyle> styleConfigProvider,
      Provider<BrewdogStyle> brandStyleProvider, Provider<AppConfig> featureFlagsProvider) {  
      return new ImageViewStyled_MembersInjector(styleConfigProvider, brandStyleProvider, featureFlagsProvider);
  }

  @Override
  public void injectMembers(ImageViewStyled instance) {
    // A null view raises NullPointerException with its own message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in provider order; if one get throws, the fields after it keep their
    // previous values.
    instance.styleConfig = styleConfigProvider.get();
    instance.brandStyle = brandStyleProvider.get();
    instance.featureFlags = featureFlagsProvider.get();
  }
}
