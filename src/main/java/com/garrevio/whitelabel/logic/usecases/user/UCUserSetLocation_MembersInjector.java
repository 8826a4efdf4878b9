/*
 * Fills four fields of an existing UCUserSetLocation (business, userPreferences, storeSelection
 * and campaignDismissals) from providers of BusinessProfile, UserSession, StoreDeliveryState and
 * DismissedCampaignStore. The provider fields carry the same names as the target fields they feed,
 * and injectMembers reads each provider once per call, in that order.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignStore;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCUserSetLocation_MembersInjector implements MembersInjector<UCUserSetLocation> {
    private final Provider<BusinessProfile> business;
    private final Provider<UserSession> userPreferences;
    private final Provider<StoreDeliveryState> storeSelection;
    private final Provider<DismissedCampaignStore> campaignDismissals;

    public UCUserSetLocation_MembersInjector(Provider<BusinessProfile> business, Provider<UserSession> userPreferences, Provider<StoreDeliveryState> storeSelection, Provider<DismissedCampaignStore> campaignDismissals) {
        // Each assert guards one provider, and only with assertions enabled. Without them a null
        // provider is stored, and injection throws a NullPointerException when it reaches that
        // get().
        assert business != null;
        this.business = business;
        assert userPreferences != null;
        this.userPreferences = userPreferences;
        assert storeSelection != null;
        this.storeSelection = storeSelection;
        assert campaignDismissals != null;
        this.campaignDismissals = campaignDismissals;
    }

    public static MembersInjector<UCUserSetLocation> create(Provider<BusinessProfile> business, Provider<UserSession> userPreferences, Provider<StoreDeliveryState> storeSelection, Provider<DismissedCampaignStore> campaignDismissals) {
        return new UCUserSetLocation_MembersInjector(business, userPreferences, storeSelection, campaignDismissals);
    }

    @Override
    public void injectMembers(UCUserSetLocation instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Assignments run top to bottom. A throwing get() leaves the earlier fields set and
            // every later field, such as campaignDismissals, unchanged.
            instance.business = this.business.get();
            instance.userPreferences = this.userPreferences.get();
            instance.storeSelection = this.storeSelection.get();
            instance.campaignDismissals = this.campaignDismissals.get();
        }
    }
}
