/*
 * Dagger members injector that sets the app field of UCComingSoonSubmission from its WhitelabelApp
 * provider on each injectMembers call.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.MembersInjector;

import com.garrevio.whitelabel.WhitelabelApp;

import javax.inject.Provider;

public final class UCComingSoonSubmission_MembersInjector implements MembersInjector<UCComingSoonSubmission> {
  private final Provider<WhitelabelApp> appProvider;

  public UCComingSoonSubmission_MembersInjector(Provider<WhitelabelApp> appProvider) {
    // This is checked only when assertions are enabled.
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<UCComingSoonSubmission> create(Provider<WhitelabelApp> appProvider) {
    return new UCComingSoonSubmission_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(UCComingSoonSubmission instance) {
    // A null instance fails here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = appProvider.get();
  }
}
