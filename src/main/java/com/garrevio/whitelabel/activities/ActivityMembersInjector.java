/*
 * Sets the four dependency fields of a WhitelabelActivity from providers given at construction:
 * the progress handler, the lifecycle listener registry, the network state subject and the
 * Facebook callback manager. The static create method wraps the constructor. injectMembers fills
 * all four fields in one pass, and each of the two static helpers sets a single field from a
 * provider passed with the call. Injection has to happen before the activity reads any of these
 * fields.
 */
package com.garrevio.whitelabel.activities;

import com.facebook.CallbackManager;
import com.garrevio.whitelabel.NetworkStateSubject;
import com.garrevio.whitelabel.core.ActivityListenerRegistry;
import com.garrevio.whitelabel.progress.ProgressHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<WhitelabelActivity> {
  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<ActivityListenerRegistry<WhitelabelActivity>> listenersProvider;

  private final Provider<NetworkStateSubject> networkStateSubjectProvider;

  private final Provider<CallbackManager> callbackManagerProvider;

  public ActivityMembersInjector(
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<ActivityListenerRegistry<WhitelabelActivity>> listenersProvider,
      Provider<NetworkStateSubject> networkStateSubjectProvider,
      Provider<CallbackManager> callbackManagerProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException at get().
    assert progressHandlerProvider != null;
    this.progressHandlerProvider = progressHandlerProvider;
    assert listenersProvider != null;
    this.listenersProvider = listenersProvider;
    assert networkStateSubjectProvider != null;
    this.networkStateSubjectProvider = networkStateSubjectProvider;
    assert callbackManagerProvider != null;
    this.callbackManagerProvider = callbackManagerProvider;
  }

  public static MembersInjector<WhitelabelActivity> create(
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<ActivityListenerRegistry<WhitelabelActivity>> listenersProvider,
      Provider<NetworkStateSubject> networkStateSubjectProvider,
      Provider<CallbackManager> callbackManagerProvider) {
    return new ActivityMembersInjector(
        progressHandlerProvider, listenersProvider, networkStateSubjectProvider, callbackManagerProvider);
  }

  @Override
  public void injectMembers(WhitelabelActivity instance) {
    // Fails fast with an explicit message rather than letting the first field assignment below
    // dereference null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes a fresh get() on every injection, so whether two activities share one
    // instance depends on how each provider is scoped.
    instance.progressHandler = progressHandlerProvider.get();
    instance.lifecycleListeners = listenersProvider.get();
    instance.networkStateSubject = networkStateSubjectProvider.get();
    instance.callbackManager = callbackManagerProvider.get();
  }

  /**
   * Sets only this one field, and the instance is not null-checked here, so a null activity throws
   * at the assignment.
   */
  public static void injectNetworkStateSubject(
      WhitelabelActivity instance, Provider<NetworkStateSubject> networkStateSubjectProvider) {
    instance.networkStateSubject = networkStateSubjectProvider.get();
  }

  public static void injectCallbackManager(
      WhitelabelActivity instance, Provider<CallbackManager> callbackManagerProvider) {
    instance.callbackManager = callbackManagerProvider.get();
  }
}
