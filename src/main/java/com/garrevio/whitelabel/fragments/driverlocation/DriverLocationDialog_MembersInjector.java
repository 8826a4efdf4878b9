/*
 * Copies eight dependencies into the package-visible fields of a DriverLocationDialog. Each
 * Provider is stored at construction and asked again on every injectMembers call, so a rebuilt
 * dialog receives whatever instance each provider yields at that moment. The dialog reads delivery
 * state only from the injected DriverLocationSubject, so its view matches the subject that
 * receives results only when this provider returns that same object.
 */
package com.garrevio.whitelabel.fragments.driverlocation;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverLocationDialog_MembersInjector implements MembersInjector<DriverLocationDialog> {
    private final Provider<BusinessProfile> orderStore;
    private final Provider<AppConfig2> themeColors;
    private final Provider<DriverLocationSubject> locationSubject;
    private final Provider<Picasso> picasso;
    private final Provider<UCGetDriverLocationForOrder> getDriverLocationUseCase;
    private final Provider<AppStyle> appStyle;
    private final Provider<Gson> gson;
    private final Provider<AppConfig> appConfig;

    public DriverLocationDialog_MembersInjector(Provider<BusinessProfile> orderStore, Provider<AppConfig2> themeColors, Provider<DriverLocationSubject> locationSubject, Provider<Picasso> picasso, Provider<UCGetDriverLocationForOrder> getDriverLocationUseCase, Provider<AppStyle> appStyle, Provider<Gson> gson, Provider<AppConfig> appConfig) {
        // These asserts check only when Java assertions are enabled; otherwise a null provider is
        // stored and fails at get() during injection.
        assert orderStore != null;
        this.orderStore = orderStore;
        assert themeColors != null;
        this.themeColors = themeColors;
        assert locationSubject != null;
        this.locationSubject = locationSubject;
        assert picasso != null;
        this.picasso = picasso;
        assert getDriverLocationUseCase != null;
        this.getDriverLocationUseCase = getDriverLocationUseCase;
        assert appStyle != null;
        this.appStyle = appStyle;
        assert gson != null;
        this.gson = gson;
        assert appConfig != null;
        this.appConfig = appConfig;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<DriverLocationDialog> create(Provider<BusinessProfile> orderStore, Provider<AppConfig2> themeColors, Provider<DriverLocationSubject> locationSubject, Provider<Picasso> picasso, Provider<UCGetDriverLocationForOrder> getDriverLocationUseCase, Provider<AppStyle> appStyle, Provider<Gson> gson, Provider<AppConfig> appConfig) {
        return new DriverLocationDialog_MembersInjector(orderStore, themeColors, locationSubject, picasso, getDriverLocationUseCase, appStyle, gson, appConfig);
    }

    @Override
    public void injectMembers(DriverLocationDialog instance) {
        // A null target fails before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The assignment order does not matter here, because the dialog reads none of these fields
        // until inject has returned in onCreateDialog.
        instance.orderStore = orderStore.get();
        instance.themeColors = themeColors.get();
        instance.locationSubject = locationSubject.get();
        instance.picasso = picasso.get();
        instance.getDriverLocationUseCase = getDriverLocationUseCase.get();
        instance.appStyle = appStyle.get();
        instance.gson = gson.get();
        instance.appConfig = appConfig.get();
    }
}
