/*
 * Fills the two package-visible fields of a PastOrderViewHolder from providers. Each injection
 * calls each provider's get once, so the providers decide whether holders share instances. create
 * is a static factory that gives the same result as calling the constructor.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PastOrderViewHolderInjector implements MembersInjector<PastOrderViewHolder> {
    private final Provider<BusinessProfile> sessionProvider;
    private final Provider<StoreDeliveryState> settingsProvider;

    public PastOrderViewHolderInjector(Provider<BusinessProfile> sessionProvider, Provider<StoreDeliveryState> settingsProvider) {
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<PastOrderViewHolder> create(Provider<BusinessProfile> sessionProvider, Provider<StoreDeliveryState> settingsProvider) {
        return new PastOrderViewHolderInjector(sessionProvider, settingsProvider);
    }

    @Override
    public void injectMembers(PastOrderViewHolder instance) {
        // A null holder is rejected with a NullPointerException rather than skipped, so injecting
        // into a missing holder fails at once.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.appSession = sessionProvider.get();
            instance.settings = settingsProvider.get();
        }
    }
}
