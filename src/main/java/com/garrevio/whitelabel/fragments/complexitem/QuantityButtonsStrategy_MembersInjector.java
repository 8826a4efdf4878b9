/*
 * Gives QuantityButtonsStrategy its AppConfig2 and AppConfig by reading one value from each
 * provider and writing it into the matching field.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class QuantityButtonsStrategy_MembersInjector implements MembersInjector<QuantityButtonsStrategy> {
    private final Provider<AppConfig2> appConfig2Provider;
    private final Provider<AppConfig> appConfigProvider;

    /**
     * Null providers are checked only with assertions enabled; without them, the failure appears
     * at the first injection.
     */
    public QuantityButtonsStrategy_MembersInjector(Provider<AppConfig2> appConfig2Provider, Provider<AppConfig> appConfigProvider) {  
        assert appConfig2Provider != null;
        this.appConfig2Provider = appConfig2Provider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
    }

    public static MembersInjector<QuantityButtonsStrategy> create(Provider<AppConfig2> appConfig2Provider, Provider<AppConfig> appConfigProvider) {  
        return new QuantityButtonsStrategy_MembersInjector(appConfig2Provider, appConfigProvider);
    }

    @Override
    public void injectMembers(QuantityButtonsStrategy instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This assignment has to happen inside the inject call, because the strategy's constructor
        // reads appConfig2.primaryColor on the line right after injecting itself.
        instance.appConfig2 = appConfig2Provider.get();
        instance.appConfig = appConfigProvider.get();
    }
}
