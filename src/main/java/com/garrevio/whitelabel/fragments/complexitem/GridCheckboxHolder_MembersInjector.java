/*
 * Fills the three injected fields of a GridCheckboxHolder from Dagger providers. The constructor
 * or create keeps the providers, and each injectMembers call then asks each provider for a value
 * and writes it straight into the holder's field. Because the fields are written directly from
 * outside the class, they must stay visible to this package and cannot be private.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GridCheckboxHolder_MembersInjector implements MembersInjector<GridCheckboxHolder> {
    private final Provider<BusinessProfile> businessProfileProvider;
    private final Provider<StoreDeliveryState> storeDeliveryStateProvider;
    private final Provider<AppConfig2> appConfig2Provider;

    /**
     * The asserts check for null providers only when Java assertions are enabled, which they are
     * not by default; otherwise a null provider surfaces later as a NullPointerException inside
     * injectMembers.
     */
    public GridCheckboxHolder_MembersInjector(Provider<BusinessProfile> businessProfileProvider, Provider<StoreDeliveryState> storeDeliveryStateProvider, Provider<AppConfig2> appConfig2Provider) {  
        assert businessProfileProvider != null;
        this.businessProfileProvider = businessProfileProvider;
        assert storeDeliveryStateProvider != null;
        this.storeDeliveryStateProvider = storeDeliveryStateProvider;
        assert appConfig2Provider != null;
        this.appConfig2Provider = appConfig2Provider;
    }

    public static MembersInjector<GridCheckboxHolder> create(Provider<BusinessProfile> businessProfileProvider, Provider<StoreDeliveryState> storeDeliveryStateProvider, Provider<AppConfig2> appConfig2Provider) {  
        return new GridCheckboxHolder_MembersInjector(businessProfileProvider, storeDeliveryStateProvider, appConfig2Provider);
    }

    @Override
    public void injectMembers(GridCheckboxHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() runs on every injection, so whether two holders share one object is decided by
        // each provider.
        instance.businessProfile = businessProfileProvider.get();
        instance.storeDeliveryState = storeDeliveryStateProvider.get();
        instance.appConfig2 = appConfig2Provider.get();
    }
}
