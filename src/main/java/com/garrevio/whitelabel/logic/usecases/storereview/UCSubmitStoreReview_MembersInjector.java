/*
 * Injects the UserSession supplied by the held provider into the repository field of a
 * UCSubmitStoreReview.
 */
package com.garrevio.whitelabel.logic.usecases.storereview;

import com.garrevio.whitelabel.models.location.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCSubmitStoreReview_MembersInjector implements MembersInjector<UCSubmitStoreReview> {
    private final Provider<UserSession> repositoryProvider;

    public UCSubmitStoreReview_MembersInjector(Provider<UserSession> repositoryProvider) {
        // Assertion-only check; with assertions off, a null provider is stored and fails at the
        // first injectMembers call.
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<UCSubmitStoreReview> create(Provider<UserSession> repositoryProvider) {
        return new UCSubmitStoreReview_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(UCSubmitStoreReview instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // This runs only for a non-null target and queries the provider on every call.
            instance.repository = repositoryProvider.get();
        }
    }
}
