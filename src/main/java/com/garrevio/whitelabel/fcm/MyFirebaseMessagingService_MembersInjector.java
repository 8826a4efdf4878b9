/*
 * Writes a value into each injected field of a MyFirebaseMessagingService. The constructor, or
 * create with the same parameter order, keeps ten providers; injectMembers asks each of them once
 * per call and assigns the result straight into the service field of the same name, so those
 * fields must be visible from this package. The service's injected fields and these providers must
 * stay in step: a field added to the service gets no value here.
 */
package com.garrevio.whitelabel.fcm;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.core.ActivityListenerRegistry;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverDetailsStore;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MyFirebaseMessagingService's ten injected fields; each provider is asked on every call.
 */
public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  /**
   * Providers are kept rather than their values, so whether each injectMembers call receives a
   * shared or a new object is decided by the provider, not by this class.
   */
  private final Provider<AppConfig> appConfigProvider;
  private final Provider<BusinessProfile> businessProfileProvider;
  private final Provider<UCUserRegisterFCM> registerFcmProvider;
  private final Provider<ActivityListenerRegistry<WhitelabelActivity>> activityRegistryProvider;
  private final Provider<UserSession> userSessionProvider;
  private final Provider<UCMyOrdersGet> myOrdersGetProvider;
  private final Provider<DriverLocationSubject> driverLocationProvider;
  private final Provider<DriverDetailsStore> orderUpdateNotifierProvider;
  private final Provider<UCGetDriverLocationForOrder> driverLocationForOrderProvider;
  private final Provider<Picasso> picassoProvider;

  public MyFirebaseMessagingService_MembersInjector(
      Provider<AppConfig> appConfigProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<UCUserRegisterFCM> registerFcmProvider,
      Provider<ActivityListenerRegistry<WhitelabelActivity>> activityRegistryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<UCMyOrdersGet> myOrdersGetProvider,
      Provider<DriverLocationSubject> driverLocationProvider,
      Provider<DriverDetailsStore> orderUpdateNotifierProvider,
      Provider<UCGetDriverLocationForOrder> driverLocationForOrderProvider,
      Provider<Picasso> picassoProvider) {
    // Enforced only with assertions on; without them a null provider is stored and fails with
    // NullPointerException when injectMembers calls get() on it.
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert businessProfileProvider != null;
    this.businessProfileProvider = businessProfileProvider;
    assert registerFcmProvider != null;
    this.registerFcmProvider = registerFcmProvider;
    assert activityRegistryProvider != null;
    this.activityRegistryProvider = activityRegistryProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert myOrdersGetProvider != null;
    this.myOrdersGetProvider = myOrdersGetProvider;
    assert driverLocationProvider != null;
    this.driverLocationProvider = driverLocationProvider;
    assert orderUpdateNotifierProvider != null;
    this.orderUpdateNotifierProvider = orderUpdateNotifierProvider;
    assert driverLocationForOrderProvider != null;
    this.driverLocationForOrderProvider = driverLocationForOrderProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Forwards its ten arguments unchanged and in the same order to the constructor; every parameter
   * type differs, so passing two in swapped positions fails to compile rather than wiring a wrong
   * value.
   */
  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<AppConfig> appConfigProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<UCUserRegisterFCM> registerFcmProvider,
      Provider<ActivityListenerRegistry<WhitelabelActivity>> activityRegistryProvider,
      Provider<UserSession> userSessionProvider,
      Provider<UCMyOrdersGet> myOrdersGetProvider,
      Provider<DriverLocationSubject> driverLocationProvider,
      Provider<DriverDetailsStore> orderUpdateNotifierProvider,
      Provider<UCGetDriverLocationForOrder> driverLocationForOrderProvider,
      Provider<Picasso> picassoProvider) {
    return new MyFirebaseMessagingService_MembersInjector(appConfigProvider, businessProfileProvider,
        registerFcmProvider, activityRegistryProvider, userSessionProvider, myOrdersGetProvider,
        driverLocationProvider, orderUpdateNotifierProvider, driverLocationForOrderProvider, picassoProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    // Checked before any provider is asked, so a null instance throws without calling get() on any
    // of them.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in field order; if a provider throws, the fields before it are already set
    // and those after it keep their old values. The service reads registerFcm in onNewToken and
    // activityRegistry, userSession, myOrdersGet, driverLocation and driverLocationForOrder while
    // handling a message, so these must be filled before those callbacks run.
    instance.appConfig = appConfigProvider.get();
    instance.businessProfile = businessProfileProvider.get();
    instance.registerFcm = registerFcmProvider.get();
    instance.activityRegistry = activityRegistryProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.myOrdersGet = myOrdersGetProvider.get();
    instance.driverLocation = driverLocationProvider.get();
    instance.orderUpdateNotifier = orderUpdateNotifierProvider.get();
    instance.driverLocationForOrder = driverLocationForOrderProvider.get();
    // The service uses picasso for a blocking get() of the notification picture on its worker
    // thread.
    instance.picasso = picassoProvider.get();
  }
}
