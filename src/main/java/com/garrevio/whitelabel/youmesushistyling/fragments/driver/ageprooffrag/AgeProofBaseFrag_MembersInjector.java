/*
 * Fills the six injected fields of AgeProofBaseFrag from their providers. create wraps the
 * constructor, and injectMembers calls get() on each provider once per injected instance,
 * assigning the result to the matching field.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag;

import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.models.device.DeviceInfo;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.youmesushistyling.driverorders.AgeProofFlow;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgeProofBaseFrag_MembersInjector implements MembersInjector<AgeProofBaseFrag> {
  /**
   * Each provider is held for the injector's lifetime and asked for a value only inside
   * injectMembers.
   */
  private final Provider<DriverOrderStore> navigatorProvider;

  private final Provider<DeviceInfo> driverStoreProvider;

  private final Provider<UserSession> orderSessionProvider;

  private final Provider<ProgressHandler> toasterProvider;

  private final Provider<UCUpdateDriverOrder> updateOrderUseCaseProvider;

  private final Provider<AgeProofFlow> appStateProvider;

  public AgeProofBaseFrag_MembersInjector(Provider<DriverOrderStore> navigatorProvider,
      Provider<DeviceInfo> driverStoreProvider,
      Provider<UserSession> orderSessionProvider,
      Provider<ProgressHandler> toasterProvider,
      Provider<UCUpdateDriverOrder> updateOrderUseCaseProvider,
      Provider<AgeProofFlow> appStateProvider) {
    // These null checks are Java assert statements, so they take effect only when assertions are
    // enabled.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert driverStoreProvider != null;
    this.driverStoreProvider = driverStoreProvider;
    assert orderSessionProvider != null;
    this.orderSessionProvider = orderSessionProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert updateOrderUseCaseProvider != null;
    this.updateOrderUseCaseProvider = updateOrderUseCaseProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<AgeProofBaseFrag> create(
      Provider<DriverOrderStore> navigatorProvider,
      Provider<DeviceInfo> driverStoreProvider,
      Provider<UserSession> orderSessionProvider,
      Provider<ProgressHandler> toasterProvider,
      Provider<UCUpdateDriverOrder> updateOrderUseCaseProvider,
      Provider<AgeProofFlow> appStateProvider) {
    return new AgeProofBaseFrag_MembersInjector(
        navigatorProvider,
        driverStoreProvider,
        orderSessionProvider,
        toasterProvider,
        updateOrderUseCaseProvider,
        appStateProvider);
  }

  @Override
  public void injectMembers(AgeProofBaseFrag instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field names differ from the provided types (navigator receives the DriverOrderStore,
    // appState the AgeProofFlow), so these pairings must be kept in step with the fields declared
    // on the fragment.
    instance.navigator = navigatorProvider.get();
    instance.driverStore = driverStoreProvider.get();
    instance.orderSession = orderSessionProvider.get();
    instance.toaster = toasterProvider.get();
    instance.updateOrderUseCase = updateOrderUseCaseProvider.get();
    instance.appState = appStateProvider.get();
  }
}
