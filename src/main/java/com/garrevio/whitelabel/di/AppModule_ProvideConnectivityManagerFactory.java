/*
 * Exposes the android.net.ConnectivityManager returned by AppModule.getConnectivityManager through
 * the Factory interface. The factory holds only the module, and on each get() it calls the getter
 * again and checks the result for null instead of keeping a copy.
 */
package com.garrevio.whitelabel.di;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ConnectivityManager from AppModule.getConnectivityManager, with no dependencies.
 */
public final class AppModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AppModule module;

  public AppModule_ProvideConnectivityManagerFactory(AppModule module) {
    // Active only with assertions enabled; a null module otherwise fails inside get().
    assert module != null;
    this.module = module;
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  @Override
  public ConnectivityManager get() {
    return Preconditions.checkNotNull(
        module.getConnectivityManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectivityManager> create(AppModule module) {
    return new AppModule_ProvideConnectivityManagerFactory(module);
  }
}
