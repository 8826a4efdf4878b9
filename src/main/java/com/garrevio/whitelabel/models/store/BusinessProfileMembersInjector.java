package com.garrevio.whitelabel.models.store;

import com.garrevio.whitelabel.models.location.UserSession;

public final class BusinessProfileMembersInjector implements a.b_2<BusinessProfile> {
  private final javax.a.a_2<UserSession> sessionProvider;

  /**
   * The assert runs only when assertions are enabled. Otherwise a null provider shows up as a
   * NullPointerException at injection time.
   */
  public BusinessProfileMembersInjector(javax.a.a_2<UserSession> sessionProvider) {  
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static a.b_2<BusinessProfile> create(javax.a.a_2<UserSession> sessionProvider) {    
    return new BusinessProfileMembersInjector(sessionProvider);
  }

  @Override
  public void a(BusinessProfile instance) {    
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A session is fetched from the provider each time an instance is injected.
    instance.session = sessionProvider.get();
  }
}
