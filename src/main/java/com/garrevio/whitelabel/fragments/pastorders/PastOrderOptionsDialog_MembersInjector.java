/*
 * Sets the single injectable field of a PastOrderOptionsDialog created elsewhere, storing the
 * BusinessProfile from sessionProvider as session after rejecting a null instance.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PastOrderOptionsDialog_MembersInjector implements MembersInjector<PastOrderOptionsDialog> {
    private final Provider<BusinessProfile> sessionProvider;

    public PastOrderOptionsDialog_MembersInjector(Provider<BusinessProfile> sessionProvider) {
        // Takes effect only with Java assertions enabled; otherwise a null provider fails at its
        // get() call in injectMembers.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<PastOrderOptionsDialog> create(Provider<BusinessProfile> sessionProvider) {
        return new PastOrderOptionsDialog_MembersInjector(sessionProvider);
    }

    @Override
    public void injectMembers(PastOrderOptionsDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.session = sessionProvider.get();
        }
    }
}
