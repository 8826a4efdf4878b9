/*
 * Sets the three injectable fields of a PastOrderDialog created elsewhere. After refusing a null
 * instance, injectMembers calls get() once on each provider and stores the BusinessProfile as
 * businessProfile, the AppConfig2 as resourceProvider and the past-order use case as
 * ucGetPastOrder. There is no base-class step.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PastOrderDialog_MembersInjector implements MembersInjector<PastOrderDialog> {

    private final Provider<BusinessProfile> session;

    private final Provider<AppConfig2> resourceProvider;

    private final Provider<UCGetPastOrder> getPastOrderUseCase;

    public PastOrderDialog_MembersInjector(
            Provider<BusinessProfile> session,

            Provider<AppConfig2> resourceProvider,

            Provider<UCGetPastOrder> getPastOrderUseCase) {
        // Checked only when Java assertions are enabled; otherwise a null provider fails later at
        // its get() call.
        assert session != null;
        this.session = session;

        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;

        assert getPastOrderUseCase != null;
        this.getPastOrderUseCase = getPastOrderUseCase;
    }

    /**
     * Forwards to the constructor in the same argument order.
     */
    public static MembersInjector<PastOrderDialog> create(
            Provider<BusinessProfile> session,

            Provider<AppConfig2> resourceProvider,

            Provider<UCGetPastOrder> getPastOrderUseCase) {
        return new PastOrderDialog_MembersInjector(

                session,

                resourceProvider,

                getPastOrderUseCase);
    }

    @Override
    public void injectMembers(PastOrderDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The provider named session supplies the BusinessProfile.
        instance.businessProfile = session.get();

        instance.resourceProvider = resourceProvider.get();

        instance.ucGetPastOrder = getPastOrderUseCase.get();
    }
}
