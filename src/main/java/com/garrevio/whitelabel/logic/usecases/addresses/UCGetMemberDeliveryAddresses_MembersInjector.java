/*
 * Injects two fields of UCGetMemberDeliveryAddresses from Dagger Providers: an AddressStore into
 * addressStore and a UserSession into addressCounter. The providers are held from construction and
 * read only inside injectMembers, so both objects are fetched at injection time, not when the
 * injector is built.
 */
package com.garrevio.whitelabel.logic.usecases.addresses;

import com.garrevio.whitelabel.models.addresses.AddressStore;
import com.garrevio.whitelabel.models.location.UserSession;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UCGetMemberDeliveryAddresses_MembersInjector
        implements MembersInjector<UCGetMemberDeliveryAddresses> {
    private final Provider<AddressStore> addressStoreProvider;
    private final Provider<UserSession> userSessionProvider;

    public UCGetMemberDeliveryAddresses_MembersInjector(
            Provider<AddressStore> addressStoreProvider,
            Provider<UserSession> userSessionProvider) {
        // Each assert checks its provider only when assertions are enabled. With them off, a null
        // provider is stored silently.
        assert addressStoreProvider != null;
        this.addressStoreProvider = addressStoreProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
    }

    public static MembersInjector<UCGetMemberDeliveryAddresses> create(
            Provider<AddressStore> addressStoreProvider,
            Provider<UserSession> userSessionProvider) {
        return new UCGetMemberDeliveryAddresses_MembersInjector(
                addressStoreProvider, userSessionProvider);
    }

    @Override
    public void injectMembers(UCGetMemberDeliveryAddresses instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // addressStore is written before addressCounter, so if the first get throws,
        // addressCounter stays unset.
        instance.addressStore = addressStoreProvider.get();
        instance.addressCounter = userSessionProvider.get();
    }
}
