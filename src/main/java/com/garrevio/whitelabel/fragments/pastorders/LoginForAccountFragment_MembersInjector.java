/*
 * Fills the injectable fields of a LoginForAccountFragment that was built elsewhere, taking each
 * value from a javax.inject Provider handed in through create or the constructor. injectMembers
 * first passes the instance and the view-model factory provider to the base tab fragment's
 * injector, then sets six fields of its own, with one get() per provider on each call. The names
 * here do not match what the providers hold: toolbarController supplies the AnalyticsLogger,
 * dependencies the ProgressHandler, config the UserSession and session the BusinessProfile.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.location.UserSession;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LoginForAccountFragment_MembersInjector implements MembersInjector<LoginForAccountFragment> {

    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    private final Provider<AnalyticsLogger> toolbarController;

    private final Provider<ProgressHandler> dependencies;

    private final Provider<UserSession> config;

    private final Provider<BusinessProfile> session;

    private final Provider<UCUserLogin> loginUseCase;

    private final Provider<com.facebook.CallbackManager> facebookManager;

    public LoginForAccountFragment_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactory,

            Provider<AnalyticsLogger> toolbarController,
            Provider<ProgressHandler> dependencies,
            Provider<UserSession> config,
            Provider<BusinessProfile> session,

            Provider<UCUserLogin> loginUseCase,

            Provider<com.facebook.CallbackManager> facebookManager) {
        // These asserts run only when Java assertions are enabled; without them a null provider is
        // stored here and surfaces as a NullPointerException at its get() call in injectMembers.
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;

        assert toolbarController != null;
        this.toolbarController = toolbarController;

        assert dependencies != null;
        this.dependencies = dependencies;
        assert config != null;
        this.config = config;
        assert session != null;
        this.session = session;

        assert loginUseCase != null;
        this.loginUseCase = loginUseCase;

        assert facebookManager != null;
        this.facebookManager = facebookManager;
    }

    /**
     * Same as the constructor, but returned as the MembersInjector interface; the seven provider
     * types all differ, so passing them in the wrong order fails to compile.
     */
    public static MembersInjector<LoginForAccountFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactory,

            Provider<AnalyticsLogger> toolbarController,
            Provider<ProgressHandler> dependencies,
            Provider<UserSession> config,
            Provider<BusinessProfile> session,

            Provider<UCUserLogin> loginUseCase,

            Provider<com.facebook.CallbackManager> facebookManager) {
        return new LoginForAccountFragment_MembersInjector(

                viewModelFactory,

                toolbarController,
                dependencies,
                config,
                session,

                loginUseCase,

                facebookManager);
    }

    @Override
    public void injectMembers(LoginForAccountFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled before the fragment's own, and the provider itself is
        // handed over rather than a value taken from it.
        BaseTabFragment_MembersInjector.injectMembers(
                instance, viewModelFactory);

        instance.analytics = toolbarController.get();
        instance.loadingIndicator = dependencies.get();
        instance.userSession = config.get();
        // The provider named session supplies the BusinessProfile that is stored as appConfig.
        instance.appConfig = session.get();

        instance.loginUseCase = loginUseCase.get();

        instance.callbackManager = facebookManager.get();
    }
}
