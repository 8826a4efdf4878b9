/*
 * Sets five fields of DeepLinkDialog from their own Dagger providers: a BusinessProfile, a Picasso
 * image loader, an AppConfig2, an AppConfig and a UCRecordPopupDisplay. The provider names follow
 * the dialog's field names rather than the types, so sessionStore holds the BusinessProfile,
 * appServices the AppConfig2 and appState the AppConfig. The constructor and create take the
 * providers in the same order, and injectMembers reads each one once and writes it into its field.
 */
package com.garrevio.whitelabel.fragments.deeplink;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkDialog_MembersInjector implements MembersInjector<DeepLinkDialog> {
    private final Provider<BusinessProfile> sessionStoreProvider;
    private final Provider<Picasso> picassoProvider;
    private final Provider<AppConfig2> appServicesProvider;
    private final Provider<AppConfig> appStateProvider;
    private final Provider<UCRecordPopupDisplay> recordPopupDisplayProvider;

    /**
     * Every provider has a different type, so passing them in the wrong order fails to compile.
     */
    public DeepLinkDialog_MembersInjector(
            Provider<BusinessProfile> sessionStoreProvider,
            Provider<Picasso> picassoProvider,
            Provider<AppConfig2> appServicesProvider,
            Provider<AppConfig> appStateProvider,
            Provider<UCRecordPopupDisplay> recordPopupDisplayProvider) {
        assert sessionStoreProvider != null;
        this.sessionStoreProvider = sessionStoreProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
        assert appServicesProvider != null;
        this.appServicesProvider = appServicesProvider;
        assert appStateProvider != null;
        this.appStateProvider = appStateProvider;
        assert recordPopupDisplayProvider != null;
        this.recordPopupDisplayProvider = recordPopupDisplayProvider;
    }

    @Override
    public void injectMembers(DeepLinkDialog instance) {
        // Rejects a null dialog before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are written in the listed order; if one provider throws, the fields after it stay
        // unassigned.
        instance.sessionStore = sessionStoreProvider.get();
        instance.picasso = picassoProvider.get();
        instance.appServices = appServicesProvider.get();
        instance.appState = appStateProvider.get();
        instance.recordPopupDisplay = recordPopupDisplayProvider.get();
    }

    public static MembersInjector<DeepLinkDialog> create(
            Provider<BusinessProfile> sessionStoreProvider,
            Provider<Picasso> picassoProvider,
            Provider<AppConfig2> appServicesProvider,
            Provider<AppConfig> appStateProvider,
            Provider<UCRecordPopupDisplay> recordPopupDisplayProvider) {
        return new DeepLinkDialog_MembersInjector(
                sessionStoreProvider, picassoProvider, appServicesProvider, appStateProvider, recordPopupDisplayProvider);
    }
}
