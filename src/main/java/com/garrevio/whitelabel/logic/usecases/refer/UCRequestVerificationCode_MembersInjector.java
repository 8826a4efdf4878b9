/*
 * Injects a BusinessProfile into cardPreferences and a UserSession into inviteRepository of a
 * UCRequestVerificationCode. Both providers are stored at construction and queried only inside
 * injectMembers.
 */
package com.garrevio.whitelabel.logic.usecases.refer;

import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCRequestVerificationCode_MembersInjector implements MembersInjector<UCRequestVerificationCode> {
  private final Provider<BusinessProfile> cardPreferencesProvider;

  private final Provider<UserSession> inviteRepositoryProvider;

  public UCRequestVerificationCode_MembersInjector(
      Provider<BusinessProfile> cardPreferencesProvider, 
      Provider<UserSession> inviteRepositoryProvider) {  
    // Checked only when assertions are enabled.
    assert cardPreferencesProvider != null;
    this.cardPreferencesProvider = cardPreferencesProvider;
    assert inviteRepositoryProvider != null;
    this.inviteRepositoryProvider = inviteRepositoryProvider;
  }

  public static MembersInjector<UCRequestVerificationCode> create(
      Provider<BusinessProfile> cardPreferencesProvider, 
      Provider<UserSession> inviteRepositoryProvider) {  
      // The two parameters have different type arguments, so swapping them fails to compile.
      return new UCRequestVerificationCode_MembersInjector(cardPreferencesProvider, inviteRepositoryProvider);
  }

  @Override
  public void injectMembers(UCRequestVerificationCode instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // cardPreferences is set before inviteRepository, so a failure in the second get() leaves the
    // first already assigned.
    instance.cardPreferences = cardPreferencesProvider.get();    instance.inviteRepository = inviteRepositoryProvider.get();
  }
}
