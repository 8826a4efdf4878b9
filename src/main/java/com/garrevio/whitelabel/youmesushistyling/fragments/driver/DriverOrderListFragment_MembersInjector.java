/*
 * Writes seven dependencies into a DriverOrderListFragment. The constructor and the static create
 * factory take one provider per dependency in a fixed order and keep them. injectMembers then
 * calls get() on each provider once and assigns the result to the matching fragment field. The
 * fields it writes have package access, so this class lives in the fragment's package.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import com.garrevio.whitelabel.logic.usecases.driver.UCEndDriverShift;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DriverOrderListFragment_MembersInjector implements MembersInjector<DriverOrderListFragment> {
  private final Provider<ProgressHandler> progressProvider;

  private final Provider<DriverOrderStore> orderRepositoryProvider;

  /**
   * Supplies the DriverDetailsStore that ends up in the fragment's orderNavigator field.
   */
  private final Provider<DriverDetailsStore> orderListAdapterProvider;

  private final Provider<UserSession> driverProvider;

  private final Provider<UCUserLogout> userLogoutUseCaseProvider;

  private final Provider<UCUpdateDriverOrder> updateDriverOrderUseCaseProvider;

  private final Provider<UCEndDriverShift> endDriverShiftUseCaseProvider;

  public DriverOrderListFragment_MembersInjector(
      Provider<ProgressHandler> progressProvider,
      Provider<DriverOrderStore> orderRepositoryProvider,
      Provider<DriverDetailsStore> orderListAdapterProvider,
      Provider<UserSession> driverProvider,
      Provider<UCUserLogout> userLogoutUseCaseProvider,
      Provider<UCUpdateDriverOrder> updateDriverOrderUseCaseProvider,
      Provider<UCEndDriverShift> endDriverShiftUseCaseProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // stored as is, and the failure shows up as a NullPointerException when injectMembers calls
    // get() on it.
    assert progressProvider != null;
    this.progressProvider = progressProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert orderListAdapterProvider != null;
    this.orderListAdapterProvider = orderListAdapterProvider;
    assert driverProvider != null;
    this.driverProvider = driverProvider;
    assert userLogoutUseCaseProvider != null;
    this.userLogoutUseCaseProvider = userLogoutUseCaseProvider;
    assert updateDriverOrderUseCaseProvider != null;
    this.updateDriverOrderUseCaseProvider = updateDriverOrderUseCaseProvider;
    assert endDriverShiftUseCaseProvider != null;
    this.endDriverShiftUseCaseProvider = endDriverShiftUseCaseProvider;
  }

  public static MembersInjector<DriverOrderListFragment> create(
      Provider<ProgressHandler> progressProvider,
      Provider<DriverOrderStore> orderRepositoryProvider,
      Provider<DriverDetailsStore> orderListAdapterProvider,
      Provider<UserSession> driverProvider,
      Provider<UCUserLogout> userLogoutUseCaseProvider,
      Provider<UCUpdateDriverOrder> updateDriverOrderUseCaseProvider,
      Provider<UCEndDriverShift> endDriverShiftUseCaseProvider) {
    // Forwards all seven providers unchanged and in the same order, and hands the injector back
    // through the MembersInjector interface.
    return new DriverOrderListFragment_MembersInjector(
        progressProvider,
        orderRepositoryProvider,
        orderListAdapterProvider,
        driverProvider,
        userLogoutUseCaseProvider,
        updateDriverOrderUseCaseProvider,
        endDriverShiftUseCaseProvider);
  }

  @Override
  public void injectMembers(DriverOrderListFragment instance) {
    // A null target is rejected before any provider is asked for a value, so no get() call runs
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets exactly one get() call per injection. Whether that returns a shared or a new
    // object depends on the provider that was passed in.
    instance.progressHelper = progressProvider.get();
    instance.orderRepository = orderRepositoryProvider.get();
    // The orderNavigator field gets a DriverDetailsStore, as the provider type says.
    instance.orderNavigator = orderListAdapterProvider.get();
    instance.driverSession = driverProvider.get();
    instance.logoutUseCase = userLogoutUseCaseProvider.get();
    instance.updateOrderUseCase = updateDriverOrderUseCaseProvider.get();
    instance.endShiftUseCase = endDriverShiftUseCaseProvider.get();
  }
}
