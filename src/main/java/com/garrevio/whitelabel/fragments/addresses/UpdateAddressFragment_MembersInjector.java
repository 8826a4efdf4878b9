/*
 * Fills the injectable fields of an UpdateAddressFragment from eleven Dagger providers held by the
 * injector. The constructor or create stores the providers once. injectMembers then runs per
 * fragment: it first hands the view-model factory provider to BaseTabFragment_MembersInjector,
 * then pulls one value per field through Provider.get(). Because each get() happens at injection
 * time, fields receive whatever the bindings supply when the fragment is injected, not when the
 * injector was built.
 */
package com.garrevio.whitelabel.fragments.addresses;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.models.addresses.AddressStore;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One injector can serve many fragments, since it keeps only providers and no per-fragment state.
 */
public final class UpdateAddressFragment_MembersInjector implements MembersInjector<UpdateAddressFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Picasso> pProvider;
    private final Provider<AppStyle> appStyleProvider;
    private final Provider<UCUpdateUserAddress> updateUserAddressProvider;
    private final Provider<AddressStore> addressStoreProvider;
    private final Provider<ProgressHandler> progressHandlerProvider;
    private final Provider<UCBasketSetAddress> basketSetAddressProvider;
    private final Provider<UserSession> userSessionProvider;
    private final Provider<BusinessProfile> businessProfileProvider;
    private final Provider<AnalyticsLogger> analyticsLoggerProvider;
    private final Provider<AppConfig2> appConfig2Provider;

    /**
     * The asserts only run when Java assertions are enabled. Without them a null provider is
     * stored silently and fails later with NullPointerException when injectMembers calls get() on
     * it.
     */
    public UpdateAddressFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Picasso> pProvider, Provider<AppStyle> appStyleProvider, Provider<UCUpdateUserAddress> updateUserAddressProvider, Provider<AddressStore> addressStoreProvider, Provider<ProgressHandler> progressHandlerProvider, Provider<UCBasketSetAddress> basketSetAddressProvider, Provider<UserSession> userSessionProvider, Provider<BusinessProfile> businessProfileProvider, Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<AppConfig2> appConfig2Provider) {
        assert viewModelFactoryProvider != null;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        assert pProvider != null;
        this.pProvider = pProvider;
        assert appStyleProvider != null;
        this.appStyleProvider = appStyleProvider;
        assert updateUserAddressProvider != null;
        this.updateUserAddressProvider = updateUserAddressProvider;
        assert addressStoreProvider != null;
        this.addressStoreProvider = addressStoreProvider;
        assert progressHandlerProvider != null;
        this.progressHandlerProvider = progressHandlerProvider;
        assert basketSetAddressProvider != null;
        this.basketSetAddressProvider = basketSetAddressProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert businessProfileProvider != null;
        this.businessProfileProvider = businessProfileProvider;
        assert analyticsLoggerProvider != null;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
        assert appConfig2Provider != null;
        this.appConfig2Provider = appConfig2Provider;
    }

    /**
     * Static factory that passes every provider straight through to the constructor in the same
     * order.
     */
    public static MembersInjector<UpdateAddressFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Picasso> pProvider, Provider<AppStyle> appStyleProvider, Provider<UCUpdateUserAddress> updateUserAddressProvider, Provider<AddressStore> addressStoreProvider, Provider<ProgressHandler> progressHandlerProvider, Provider<UCBasketSetAddress> basketSetAddressProvider, Provider<UserSession> userSessionProvider, Provider<BusinessProfile> businessProfileProvider, Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<AppConfig2> appConfig2Provider) {
        return new UpdateAddressFragment_MembersInjector(viewModelFactoryProvider, pProvider, appStyleProvider, updateUserAddressProvider, addressStoreProvider, progressHandlerProvider, basketSetAddressProvider, userSessionProvider, businessProfileProvider, analyticsLoggerProvider, appConfig2Provider);
    }

    @Override
    public void injectMembers(UpdateAddressFragment instance) {
        // The null check comes before any provider is touched, so a null instance never triggers a
        // provider lookup and no field is half-filled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base class's fields are set through its own injector helper, which receives the
            // provider itself rather than a resolved value.
            BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider);
            // The provider named pProvider fills the picasso field.
            instance.picasso = pProvider.get();
            instance.appStyle = appStyleProvider.get();
            instance.updateUserAddress = updateUserAddressProvider.get();
            // The same provider is queried again for savedAddressStore below. An unscoped
            // provider would give the two fields separate instances, so both fields share one
            // store only if the binding is scoped.
            instance.addressStore = addressStoreProvider.get();
            // Fields are assigned in this fixed order; a provider that throws leaves every later
            // field unset.
            instance.progressHandler = progressHandlerProvider.get();
            instance.basketSetAddress = basketSetAddressProvider.get();
            // A second field receives the same address store
            instance.savedAddressStore = addressStoreProvider.get();
            instance.userSession = userSessionProvider.get();
            instance.businessProfile = businessProfileProvider.get();
            // The analytics field takes its value from analyticsLoggerProvider.
            instance.analytics = analyticsLoggerProvider.get();
            // The appConfig field is filled from the AppConfig2 binding.
            instance.appConfig = appConfig2Provider.get();
        }
    }
}
