/*
 * Sets the two injectable fields of a PastOrderLineViewHolder made elsewhere: the BusinessProfile
 * from sessionProvider goes to appSession, and the StoreDeliveryState from settingsProvider goes
 * to settings, with one get() each per injectMembers call.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PastOrderLineViewHolder_MembersInjector implements MembersInjector<PastOrderLineViewHolder> {
    private final Provider<BusinessProfile> sessionProvider;
    private final Provider<StoreDeliveryState> settingsProvider;

    public PastOrderLineViewHolder_MembersInjector(Provider<BusinessProfile> sessionProvider, Provider<StoreDeliveryState> settingsProvider) {
        // Only checked when Java assertions are enabled; otherwise a null provider fails at its
        // get() call.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<PastOrderLineViewHolder> create(Provider<BusinessProfile> sessionProvider, Provider<StoreDeliveryState> settingsProvider) {
        return new PastOrderLineViewHolder_MembersInjector(sessionProvider, settingsProvider);
    }

    @Override
    public void injectMembers(PastOrderLineViewHolder instance) {
        // A null holder throws before either provider is touched, so the else branch runs only for
        // a real instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.appSession = sessionProvider.get();
            instance.settings = settingsProvider.get();
        }
    }
}
