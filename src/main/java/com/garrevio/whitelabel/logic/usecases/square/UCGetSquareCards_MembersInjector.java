/*
 * Injects a StoreDeliveryState from the held provider into the repository field of a
 * UCGetSquareCards.
 */
package com.garrevio.whitelabel.logic.usecases.square;

import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCGetSquareCards_MembersInjector implements MembersInjector<UCGetSquareCards> {
    private final Provider<StoreDeliveryState> repositoryProvider;

    public UCGetSquareCards_MembersInjector(Provider<StoreDeliveryState> repositoryProvider) {
        // Only enforced with assertions enabled; otherwise a null provider fails on the first
        // injection.
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<UCGetSquareCards> create(Provider<StoreDeliveryState> repositoryProvider) {
        return new UCGetSquareCards_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(UCGetSquareCards instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The else branch is reached only for a non-null target, and the provider is queried
            // again on each call.
            instance.repository = repositoryProvider.get();
        }
    }
}
