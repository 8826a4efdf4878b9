/*
 * Dagger member injector for LoyaltyCircleBuilder. Each injectMembers call takes one value from
 * each of its two providers and writes it into the builder's package-private fields, which the
 * builder reads while building its circles.
 */
package com.garrevio.whitelabel.fragments.loyalty;

import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCircleBuilderInjector implements MembersInjector<LoyaltyCircleBuilder> {
    private final Provider<BusinessProfile> accountProvider;
    private final Provider<StoreDeliveryState> pointsProvider;

    public LoyaltyCircleBuilderInjector(Provider<BusinessProfile> accountProvider, Provider<StoreDeliveryState> pointsProvider) {
        // These checks run only when the JVM has assertions enabled; otherwise no null check
        // happens here.
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert pointsProvider != null;
        this.pointsProvider = pointsProvider;
    }

    public static MembersInjector<LoyaltyCircleBuilder> create(Provider<BusinessProfile> accountProvider, Provider<StoreDeliveryState> pointsProvider) {
        return new LoyaltyCircleBuilderInjector(accountProvider, pointsProvider);
    }

    @Override
    public void injectMembers(LoyaltyCircleBuilder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Both values are fetched on every injection, so each builder gets whatever the
            // providers return at that moment.
            instance.loyaltyAccount  = accountProvider.get();
            instance.pointsSource = pointsProvider.get();
        }
    }
}
