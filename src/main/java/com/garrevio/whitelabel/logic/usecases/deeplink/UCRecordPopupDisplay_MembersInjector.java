/*
 * Injects the UserSession into the userState field of UCRecordPopupDisplay, taking one get()
 * result per injectMembers call.
 */
package com.garrevio.whitelabel.logic.usecases.deeplink;

import com.garrevio.whitelabel.models.location.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCRecordPopupDisplay_MembersInjector implements MembersInjector<UCRecordPopupDisplay> {
  private final Provider<UserSession> userStateProvider;

  /**
   * The single provider must be non-null, but the assert checks that only with assertions enabled.
   */
  public UCRecordPopupDisplay_MembersInjector(Provider<UserSession> userStateProvider) {
    assert userStateProvider != null;
    this.userStateProvider = userStateProvider;
  }

  public static MembersInjector<UCRecordPopupDisplay> create(
      Provider<UserSession> userStateProvider) {
    return new UCRecordPopupDisplay_MembersInjector(userStateProvider);
  }

  @Override
  public void injectMembers(UCRecordPopupDisplay instance) {
    // Null targets are refused with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userState = userStateProvider.get();
  }
}
