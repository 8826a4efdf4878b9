/*
 * Fills the dbHelper field of a DismissedCampaignStore from a StyleDatabaseHelper provider. The
 * provider is stored once and asked again on each injectMembers call, so which helper instance a
 * store receives depends on how that provider is scoped.
 */
package com.garrevio.whitelabel.fragments.deeplink;

import com.garrevio.whitelabel.models.appstyle.schema.StyleDatabaseHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DismissedCampaignStore_MembersInjector implements MembersInjector<DismissedCampaignStore> {
    private final Provider<StyleDatabaseHelper> appStyleProvider;

    public DismissedCampaignStore_MembersInjector(Provider<StyleDatabaseHelper> appStyleProvider) {
        // The assert checks only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later at get().
        assert appStyleProvider != null;
        this.appStyleProvider = appStyleProvider;
    }

    public static MembersInjector<DismissedCampaignStore> create(Provider<StyleDatabaseHelper> appStyleProvider) {
        return new DismissedCampaignStore_MembersInjector(appStyleProvider);
    }

    @Override
    public void injectMembers(DismissedCampaignStore instance) {
        // A null target fails before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dbHelper = appStyleProvider.get();
    }
}
