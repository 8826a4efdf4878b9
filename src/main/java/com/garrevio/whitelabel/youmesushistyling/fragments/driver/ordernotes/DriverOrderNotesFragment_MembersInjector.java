/*
 * Fills the six dependency fields of a DriverOrderNotesFragment from Dagger providers. The
 * providers are handed in once, through create or the constructor, and kept. Each injectMembers
 * call then asks every provider for a value and writes it straight into the fragment's
 * package-visible fields, so the fragment must be injected before it uses any of them. Field names
 * on the two sides do not always match the provided type: the DeviceInfo provider fills orderInfo,
 * the UserSession provider fills driver, and the AgeProofFlow provider fills orderSession.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes;

import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.models.device.DeviceInfo;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.youmesushistyling.driverorders.AgeProofFlow;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverOrderNotesFragment_MembersInjector implements MembersInjector<DriverOrderNotesFragment> {
  private final Provider<DriverOrderStore> orderRepositoryProvider;

  private final Provider<DeviceInfo> orderInfoProvider;

  private final Provider<UserSession> driverProvider;

  private final Provider<ProgressHandler> progressTrackerProvider;

  private final Provider<UCUpdateDriverOrder> updateOrderUseCaseProvider;

  private final Provider<AgeProofFlow> orderSessionProvider;

  public DriverOrderNotesFragment_MembersInjector(
      Provider<DriverOrderStore> orderRepositoryProvider,
      Provider<DeviceInfo> orderInfoProvider,
      Provider<UserSession> driverProvider,
      Provider<ProgressHandler> progressTrackerProvider,
      Provider<UCUpdateDriverOrder> updateOrderUseCaseProvider,
      Provider<AgeProofFlow> orderSessionProvider) {
    // These null checks are Java assert statements, so they only run when assertions are enabled.
    // Otherwise a null provider is stored and fails later with a NullPointerException inside
    // injectMembers.
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert orderInfoProvider != null;
    this.orderInfoProvider = orderInfoProvider;
    assert driverProvider != null;
    this.driverProvider = driverProvider;
    assert progressTrackerProvider != null;
    this.progressTrackerProvider = progressTrackerProvider;
    assert updateOrderUseCaseProvider != null;
    this.updateOrderUseCaseProvider = updateOrderUseCaseProvider;
    assert orderSessionProvider != null;
    this.orderSessionProvider = orderSessionProvider;
  }

  /**
   * Static factory that forwards to the constructor with the same parameter order.
   */
  public static MembersInjector<DriverOrderNotesFragment> create(
      Provider<DriverOrderStore> orderRepositoryProvider,
      Provider<DeviceInfo> orderInfoProvider,
      Provider<UserSession> driverProvider,
      Provider<ProgressHandler> progressTrackerProvider,
      Provider<UCUpdateDriverOrder> updateOrderUseCaseProvider,
      Provider<AgeProofFlow> orderSessionProvider) {
    return new DriverOrderNotesFragment_MembersInjector(
        orderRepositoryProvider,
        orderInfoProvider,
        driverProvider,
        progressTrackerProvider,
        updateOrderUseCaseProvider,
        orderSessionProvider);
  }

  @Override
  public void injectMembers(DriverOrderNotesFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again on every injection, so whether the fragment receives a shared or a
    // fresh object depends on each provider's scope, not on this class.
    instance.orderRepository = orderRepositoryProvider.get();
    instance.orderInfo = orderInfoProvider.get();
    instance.driver = driverProvider.get();
    instance.progressTracker = progressTrackerProvider.get();
    instance.updateOrderUseCase = updateOrderUseCaseProvider.get();
    instance.orderSession = orderSessionProvider.get();
  }
}
