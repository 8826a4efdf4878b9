/*
 * Fills the BusinessProfile and StoreDeliveryState of SingleInstanceViewHolder from two Dagger
 * providers, the same pair MultiInstanceValueHolder receives. Each row holder calls inject in its
 * constructor, so this runs once per holder, before any bind.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SingleInstanceViewHolder_MembersInjector implements MembersInjector<SingleInstanceViewHolder> {
    private final Provider<BusinessProfile> businessProfileProvider;
    private final Provider<StoreDeliveryState> storeDeliveryStateProvider;

    /**
     * The asserts catch a null provider only when assertions are enabled.
     */
    public SingleInstanceViewHolder_MembersInjector(Provider<BusinessProfile> businessProfileProvider, Provider<StoreDeliveryState> storeDeliveryStateProvider) {  
        assert businessProfileProvider != null;
        this.businessProfileProvider = businessProfileProvider;
        assert storeDeliveryStateProvider != null;
        this.storeDeliveryStateProvider = storeDeliveryStateProvider;
    }

    public static MembersInjector<SingleInstanceViewHolder> create(Provider<BusinessProfile> businessProfileProvider, Provider<StoreDeliveryState> storeDeliveryStateProvider) {  
        return new SingleInstanceViewHolder_MembersInjector(businessProfileProvider, storeDeliveryStateProvider);
    }

    @Override
    public void injectMembers(SingleInstanceViewHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a fresh get() from both providers; the fields are written in order, so a
        // provider that throws here leaves storeDeliveryState unset.
        instance.businessProfile = businessProfileProvider.get();
        instance.storeDeliveryState = storeDeliveryStateProvider.get();
    }
}
