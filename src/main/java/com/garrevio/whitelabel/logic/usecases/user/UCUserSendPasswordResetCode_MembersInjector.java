/*
 * Sets business and userPreferences on an existing UCUserSendPasswordResetCode from a
 * BusinessProfile provider and a UserSession provider. The provider fields share the names of the
 * target fields.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCUserSendPasswordResetCode_MembersInjector implements MembersInjector<UCUserSendPasswordResetCode> {
    private final Provider<BusinessProfile> business;
    private final Provider<UserSession> userPreferences;

    /**
     * Takes the BusinessProfile provider first, then the UserSession provider. The two types
     * differ, so passing them in the wrong order is a type error.
     */
    public UCUserSendPasswordResetCode_MembersInjector(Provider<BusinessProfile> business, Provider<UserSession> userPreferences) {
        assert business != null;
        this.business = business;
        assert userPreferences != null;
        this.userPreferences = userPreferences;
    }

    public static MembersInjector<UCUserSendPasswordResetCode> create(Provider<BusinessProfile> business, Provider<UserSession> userPreferences) {
        return new UCUserSendPasswordResetCode_MembersInjector(business, userPreferences);
    }

    @Override
    public void injectMembers(UCUserSendPasswordResetCode instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The this. prefix selects the provider field. The left side is the target's field
            // with the same name.
            instance.business = this.business.get();
            instance.userPreferences = this.userPreferences.get();
        }
    }
}
