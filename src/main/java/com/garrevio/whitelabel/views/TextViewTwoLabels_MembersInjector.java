/*
 * Fills the four dependency fields of a TextViewTwoLabels from four providers held in final
 * fields. The constructor or the static create supplies the providers. Each injectMembers call
 * reads every provider once and assigns the result to one field of the view.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TextViewTwoLabels_MembersInjector implements MembersInjector<TextViewTwoLabels> {
  private final Provider<AppConfig2> styleResourcesProvider;
  private final Provider<AppStyle> appStyleProvider;
  private final Provider<BrewdogStyle> brewdogStyleProvider;
  private final Provider<AppConfig> whiteLabelConfigProvider;

  /**
   * The provider order matches TextViewStyled_MembersInjector and differs from StyledCheckBox_MembersInjector.
   * Swapping the arguments would not compile, because the generic types differ.
   */
  public TextViewTwoLabels_MembersInjector(
      Provider<AppConfig2> styleResourcesProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<BrewdogStyle> brewdogStyleProvider,
      Provider<AppConfig> whiteLabelConfigProvider) {
    // The asserts take effect only with JVM assertions enabled. Without them a null provider is
    // kept and throws at get() during injection.
    assert styleResourcesProvider != null;
    this.styleResourcesProvider = styleResourcesProvider;
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
    assert brewdogStyleProvider != null;
    this.brewdogStyleProvider = brewdogStyleProvider;
    assert whiteLabelConfigProvider != null;
    this.whiteLabelConfigProvider = whiteLabelConfigProvider;
  }

  /**
   * Each call builds a new injector whose only state is the four providers.
   */
  public static MembersInjector<TextViewTwoLabels> create(
      Provider<AppConfig2> styleResourcesProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<BrewdogStyle> brewdogStyleProvider,
      Provider<AppConfig> whiteLabelConfigProvider) {
    return new TextViewTwoLabels_MembersInjector(
        styleResourcesProvider, appStyleProvider, brewdogStyleProvider, whiteLabelConfigProvider);
  }

  @Override
  public void injectMembers(TextViewTwoLabels instance) {
    // The null check comes before any provider is read, so a null view causes no get() call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target names differ from the provider names: appPreferences gets the AppConfig2,
    // styleConfig the AppStyle, brandStyle the BrewdogStyle and featureFlags the AppConfig.
    instance.appPreferences = styleResourcesProvider.get();
    instance.styleConfig = appStyleProvider.get();
    instance.brandStyle = brewdogStyleProvider.get();
    instance.featureFlags = whiteLabelConfigProvider.get();
  }
}
