/*
 * Fills the app, store profile and activity registry fields of a DriverLocationSubject, which asks
 * the app component to inject it from inside its own constructor. Providers are kept and asked
 * again on every injectMembers call.
 */
package com.garrevio.whitelabel.fragments.driverlocation;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.core.ActivityListenerRegistry;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverLocationSubject_MembersInjector implements MembersInjector<DriverLocationSubject> {
    private final Provider<WhitelabelApp> whitelabelApp;
    private final Provider<BusinessProfile> orderStore;
    private final Provider<ActivityListenerRegistry<WhitelabelActivity>> activityNavigator;

    public DriverLocationSubject_MembersInjector(Provider<WhitelabelApp> whitelabelApp, Provider<BusinessProfile> orderStore, Provider<ActivityListenerRegistry<WhitelabelActivity>> activityNavigator) {
        // These asserts check only when Java assertions are enabled; otherwise a null provider
        // fails later, at get().
        assert whitelabelApp != null;
        this.whitelabelApp = whitelabelApp;
        assert orderStore != null;
        this.orderStore = orderStore;
        assert activityNavigator != null;
        this.activityNavigator = activityNavigator;
    }

    public static MembersInjector<DriverLocationSubject> create(Provider<WhitelabelApp> whitelabelApp, Provider<BusinessProfile> orderStore, Provider<ActivityListenerRegistry<WhitelabelActivity>> activityNavigator) {
        return new DriverLocationSubject_MembersInjector(whitelabelApp, orderStore, activityNavigator);
    }

    @Override
    public void injectMembers(DriverLocationSubject instance) {
        // A null target fails before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.whitelabelApp = whitelabelApp.get();
        instance.orderStore = orderStore.get();
        // notifyStatus opens every dialog and alert through activityNavigator, so it must be set
        // before any poll result arrives.
        instance.activityNavigator = activityNavigator.get();
    }
}
