/*
 * Supplies Picasso by combining the application and the OkHttpClient, both fetched from providers,
 * in NetworkModule.providePicasso. Only providers are stored, so each get() fetches both again and
 * calls the module again; whether the client is shared with the Api depends on what the client
 * provider returns.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideImageLoaderFactory implements Factory<Picasso> {
  private final NetworkModule module;
  private final Provider<WhitelabelApp> appProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideImageLoaderFactory(NetworkModule module, Provider<WhitelabelApp> appProvider, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Picasso get() {
    // The application is fetched before the client because Java evaluates arguments left to right;
    // a null from providePicasso throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePicasso(appProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(NetworkModule module, Provider<WhitelabelApp> appProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideImageLoaderFactory(module, appProvider, okHttpClientProvider);
  }
}
