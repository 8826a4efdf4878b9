/*
 * Fills the five injectable fields of an ImageDetailActivity from Dagger providers. The
 * constructor or create() stores one provider per field, and injectMembers asks each provider for
 * a value once per call, writing it straight into the matching activity field in the order the
 * fields are listed. Nothing is cached here, so each injection gets whatever its provider hands
 * out at that moment, and a second injection of the same activity overwrites all five fields.
 */
package com.garrevio.whitelabel.activities;

import com.facebook.CallbackManager;
import com.garrevio.whitelabel.NetworkStateSubject;
import com.garrevio.whitelabel.core.ActivityListenerRegistry;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.models.gallery.GalleryHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageDetailActivity_MembersInjector implements MembersInjector<ImageDetailActivity> {
  private final Provider<ProgressHandler> preferencesProvider;

  private final Provider<ActivityListenerRegistry<WhitelabelActivity>> listenersProvider;

  private final Provider<NetworkStateSubject> routerProvider;

  private final Provider<CallbackManager> callbackManagerProvider;

  private final Provider<GalleryHolder> basketModelProvider;

  public ImageDetailActivity_MembersInjector(
      Provider<ProgressHandler> preferencesProvider,
      Provider<ActivityListenerRegistry<WhitelabelActivity>> listenersProvider,
      Provider<NetworkStateSubject> routerProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<GalleryHolder> basketModelProvider) {
    // The assert checks run only when Java assertions are enabled; with them off, a null provider
    // is stored and only fails, with a NullPointerException, when injectMembers calls get() on it.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert listenersProvider != null;
    this.listenersProvider = listenersProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert callbackManagerProvider != null;
    this.callbackManagerProvider = callbackManagerProvider;
    assert basketModelProvider != null;
    this.basketModelProvider = basketModelProvider;
  }

  /**
   * Static factory that does nothing beyond passing the providers to the constructor in the same
   * order.
   */
  public static MembersInjector<ImageDetailActivity> create(
      Provider<ProgressHandler> preferencesProvider,
      Provider<ActivityListenerRegistry<WhitelabelActivity>> listenersProvider,
      Provider<NetworkStateSubject> routerProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<GalleryHolder> basketModelProvider) {
    return new ImageDetailActivity_MembersInjector(
        preferencesProvider,
        listenersProvider,
        routerProvider,
        callbackManagerProvider,
        basketModelProvider);
  }

  @Override
  public void injectMembers(ImageDetailActivity instance) {
    // Checked before any provider is called, so a null activity never gets a partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.progressHandler = preferencesProvider.get();
    instance.lifecycleListeners = listenersProvider.get();
    instance.networkStateSubject = routerProvider.get();
    instance.callbackManager = callbackManagerProvider.get();
    instance.galleries = basketModelProvider.get();
  }
}
