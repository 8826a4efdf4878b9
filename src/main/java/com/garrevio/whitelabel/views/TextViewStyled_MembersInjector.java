/*
 * Fills the four dependency fields of a TextViewStyled from four providers. The constructor,
 * reached directly or through the static create, keeps the providers in final fields. Each
 * injectMembers call then asks every provider once, in field order, and assigns each result to the
 * matching field of the view passed in.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TextViewStyled_MembersInjector implements MembersInjector<TextViewStyled> {
  private final Provider<AppConfig2> styleResourcesProvider;
  private final Provider<AppStyle> appStyleProvider;
  private final Provider<BrewdogStyle> brewdogStyleProvider;
  private final Provider<AppConfig> whiteLabelConfigProvider;

  /**
   * The style resources provider comes first here, unlike StyledCheckBox_MembersInjector. Callers of this
   * constructor and of create must pass providers in this order.
   */
  public TextViewStyled_MembersInjector(
      Provider<AppConfig2> styleResourcesProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<BrewdogStyle> brewdogStyleProvider,
      Provider<AppConfig> whiteLabelConfigProvider) {
    // These asserts only check anything when the JVM runs with assertions enabled. Otherwise a
    // null provider is stored and throws a NullPointerException at get() inside injectMembers.
    assert styleResourcesProvider != null;
    this.styleResourcesProvider = styleResourcesProvider;
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
    assert brewdogStyleProvider != null;
    this.brewdogStyleProvider = brewdogStyleProvider;
    assert whiteLabelConfigProvider != null;
    this.whiteLabelConfigProvider = whiteLabelConfigProvider;
  }

  public static MembersInjector<TextViewStyled> create(
      Provider<AppConfig2> styleResourcesProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<BrewdogStyle> brewdogStyleProvider,
      Provider<AppConfig> whiteLabelConfigProvider) {
    return new TextViewStyled_MembersInjector(
        styleResourcesProvider, appStyleProvider, brewdogStyleProvider, whiteLabelConfigProvider);
  }

  @Override
  public void injectMembers(TextViewStyled instance) {
    // A null view is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field names do not follow the provider types: styleResources receives the AppConfig2,
    // and appConfig receives the AppConfig.
    instance.styleResources = styleResourcesProvider.get();
    instance.appStyle = appStyleProvider.get();
    instance.brewdogStyle = brewdogStyleProvider.get();
    instance.appConfig = whiteLabelConfigProvider.get();
  }
}
