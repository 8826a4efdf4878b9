/*
 * Dagger members injector for BusinessProfile: it keeps a UserSession provider and, on each
 * injectMembers call, sets the instance's package-private session field from that provider.
 */
package com.garrevio.whitelabel.models.store;

import com.garrevio.whitelabel.models.location.UserSession;

public final class BusinessProfileMembersInjector implements dagger.MembersInjector<BusinessProfile> {
  private final javax.inject.Provider<UserSession> sessionProvider;

  public BusinessProfileMembersInjector(javax.inject.Provider<UserSession> sessionProvider) {  
    // The assert only runs when JVM assertions are enabled.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static dagger.MembersInjector<BusinessProfile> create(javax.inject.Provider<UserSession> sessionProvider) {    
    return new BusinessProfileMembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(BusinessProfile instance) {    
    // A null instance throws before the provider is asked for a session.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
  }
}
