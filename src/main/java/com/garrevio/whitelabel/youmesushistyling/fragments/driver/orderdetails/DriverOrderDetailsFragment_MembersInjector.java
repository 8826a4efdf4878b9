/*
 * Fills the six dependency fields of DriverOrderDetailsFragment from Dagger Providers held since
 * construction. injectMembers calls get on each provider every time it runs, so whether instances
 * are shared depends on how those providers are scoped. Field names here do not always match the
 * fragment's: presenterProvider fills orderRepository.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails;

import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.device.DeviceInfo;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.youmesushistyling.driverorders.AgeProofFlow;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverOrderDetailsFragment_MembersInjector
    implements MembersInjector<DriverOrderDetailsFragment> {
  private final Provider<DriverOrderStore> presenterProvider;
  private final Provider<DeviceInfo> orderMapperProvider;
  private final Provider<UserSession> driverProvider;
  private final Provider<ProgressHandler> analyticsTrackerProvider;
  private final Provider<UCUpdateDriverOrder> updateDriverOrderProvider;
  private final Provider<AgeProofFlow> orderEventBusProvider;

  /**
   * The assert lines are checked only when assertions are enabled; otherwise a null provider is
   * stored and fails later in injectMembers.
   */
  public DriverOrderDetailsFragment_MembersInjector(
      Provider<DriverOrderStore> presenterProvider,
      Provider<DeviceInfo> orderMapperProvider,
      Provider<UserSession> driverProvider,
      Provider<ProgressHandler> analyticsTrackerProvider,
      Provider<UCUpdateDriverOrder> updateDriverOrderProvider,
      Provider<AgeProofFlow> orderEventBusProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert orderMapperProvider != null;
    this.orderMapperProvider = orderMapperProvider;
    assert driverProvider != null;
    this.driverProvider = driverProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert updateDriverOrderProvider != null;
    this.updateDriverOrderProvider = updateDriverOrderProvider;
    assert orderEventBusProvider != null;
    this.orderEventBusProvider = orderEventBusProvider;
  }

  /**
   * Does the same as the constructor, with the same argument order.
   */
  public static MembersInjector<DriverOrderDetailsFragment> create(
      Provider<DriverOrderStore> presenterProvider,
      Provider<DeviceInfo> orderMapperProvider,
      Provider<UserSession> driverProvider,
      Provider<ProgressHandler> analyticsTrackerProvider,
      Provider<UCUpdateDriverOrder> updateDriverOrderProvider,
      Provider<AgeProofFlow> orderEventBusProvider) {
    return new DriverOrderDetailsFragment_MembersInjector(
        presenterProvider,
        orderMapperProvider,
        driverProvider,
        analyticsTrackerProvider,
        updateDriverOrderProvider,
        orderEventBusProvider);
  }

  @Override
  public void injectMembers(DriverOrderDetailsFragment instance) {
    // A null instance throws before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the fields directly, which works because they are package-private and this class is
    // in the same package.
    instance.orderRepository = presenterProvider.get();
    instance.orderMapper = orderMapperProvider.get();
    instance.driver = driverProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.updateDriverOrder = updateDriverOrderProvider.get();
    instance.orderEventBus = orderEventBusProvider.get();
  }
}
