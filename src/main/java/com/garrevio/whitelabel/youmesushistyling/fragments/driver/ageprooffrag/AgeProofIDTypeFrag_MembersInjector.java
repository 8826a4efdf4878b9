/*
 * Injects an AgeProofIDTypeFrag the same way the other age proof screens are injected: six stored
 * Providers, each asked once per injectMembers call. The only shared state is the providers, fixed
 * at construction. A fragment is usable only after injectMembers has filled its fields, since they
 * start out unset. Whether two fragments end up with the same DriverOrderStore or AgeProofFlow
 * depends on how each provider is bound, not on this class.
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

public final class AgeProofIDTypeFrag_MembersInjector implements MembersInjector<AgeProofIDTypeFrag> {
  private final Provider<DriverOrderStore> storeProvider;

  private final Provider<DeviceInfo> sessionProvider;

  private final Provider<UserSession> profileProvider;

  private final Provider<ProgressHandler> configProvider;

  private final Provider<UCUpdateDriverOrder> updateOrderProvider;

  private final Provider<AgeProofFlow> presenterProvider;

  public AgeProofIDTypeFrag_MembersInjector(
      Provider<DriverOrderStore> storeProvider, Provider<DeviceInfo> sessionProvider,
      Provider<UserSession> profileProvider, Provider<ProgressHandler> configProvider,
      Provider<UCUpdateDriverOrder> updateOrderProvider, Provider<AgeProofFlow> presenterProvider) {
    // Checked only with assertions enabled, for example under -ea; otherwise a null provider
    // passes through and throws a NullPointerException at its get() in injectMembers.
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert updateOrderProvider != null;
    this.updateOrderProvider = updateOrderProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AgeProofIDTypeFrag> create(
      Provider<DriverOrderStore> storeProvider, Provider<DeviceInfo> sessionProvider,
      Provider<UserSession> profileProvider, Provider<ProgressHandler> configProvider,
      Provider<UCUpdateDriverOrder> updateOrderProvider, Provider<AgeProofFlow> presenterProvider) {
    return new AgeProofIDTypeFrag_MembersInjector(
        storeProvider,
        sessionProvider,
        profileProvider,
        configProvider,
        updateOrderProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(AgeProofIDTypeFrag instance) {
    // Rejects a null fragment before any provider is asked, so no provider is called for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows the provider's type rather than the field name, for example the
    // DeviceInfo lands in driverStore and the ProgressHandler in toaster. A provider that throws
    // partway leaves the earlier fields filled and the later ones untouched.
    instance.navigator = storeProvider.get();
    instance.driverStore = sessionProvider.get();
    instance.orderSession = profileProvider.get();
    instance.toaster = configProvider.get();
    instance.updateOrderUseCase = updateOrderProvider.get();
    instance.appState = presenterProvider.get();
  }
}
