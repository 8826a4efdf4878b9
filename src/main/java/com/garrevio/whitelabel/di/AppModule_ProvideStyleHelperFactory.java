/*
 * Builds an AppConfig2 by pulling the application and the style from their providers and passing
 * both to AppModule.provideStyledApp. Java evaluates arguments left to right, so on each call the
 * application is fetched before the style, and nothing is kept between calls.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.appstyle.AppStyle;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AppConfig2 from the application plus an AppStyle, both drawn from their providers at
 * the moment get() runs.
 */
public final class AppModule_ProvideStyleHelperFactory implements Factory<AppConfig2> {
  private final AppModule module;

  private final Provider<WhitelabelApp> appProvider;

  private final Provider<AppStyle> styleProvider;

  public AppModule_ProvideStyleHelperFactory(
      AppModule module,
      Provider<WhitelabelApp> appProvider,
      Provider<AppStyle> styleProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    // As with the checks above, this assert runs only when assertions are enabled; otherwise a
    // null style provider is stored and throws NullPointerException on the first get().
    assert styleProvider != null;
    this.styleProvider = styleProvider;
  }

  @Override
  public AppConfig2 get() {
    return provideStyleResolver();
  }

  public AppConfig2 provideStyleResolver() {
    // A null from provideStyledApp is rejected with a NullPointerException.
    return Preconditions.checkNotNull(module.provideStyledApp(appProvider.get(), styleProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppConfig2> create(
      AppModule module,
      Provider<WhitelabelApp> appProvider,
      Provider<AppStyle> styleProvider) {
    return new AppModule_ProvideStyleHelperFactory(module, appProvider, styleProvider);
  }
}
