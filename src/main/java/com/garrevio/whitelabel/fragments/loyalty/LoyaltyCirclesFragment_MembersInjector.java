/*
 * Fills the injected fields of a loyalty circles fragment from seven providers stored at
 * construction. injectMembers refuses a null fragment and sets the base tab fragment's view model
 * factory through that class's injector. It then reads each of the remaining six providers once,
 * into the fragment field of the matching type.
 */
package com.garrevio.whitelabel.fragments.loyalty;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCirclesFragment_MembersInjector implements MembersInjector<LoyaltyCirclesFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<BasketState> settingsProvider;
    private final Provider<BusinessProfile> accountProvider;
    private final Provider<ProgressHandler> serviceProvider;
    private final Provider<UCBasketRedeemLoyaltyPoints> redeemPointsProvider;
    private final Provider<StoreDeliveryState> pointsProvider;
    private final Provider<UserSession> rewardsProvider;

    public LoyaltyCirclesFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<BasketState> settingsProvider, Provider<BusinessProfile> accountProvider, Provider<ProgressHandler> serviceProvider, Provider<UCBasketRedeemLoyaltyPoints> redeemPointsProvider, Provider<StoreDeliveryState> pointsProvider, Provider<UserSession> rewardsProvider) {
        // These checks run only when assertions are enabled; without them a null provider is
        // stored as it is.
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert redeemPointsProvider != null;
        this.redeemPointsProvider = redeemPointsProvider;
        assert pointsProvider != null;
        this.pointsProvider = pointsProvider;
        assert rewardsProvider != null;
        this.rewardsProvider = rewardsProvider;
    }

    /**
     * Same as the constructor, returned as the MembersInjector interface; the arguments follow the
     * constructor's order.
     */
    public static MembersInjector<LoyaltyCirclesFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<BasketState> settingsProvider, Provider<BusinessProfile> accountProvider, Provider<ProgressHandler> serviceProvider, Provider<UCBasketRedeemLoyaltyPoints> redeemPointsProvider, Provider<StoreDeliveryState> pointsProvider, Provider<UserSession> rewardsProvider) {
        return new LoyaltyCirclesFragment_MembersInjector(viewModelFactory, settingsProvider, accountProvider, serviceProvider, redeemPointsProvider, pointsProvider, rewardsProvider);
    }

    @Override
    public void injectMembers(LoyaltyCirclesFragment instance) {
        // A null fragment throws before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base class field is set first, through its own injector, which takes the
            // provider rather than a value.
            BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory);
            // Provider names differ from the fields they fill. settingsProvider fills account,
            // accountProvider fills loyaltyConfig, pointsProvider fills loyaltyStore and
            // rewardsProvider fills basketStore, each matched by type.
            instance.account = settingsProvider.get();
            instance.loyaltyConfig = accountProvider.get();
            instance.progressHandler = serviceProvider.get();
            // Each provider's get runs once per injection, in the order these fields are listed.
            instance.redeemLoyaltyPoints = redeemPointsProvider.get();
            instance.loyaltyStore = pointsProvider.get();
            instance.basketStore = rewardsProvider.get();
        }
    }
}
