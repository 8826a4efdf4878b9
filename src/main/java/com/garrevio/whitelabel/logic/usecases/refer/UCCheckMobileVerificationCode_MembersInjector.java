/*
 * Injects three collaborators into a UCCheckMobileVerificationCode: a BusinessProfile into
 * cardPreferences, a UserSession into inviteRepository and a MemberSummarySubject into
 * accountRepository. The provider field names mirror the target fields, not the types they supply.
 * injectMembers fetches from each provider once per call, left to right on one line.
 */
package com.garrevio.whitelabel.logic.usecases.refer;

import com.garrevio.whitelabel.models.location.MemberSummarySubject;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCCheckMobileVerificationCode_MembersInjector implements MembersInjector<UCCheckMobileVerificationCode> {
  private final Provider<BusinessProfile> cardPreferencesProvider;

  private final Provider<UserSession> inviteRepositoryProvider;

  /**
   * Supplies the MemberSummarySubject that fills accountRepository.
   */
  private final Provider<MemberSummarySubject> accountRepositoryProvider;

  public UCCheckMobileVerificationCode_MembersInjector(
      Provider<BusinessProfile> cardPreferencesProvider, 
      Provider<UserSession> inviteRepositoryProvider, 
      Provider<MemberSummarySubject> accountRepositoryProvider) {  
    // Assertion-only null checks; a null provider passes when assertions are off and fails later
    // in injectMembers.
    assert cardPreferencesProvider != null;
    this.cardPreferencesProvider = cardPreferencesProvider;
    assert inviteRepositoryProvider != null;
    this.inviteRepositoryProvider = inviteRepositoryProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<UCCheckMobileVerificationCode> create(
      Provider<BusinessProfile> cardPreferencesProvider, 
      Provider<UserSession> inviteRepositoryProvider, 
      Provider<MemberSummarySubject> accountRepositoryProvider) {  
      return new UCCheckMobileVerificationCode_MembersInjector(cardPreferencesProvider, inviteRepositoryProvider, accountRepositoryProvider);
  }

  @Override
  public void injectMembers(UCCheckMobileVerificationCode instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // The three assignments share one line but still run left to right; if one get() throws, the
    // fields after it keep their old values.
    instance.cardPreferences = cardPreferencesProvider.get();    instance.inviteRepository = inviteRepositoryProvider.get();    instance.accountRepository = accountRepositoryProvider.get();
  }
}
