/*
 * Supplies DismissedCampaignStore by calling the module's provideDeeplinkFragment, which takes no
 * arguments.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDeepLinkPopupFactory implements Factory<DismissedCampaignStore> {
  private final AppModule module;

  public AppModule_ProvideDeepLinkPopupFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DismissedCampaignStore get() {
    // Every get repeats the module call; nothing is cached here, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDeeplinkFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DismissedCampaignStore> create(AppModule module) {
    return new AppModule_ProvideDeepLinkPopupFactory(module);
  }
}
