package com.garrevio.whitelabel.activities.f1startactivity;

import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.NetworkStateSubject;
import com.garrevio.whitelabel.activities.ActivityMembersInjector;
import com.garrevio.whitelabel.activities.WhitelabelActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills F1StartActivity's injected fields. Every provider is asked again on each call, so whether
 * the activity gets a shared or a new instance depends only on how that provider was bound.
 */
public final class F1StartActivity_MembersInjector implements MembersInjector<F1StartActivity> {
    private final Provider<ProgressHandler> sessionProvider;
    private final Provider<com.garrevio.whitelabel.core.ActivityListenerRegistry<WhitelabelActivity>> navigatorProvider;
    private final Provider<NetworkStateSubject> configProvider;
    private final Provider<com.facebook.CallbackManager> callbackManagerProvider;

    public F1StartActivity_MembersInjector(Provider<ProgressHandler> sessionProvider, Provider<com.garrevio.whitelabel.core.ActivityListenerRegistry<WhitelabelActivity>> navigatorProvider,
                                         Provider<NetworkStateSubject> configProvider, Provider<com.facebook.CallbackManager> callbackManagerProvider) {
        // These checks do nothing unless the JVM runs with assertions enabled. Otherwise a null
        // provider is stored here and fails later, at get().
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert callbackManagerProvider != null;
        this.callbackManagerProvider = callbackManagerProvider;
    }

    public static MembersInjector<F1StartActivity> create(Provider<ProgressHandler> sessionProvider, Provider<com.garrevio.whitelabel.core.ActivityListenerRegistry<WhitelabelActivity>> navigatorProvider,
                                                        Provider<NetworkStateSubject> configProvider, Provider<com.facebook.CallbackManager> callbackManagerProvider) {
        return new F1StartActivity_MembersInjector(sessionProvider, navigatorProvider, configProvider, callbackManagerProvider);
    }

    @Override
    public void injectMembers(F1StartActivity activity) {
        // A null activity fails at once with a clear message, before any provider is queried.
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        activity.progressHandler = sessionProvider.get();
        activity.lifecycleListeners = navigatorProvider.get();
        // The network state subject and callback manager are set through the shared
        // ActivityMembersInjector, which receives the providers themselves rather than resolved
        // values.
        ActivityMembersInjector.injectNetworkStateSubject(activity, configProvider);
        ActivityMembersInjector.injectCallbackManager(activity, callbackManagerProvider);
    }
}
