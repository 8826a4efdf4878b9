/*
 * Fills the referralConfig field of an InviteVerificationDialog with a BusinessProfile taken from
 * the provider passed to create or the constructor. A null target is rejected with a
 * NullPointerException before the provider is asked.
 */
package com.garrevio.whitelabel.fragments.refer;

import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteVerificationDialog_MembersInjector
    implements MembersInjector<InviteVerificationDialog> {
  private final Provider<BusinessProfile> contextProvider;

  public InviteVerificationDialog_MembersInjector(Provider<BusinessProfile> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<InviteVerificationDialog> create(
      Provider<BusinessProfile> contextProvider) {
    return new InviteVerificationDialog_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(InviteVerificationDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, not once at construction.
    instance.referralConfig = contextProvider.get();
  }
}
