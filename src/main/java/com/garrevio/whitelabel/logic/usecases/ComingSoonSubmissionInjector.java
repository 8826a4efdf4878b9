package com.garrevio.whitelabel.logic.usecases;

import a.b_2;

import com.garrevio.whitelabel.WhitelabelApp;

import javax.a.a_2;

public final class ComingSoonSubmissionInjector implements b_2<UCComingSoonSubmission> {
  private final a_2<WhitelabelApp> appProvider;

  public ComingSoonSubmissionInjector(a_2<WhitelabelApp> appProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static b_2<UCComingSoonSubmission> create(a_2<WhitelabelApp> appProvider) {
    return new ComingSoonSubmissionInjector(appProvider);
  }

  @Override
  public void a(UCComingSoonSubmission instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = appProvider.get();
  }
}
