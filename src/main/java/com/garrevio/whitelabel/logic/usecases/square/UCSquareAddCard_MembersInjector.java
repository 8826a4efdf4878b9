/*
 * Sets the repository field of a UCSquareAddCard to a StoreDeliveryState taken from the provider
 * given at construction.
 */
package com.garrevio.whitelabel.logic.usecases.square;

import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCSquareAddCard_MembersInjector implements MembersInjector<UCSquareAddCard> {
    private final Provider<StoreDeliveryState> repositoryProvider;

    public UCSquareAddCard_MembersInjector(Provider<StoreDeliveryState> repositoryProvider) {
        // This guard runs only with assertions on; otherwise a null provider fails when
        // injectMembers calls get().
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<UCSquareAddCard> create(Provider<StoreDeliveryState> repositoryProvider) {
        return new UCSquareAddCard_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(UCSquareAddCard instance) {
        // A null target throws here, so the provider is never queried for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.repository = repositoryProvider.get();
        }
    }
}
