/*
 * Holds 26 providers in final fields and, on each injectMembers call, writes MainActivity's fields
 * from them one after another, the inherited ones first. Every assignment but one calls the
 * provider's get() at that moment; registerFcmProvider instead receives a lazy wrapper around its
 * provider, and callbackManagerProvider is read twice, for callbackManager and for
 * callbackManager2. Nothing is cached in this class between calls, so one injector can fill any
 * number of activities, each getting whatever the providers return at that time. The target fields
 * are assigned directly, so none of them can be private.
 */
package com.garrevio.whitelabel.activities;

import com.facebook.CallbackManager;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.NetworkStateSubject;
import com.garrevio.whitelabel.core.ActivityListenerRegistry;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.data.AppRepository;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.location.MemberSummarySubject;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.repository.BasketRepository;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MainActivity's fields, including the four it inherits from WhitelabelActivity. The 26
 * providers appear in the same order in the fields, the constructor and create. Every provider has
 * a distinct type argument, so swapping two parameters fails to compile rather than injecting the
 * wrong object.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Supplies the ProgressHandler written to the inherited progressHandler field; provider and
   * field names differ here and elsewhere, so match them by type.
   */
  private final Provider<ProgressHandler> preferencesProvider;

  private final Provider<ActivityListenerRegistry<WhitelabelActivity>> listenersProvider;

  /**
   * Supplies the NetworkStateSubject written to networkStateSubject, despite the router name.
   */
  private final Provider<NetworkStateSubject> routerProvider;

  /**
   * Read twice per injection, once for callbackManager and again near the end for
   * callbackManager2.
   */
  private final Provider<CallbackManager> callbackManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<AppStyle> appStyleProvider;

  /**
   * Supplies the AppConfig2 that ends up in the themeHelper field.
   */
  private final Provider<AppConfig2> appConfig2Provider;

  private final Provider<BusinessProfile> businessProfileProvider;

  /**
   * Supplies the UserSession written to shopperSession.
   */
  private final Provider<UserSession> userSessionProvider;

  private final Provider<StoreDeliveryState> storeDeliveryStateProvider;

  private final Provider<BasketState> basketStateProvider;

  private final Provider<ImageUrlBuilder> imageUrlBuilderProvider;

  /**
   * AppConfig is a different type from AppConfig2 above; each has its own provider and its own
   * field, appConfig and themeHelper.
   */
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<UCGetBusinessProfile> businessProfileUseCaseProvider;

  private final Provider<UCUserSetLocation> setLocationUseCaseProvider;

  private final Provider<UCBasketClear> basketClearUseCaseProvider;

  private final Provider<UCBasketGet> basketGetUseCaseProvider;

  private final Provider<UCGetDriverLocationForOrder> driverLocationUseCaseProvider;

  /**
   * Its get() is never called during injection; injectMembers hands the provider itself to
   * DoubleCheck.lazy.
   */
  private final Provider<UCUserRegisterFCM> registerFcmUseCaseProvider;

  private final Provider<UCUserGetMemberSummary> memberSummaryUseCaseProvider;

  private final Provider<MemberSummarySubject> memberSummarySubjectProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<UCMyOrdersGet> myOrdersUseCaseProvider;

  private final Provider<OrdersState> ordersStateProvider;

  /**
   * Supplies the DriverLocationSubject for driverLocationTracker; WhitelabelApp_MembersInjector
   * fills the application's driverLocationController from a provider of the same type, and whether
   * both hold one instance depends on how that type is bound.
   */
  private final Provider<DriverLocationSubject> driverLocationTrackerProvider;

  /**
   * The parameter order must match create and every caller. Adding a dependency means adding a
   * field, an assertion, a create parameter and an assignment in injectMembers.
   */
  public MainActivity_MembersInjector(
      Provider<ProgressHandler> preferencesProvider,
      Provider<ActivityListenerRegistry<WhitelabelActivity>> listenersProvider,
      Provider<NetworkStateSubject> routerProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<AppConfig2> appConfig2Provider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<UserSession> userSessionProvider,
      Provider<StoreDeliveryState> storeDeliveryStateProvider,
      Provider<BasketState> basketStateProvider,
      Provider<ImageUrlBuilder> imageUrlBuilderProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<UCGetBusinessProfile> businessProfileUseCaseProvider,
      Provider<UCUserSetLocation> setLocationUseCaseProvider,
      Provider<UCBasketClear> basketClearUseCaseProvider,
      Provider<UCBasketGet> basketGetUseCaseProvider,
      Provider<UCGetDriverLocationForOrder> driverLocationUseCaseProvider,
      Provider<UCUserRegisterFCM> registerFcmUseCaseProvider,
      Provider<UCUserGetMemberSummary> memberSummaryUseCaseProvider,
      Provider<MemberSummarySubject> memberSummarySubjectProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<UCMyOrdersGet> myOrdersUseCaseProvider,
      Provider<OrdersState> ordersStateProvider,
      Provider<DriverLocationSubject> driverLocationTrackerProvider) {
    // These checks run only with assertions enabled. Without them, a null provider fails later at
    // its get() call in injectMembers.
    assert preferencesProvider != null;
    // Storing a provider calls nothing on it, so building the injector creates none of the 26
    // dependencies; they are made only in injectMembers.
    this.preferencesProvider = preferencesProvider;
    assert listenersProvider != null;
    this.listenersProvider = listenersProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert callbackManagerProvider != null;
    this.callbackManagerProvider = callbackManagerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
    assert appConfig2Provider != null;
    this.appConfig2Provider = appConfig2Provider;
    assert businessProfileProvider != null;
    this.businessProfileProvider = businessProfileProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert storeDeliveryStateProvider != null;
    this.storeDeliveryStateProvider = storeDeliveryStateProvider;
    assert basketStateProvider != null;
    this.basketStateProvider = basketStateProvider;
    assert imageUrlBuilderProvider != null;
    this.imageUrlBuilderProvider = imageUrlBuilderProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert appRepositoryProvider != null;
    this.appRepositoryProvider = appRepositoryProvider;
    assert businessProfileUseCaseProvider != null;
    this.businessProfileUseCaseProvider = businessProfileUseCaseProvider;
    assert setLocationUseCaseProvider != null;
    this.setLocationUseCaseProvider = setLocationUseCaseProvider;
    assert basketClearUseCaseProvider != null;
    this.basketClearUseCaseProvider = basketClearUseCaseProvider;
    assert basketGetUseCaseProvider != null;
    this.basketGetUseCaseProvider = basketGetUseCaseProvider;
    assert driverLocationUseCaseProvider != null;
    this.driverLocationUseCaseProvider = driverLocationUseCaseProvider;
    assert registerFcmUseCaseProvider != null;
    this.registerFcmUseCaseProvider = registerFcmUseCaseProvider;
    assert memberSummaryUseCaseProvider != null;
    this.memberSummaryUseCaseProvider = memberSummaryUseCaseProvider;
    assert memberSummarySubjectProvider != null;
    this.memberSummarySubjectProvider = memberSummarySubjectProvider;
    assert basketRepositoryProvider != null;
    this.basketRepositoryProvider = basketRepositoryProvider;
    assert myOrdersUseCaseProvider != null;
    this.myOrdersUseCaseProvider = myOrdersUseCaseProvider;
    assert ordersStateProvider != null;
    this.ordersStateProvider = ordersStateProvider;
    assert driverLocationTrackerProvider != null;
    // After this line every field is set, and being final none is reassigned, so the injector's
    // state never changes between injections.
    this.driverLocationTrackerProvider = driverLocationTrackerProvider;
  }

  /**
   * Static factory taking the same parameters, in the same order, as the constructor.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ProgressHandler> preferencesProvider,
      Provider<ActivityListenerRegistry<WhitelabelActivity>> listenersProvider,
      Provider<NetworkStateSubject> routerProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<AppConfig2> appConfig2Provider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<UserSession> userSessionProvider,
      Provider<StoreDeliveryState> storeDeliveryStateProvider,
      Provider<BasketState> basketStateProvider,
      Provider<ImageUrlBuilder> imageUrlBuilderProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<UCGetBusinessProfile> businessProfileUseCaseProvider,
      Provider<UCUserSetLocation> setLocationUseCaseProvider,
      Provider<UCBasketClear> basketClearUseCaseProvider,
      Provider<UCBasketGet> basketGetUseCaseProvider,
      Provider<UCGetDriverLocationForOrder> driverLocationUseCaseProvider,
      Provider<UCUserRegisterFCM> registerFcmUseCaseProvider,
      Provider<UCUserGetMemberSummary> memberSummaryUseCaseProvider,
      Provider<MemberSummarySubject> memberSummarySubjectProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<UCMyOrdersGet> myOrdersUseCaseProvider,
      Provider<OrdersState> ordersStateProvider,
      Provider<DriverLocationSubject> driverLocationTrackerProvider) {
    // Each call builds a new injector; two built from the same providers behave the same, since
    // all state that matters lives in the providers.
    return new MainActivity_MembersInjector(
        preferencesProvider,
        listenersProvider,
        routerProvider,
        callbackManagerProvider,
        picassoProvider,
        appStyleProvider,
        appConfig2Provider,
        businessProfileProvider,
        userSessionProvider,
        storeDeliveryStateProvider,
        basketStateProvider,
        imageUrlBuilderProvider,
        appConfigProvider,
        appRepositoryProvider,
        businessProfileUseCaseProvider,
        setLocationUseCaseProvider,
        basketClearUseCaseProvider,
        basketGetUseCaseProvider,
        driverLocationUseCaseProvider,
        registerFcmUseCaseProvider,
        memberSummaryUseCaseProvider,
        memberSummarySubjectProvider,
        basketRepositoryProvider,
        myOrdersUseCaseProvider,
        ordersStateProvider,
        driverLocationTrackerProvider);
  }

  /**
   * Assignments run in the order written; if a provider's get() throws, the fields before it stay
   * set and every later field keeps what it held before, null on a new activity, so a partly
   * filled activity is possible.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      // Thrown explicitly so the failure names the null target rather than surfacing as a bare
      // exception inside a field assignment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are set first, in the same order as ActivityMembersInjector.
    instance.progressHandler = preferencesProvider.get();
    // The registry's type argument is WhitelabelActivity rather than MainActivity, matching the
    // shared provider also used by ImageDetailActivity_MembersInjector.
    instance.lifecycleListeners = listenersProvider.get();
    instance.networkStateSubject = routerProvider.get();
    instance.callbackManager = callbackManagerProvider.get();
    // From here on the fields are the ones MainActivity adds to the four it inherits.
    instance.picasso = picassoProvider.get();
    instance.appStyle = appStyleProvider.get();
    // themeHelper gets the AppConfig2 object; its Value fields read the style on every get(), so
    // colours read through it can change after injection without injecting again.
    instance.themeHelper = appConfig2Provider.get();
    instance.businessProfile = businessProfileProvider.get();
    // The UserSession goes into shopperSession.
    instance.shopperSession = userSessionProvider.get();
    instance.storeDeliveryState = storeDeliveryStateProvider.get();
    instance.basketState = basketStateProvider.get();
    instance.imageUrlBuilder = imageUrlBuilderProvider.get();
    // appConfig is filled separately from themeHelper; the two come from different providers and
    // types.
    instance.appConfig = appConfigProvider.get();
    instance.appRepository = appRepositoryProvider.get();
    instance.businessProfileUseCase = businessProfileUseCaseProvider.get();
    instance.setLocationUseCase = setLocationUseCaseProvider.get();
    instance.basketClearUseCase = basketClearUseCaseProvider.get();
    instance.basketGetUseCase = basketGetUseCaseProvider.get();
    // driverLocationUseCase takes a UCGetDriverLocationForOrder; WhitelabelApp_MembersInjector
    // injects the same type into the application from its own provider.
    instance.driverLocationUseCase = driverLocationUseCaseProvider.get();
    // This is the only field built from the provider object itself rather than from a get() result
    // at injection time.
    instance.registerFcmProvider = dagger.internal.DoubleCheck.lazy(registerFcmUseCaseProvider);
    // registerFcmProvider, set just above, is a dagger Lazy: its provider's get() runs only at the
    // first Lazy.get() and that value is returned afterwards, so UCUserRegisterFCM is not created
    // during injection and any failure in its provider surfaces at first use instead.
    instance.memberSummaryUseCase = memberSummaryUseCaseProvider.get();
    // memberSummarySubject and memberSummaryUseCase come from separate providers of different
    // types.
    instance.memberSummarySubject = memberSummarySubjectProvider.get();
    // basketRepository is a separate type from basketState, set earlier from its own provider.
    instance.basketRepository = basketRepositoryProvider.get();
    // callbackManager2 takes a second get() from the same provider as callbackManager. Whether
    // both hold one instance depends on that provider's scope.
    instance.callbackManager2 = callbackManagerProvider.get();
    // The orders use case and ordersState are filled from two separate providers.
    instance.myOrdersUseCase = myOrdersUseCaseProvider.get();
    instance.ordersState = ordersStateProvider.get();
    // Last assignment; when it returns every provider has been used, callbackManagerProvider twice
    // and the FCM one only through its lazy wrapper.
    instance.driverLocationTracker = driverLocationTrackerProvider.get();
  }
}
