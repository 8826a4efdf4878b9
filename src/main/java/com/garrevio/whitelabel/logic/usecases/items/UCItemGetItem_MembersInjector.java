/*
 * Injects UCItemGetItem with a BusinessProfile and an ImageUrlBuilder, taking one value from each
 * stored provider whenever injectMembers runs.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCItemGetItem_MembersInjector implements MembersInjector<UCItemGetItem> {
    private final Provider<BusinessProfile> settingsProvider;
    private final Provider<ImageUrlBuilder> itemCacheProvider;

    public UCItemGetItem_MembersInjector(Provider<BusinessProfile> settingsProvider, Provider<ImageUrlBuilder> itemCacheProvider) {
        // Each assert runs only with assertions enabled, so it is not a guaranteed null check.
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert itemCacheProvider != null;
        this.itemCacheProvider = itemCacheProvider;
    }

    /**
     * Static factory that only forwards to the constructor.
     */
    public static MembersInjector<UCItemGetItem> create(Provider<BusinessProfile> settingsProvider, Provider<ImageUrlBuilder> itemCacheProvider) {
        return new UCItemGetItem_MembersInjector(settingsProvider, itemCacheProvider);
    }

    @Override
    public void injectMembers(UCItemGetItem instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // settings is assigned before itemCache. Injecting again overwrites both with the
        // providers' current results.
        instance.settings = settingsProvider.get();
        instance.itemCache = itemCacheProvider.get();
    }
}
