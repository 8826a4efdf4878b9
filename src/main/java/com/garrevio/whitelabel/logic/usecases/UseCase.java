/*
 * Base class for API use cases: it holds the shared dependencies, builds URLs from the API base
 * URL, and wraps each subclass's fetch. execute checks connectivity, then subscribes to fetch's
 * Single on the io scheduler and delivers results on the Android main thread. run wraps that
 * Single in a UseCaseCall with default error options. Subclasses pass requests and responses to
 * the empty onRequest and onResponse hooks, and use storeSessionToken and handleMinAppVersion on
 * responses.
 */
package com.garrevio.whitelabel.logic.usecases;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.NetworkStateSubject;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.helpers.AppUpdater;
import com.garrevio.whitelabel.core.ActivityListenerRegistry;
import com.garrevio.whitelabel.logic.Api;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.ErrorHandler;
import com.garrevio.whitelabel.logic.NoNetworkException;
import com.garrevio.whitelabel.logic.UseCaseCall;
import com.garrevio.whitelabel.models.SessionStore;

import rx.Single;

public abstract class UseCase<T, R> {
  protected final Api api;
  protected final Gson gson;
  protected final ActivityListenerRegistry<WhitelabelActivity> errorHandler;
  protected final NetworkStateSubject config;
  protected final AppConfig endpoints;
  protected final dagger.Lazy<SessionStore> sessionStore;

  private final String path;
  private final String simpleName = getClass().getSimpleName();
  private final ConnectivityManager connectivity;

  public UseCase(UseCaseDependencies deps, String path) {
    this.config = deps.appConfig;
    this.api = deps.api;
    this.gson = deps.gson;
    this.errorHandler = deps.errorHandler;
    this.endpoints = deps.endpoints;
    this.sessionStore = deps.sessionStore;
    this.path = path;
    this.connectivity = deps.connectivity;
  }

  public UseCaseCall<R> run(T request) {
    return UseCaseCall.create(execute(request), defaultOptions());
  }

  public Single<R> execute(T request) {
    // Without an active network, emit a NoNetworkException instead of calling the API
    NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
    // The check runs when execute is called, not at subscription, so a Single built while offline
    // still fails if the network returns before it is subscribed.
    if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
      return Single.error(new NoNetworkException());
    }

    // fetch itself runs on the calling thread; only the subscription to its Single moves to io.
    return fetch(request)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
  }

  public abstract Single<R> fetch(T request);

  protected final String getNonceUrl() {
    return endpoints.getApiBaseUrl() + "getNonce.json";
  }

  protected final String getUrl() {
    // Plain concatenation with no separator added, so the base URL must supply any trailing slash
    // before path.
    return endpoints.getApiBaseUrl() + path;
  }

  protected final void onRequest(Object request) {
    // Intentionally a no-op.
  }

  protected final void storeSessionToken(BaseResponse res) {
    // A null token leaves the stored one unchanged.
    if (res.sessionToken != null) {
      sessionStore.get().setSessionToken(res.sessionToken);
    }
  }

  protected final boolean handleMinAppVersion(BaseResponse response) {
    // An update is required only when the server's minimum is strictly greater, so a value equal
    // to 1090900 passes.
    boolean updateRequired = response.minAndroidAppVersion > 1090900;

    if (updateRequired) {
      errorHandler.show(AppUpdater.createUpdateDialog().withTag("appUpdate"));
    }

    return updateRequired;
  }

  protected final void onResponse(Object response) {
    // Intentionally a no-op.
  }

  /**
   * Shows no dialog on error and runs no completion action.
   */
  public ErrorHandler defaultOptions() {
    return createOptions(false, null);
  }

  public ErrorHandler createOptions(boolean showDialogOnError, rx.functions.Action0 onComplete) {
    return new ErrorHandler(this.errorHandler, showDialogOnError, onComplete);
  }
}
