/*
 * Injects a StoreDeliveryState from the stored provider into the repository field of a
 * UCSquareDeleteCard whenever injectMembers is called.
 */
package com.garrevio.whitelabel.logic.usecases.square;

import com.garrevio.whitelabel.models.location.StoreDeliveryState;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCSquareDeleteCard_MembersInjector implements MembersInjector<UCSquareDeleteCard> {
    private final Provider<StoreDeliveryState> repositoryProvider;

    public UCSquareDeleteCard_MembersInjector(Provider<StoreDeliveryState> repositoryProvider) {
        // Null is rejected here only when assertions are enabled; otherwise it surfaces later as a
        // NullPointerException.
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<UCSquareDeleteCard> create(Provider<StoreDeliveryState> repositoryProvider) {
        return new UCSquareDeleteCard_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(UCSquareDeleteCard instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call fetches a fresh value from the provider and replaces the current one.
            instance.repository = repositoryProvider.get();
        }
    }
}
