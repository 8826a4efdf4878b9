/*
 * Builds the app's shared objects, one per method, each returning a new instance built only from
 * its parameters or the stored application. Dependencies arrive as parameters, so the caller must
 * obtain them first: BasketState needs a BillingAddress, a StoreDeliveryState and an AppConfig,
 * and UseCaseDependencies needs seven inputs. The SharedPreferences from provideSharedPreferences
 * feeds both SessionStore and UserSession, so those two work on the same preferences data. Methods
 * with no parameters create empty objects whose state is filled in elsewhere.
 */
package com.garrevio.whitelabel.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.facebook.CallbackManager;
import com.google.gson.Gson;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.NetworkStateSubject;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignStore;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.helpers.AddressGeocoder;
import com.garrevio.whitelabel.core.ActivityListenerRegistry;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.logic.Api;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.addresses.AddressStore;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.appstyle.schema.StyleDatabaseHelper;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.menu.SearchCache;
import com.garrevio.whitelabel.models.device.DeviceInfo;
import com.garrevio.whitelabel.models.gallery.GalleryHolder;
import com.garrevio.whitelabel.models.subscription.HolidaysSubject;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.payment.PaymentMethodsSubject;
import com.garrevio.whitelabel.models.repository.BasketRepository;
import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.location.MemberSummarySubject;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.data.AppRepository;
import com.garrevio.whitelabel.repository.AppRepositoryImpl;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverDetailsStore;
import com.garrevio.whitelabel.youmesushistyling.driverorders.AgeProofFlow;
import com.garrevio.whitelabel.youmesushistyling.driverorders.CheckoutStatusStore;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;

import dagger.Lazy;

public final class AppModule {
    /**
     * The application given at construction; only getApp and getConnectivityManager read it, while
     * the other methods use the app passed to them as a parameter.
     */
    private final WhitelabelApp app;

    /**
     * Stores the reference as given, with no null check, so a null app would fail only later in
     * getConnectivityManager.
     */
    public AppModule(WhitelabelApp app) {
        this.app = app;
    }

    WhitelabelApp getApp() {
        return app;
    }

    AppConfig provideWhitelabelHelper(WhitelabelApp app) {
        return new AppConfig(app);
    }

    AddressGeocoder provideFacade(WhitelabelApp app) {
        return new AddressGeocoder(app);
    }

    NetworkStateSubject provideConfig() {
        return new NetworkStateSubject();
    }

    /**
     * The logger is tied to the BusinessProfile passed in, so callers wanting business details
     * reflected must pass the same profile the rest of the app fills.
     */
    AnalyticsLogger provideWhitelabelService(
            WhitelabelApp app,
            BusinessProfile business
    ) {
        return new AnalyticsLogger(app, business);
    }

    ActivityListenerRegistry<WhitelabelActivity> provideActivityRegistry() {
        return new ActivityListenerRegistry<WhitelabelActivity>();
    }

    ProgressHandler provideAppTracker(WhitelabelApp app) {
        return new ProgressHandler(app);
    }

    /**
     * Returns the app-wide default preferences, so every caller reads and writes one shared file
     * rather than a private one.
     */
    SharedPreferences provideSharedPreferences(WhitelabelApp app) {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    AppStyle provideAppStyleModel() {
        return new AppStyle();
    }

    /**
     * Pairs the app with the AppStyle passed in, so the style object must be the one the rest of
     * the app updates, or AppConfig2 sees stale styling.
     */
    AppConfig2 provideStyledApp(
            WhitelabelApp app,
            AppStyle style
    ) {
        return new AppConfig2(app, style);
    }

    StyleDatabaseHelper provideAppStyleRepository(WhitelabelApp app) {
        return new StyleDatabaseHelper(app);
    }

    BusinessProfile provideBusinessProfile() {
        return new BusinessProfile();
    }

    /**
     * Backed by the same default preferences as UserSession, so keys written by one are visible to
     * the other.
     */
    SessionStore provideSettingsStore(SharedPreferences sharedPreferences) {
        return new SessionStore(sharedPreferences);
    }

    UserSession provideSharedPrefsStore(SharedPreferences sharedPreferences) {
        return new UserSession(sharedPreferences);
    }

    BillingAddress provideBillingAddress() {
        return new BillingAddress();
    }

    StoreDeliveryState provideStoreDeliveryState() {
        return new StoreDeliveryState();
    }

    /**
     * The basket depends on the billing address, delivery state and config objects passed in, so
     * changes made to those shared instances elsewhere are visible through the basket.
     */
    BasketState provideBasketState(
            BillingAddress address,
            StoreDeliveryState state,
            AppConfig helper
    ) {
        return new BasketState(address, state, helper);
    }

    ImageUrlBuilder provideImageUrlBuilder() {
        return new ImageUrlBuilder();
    }

    SearchCache provideSearchCache() {
        return new SearchCache();
    }

    GalleryHolder provideGalleryHolder() {
        return new GalleryHolder();
    }

    OrdersState provideOrdersState() {
        return new OrdersState();
    }

    MemberSummarySubject provideMemberSummarySubject() {
        return new MemberSummarySubject();
    }

    DriverLocationSubject provideDriverLocationModel() {
        return new DriverLocationSubject();
    }

    DeviceInfo provideDeviceInfo(WhitelabelApp app) {
        return new DeviceInfo(app);
    }

    DriverDetailsStore provideDriverFragment() {
        return new DriverDetailsStore();
    }

    DriverOrderStore provideDriverOrderStore() {
        return new DriverOrderStore();
    }

    CheckoutStatusStore provideCheckoutStatusStore() {
        return new CheckoutStatusStore();
    }

    AgeProofFlow provideAgeProofFlow() {
        return new AgeProofFlow();
    }

    BasketRepository provideBasketRepository() {
        return new BasketRepository();
    }

    /**
     * getSystemService returns Object, so the result is cast; it uses the stored app rather than a
     * parameter, so this method needs the constructor's app to be non-null.
     */
    ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    AppRepository provideAppRepository() {
        return new AppRepositoryImpl();
    }

    /**
     * Each call makes a fresh Facebook callback manager, so a caller that registers login
     * callbacks and forwards activity results must keep using the one instance it got.
     */
    CallbackManager provideFacebookManager() {
        return CallbackManager.Factory.create();
    }

    AddressStore provideAddressStore() {
        return new AddressStore();
    }

    PaymentMethodsSubject providePaymentMethodsSubject() {
        return new PaymentMethodsSubject();
    }

    HolidaysSubject provideHolidaysSubject() {
        return new HolidaysSubject();
    }

    BrewdogStyle provideBrewdogStyle(WhitelabelApp app) {
        return new BrewdogStyle(app);
    }

    DismissedCampaignStore provideDeeplinkFragment() {
        return new DismissedCampaignStore();
    }

    /**
     * Packs seven collaborators into one object for the use cases; the session is wrapped in
     * Dagger's Lazy, so the SessionStore is not built until get() is first called and is then
     * reused.
     */
    UseCaseDependencies provideUseCases(
            NetworkStateSubject subject,
            Api api,
            Gson gson,
            ActivityListenerRegistry<WhitelabelActivity> activityRegistry,
            AppConfig helper,
            Lazy<SessionStore> session,
            ConnectivityManager manager
    ) {
        return new UseCaseDependencies(
                subject,
                api,
                gson,
                activityRegistry,
                helper,
                session,
                manager
        );
    }
}
