/*
 * Sets the two injected fields of a PasswordResetHelper, its progress handler and its reset-code
 * use case, from Dagger Providers. PasswordResetHelper asks the app component to inject it in its
 * constructor, which is how these fields get their values.
 */
package com.garrevio.whitelabel.fragments;

import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
import com.garrevio.whitelabel.progress.ProgressHandler;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PasswordResetHelper_MembersInjector implements MembersInjector<PasswordResetHelper> {
  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<UCUserSendPasswordResetCode> resetCodeUseCaseProvider;

  public PasswordResetHelper_MembersInjector(Provider<ProgressHandler> progressHandlerProvider,
      Provider<UCUserSendPasswordResetCode> resetCodeUseCaseProvider) {
    // Null providers are caught here only when assertions are enabled.
    assert progressHandlerProvider != null;
    this.progressHandlerProvider = progressHandlerProvider;
    assert resetCodeUseCaseProvider != null;
    this.resetCodeUseCaseProvider = resetCodeUseCaseProvider;
  }

  public static MembersInjector<PasswordResetHelper> create(
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<UCUserSendPasswordResetCode> resetCodeUseCaseProvider) {
    return new PasswordResetHelper_MembersInjector(progressHandlerProvider, resetCodeUseCaseProvider);
  }

  @Override
  public void injectMembers(PasswordResetHelper instance) {
    // A null instance is rejected with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are set on each call, replacing any earlier values.
    instance.progressHandler = progressHandlerProvider.get();
    instance.resetCodeUseCase = resetCodeUseCaseProvider.get();
  }

}
