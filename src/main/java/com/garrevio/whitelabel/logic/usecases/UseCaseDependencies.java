/*
 * Groups the objects every UseCase needs so that subclasses pass one constructor argument, and
 * UseCase copies each field into its own protected fields.
 */
package com.garrevio.whitelabel.logic.usecases;

import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.NetworkStateSubject;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.core.ActivityListenerRegistry;
import com.garrevio.whitelabel.logic.Api;
import com.garrevio.whitelabel.models.SessionStore;

public class UseCaseDependencies {
  public final Api api;
  public final Gson gson;
  public final ActivityListenerRegistry<WhitelabelActivity> errorHandler;
  /**
   * The naming is crossed: appConfig holds a NetworkStateSubject while endpoints holds the
   * AppConfig, and UseCase stores appConfig in its field config.
   */
  public final NetworkStateSubject appConfig;
  public final ConnectivityManager connectivity;
  /**
   * Lazy, so the SessionStore is obtained only when a use case calls get(), for example while
   * filling a request's session token.
   */
  public final dagger.Lazy<SessionStore> sessionStore;
  public final AppConfig endpoints;

  public UseCaseDependencies(NetworkStateSubject appConfig, Api api, Gson gson,
                             ActivityListenerRegistry<WhitelabelActivity> errorHandler,
                             AppConfig endpoints, dagger.Lazy<SessionStore> sessionStore, ConnectivityManager connectivity) {
    this.appConfig = appConfig;
    this.api = api;
    this.gson = gson;
    this.errorHandler = errorHandler;
    this.endpoints = endpoints;
    this.sessionStore = sessionStore;
    this.connectivity = connectivity;
  }
}
