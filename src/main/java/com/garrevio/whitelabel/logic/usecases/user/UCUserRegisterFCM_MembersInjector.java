/*
 * Sets userStore and businessProfile on an existing UCUserRegisterFCM from a UserSession provider
 * and a BusinessProfile provider. The provider fields are named userSession and settings, not
 * after the fields they feed.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCUserRegisterFCM_MembersInjector implements MembersInjector<UCUserRegisterFCM> {
    private final Provider<UserSession> userSession;
    private final Provider<BusinessProfile> settings;

    public UCUserRegisterFCM_MembersInjector(Provider<UserSession> userSession, Provider<BusinessProfile> settings) {
        assert userSession != null;
        this.userSession = userSession;
        assert settings != null;
        this.settings = settings;
    }

    public static MembersInjector<UCUserRegisterFCM> create(Provider<UserSession> userSession, Provider<BusinessProfile> settings) {
        return new UCUserRegisterFCM_MembersInjector(userSession, settings);
    }

    @Override
    public void injectMembers(UCUserRegisterFCM instance) {
        // The else branch runs only for a non-null instance. The throw already ends the method, so
        // this behaves like the plain if used in the other injectors.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.userStore = this.userSession.get();
            instance.businessProfile = this.settings.get();
        }
    }
}
