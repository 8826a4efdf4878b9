/*
 * Fills six fields of an AgeProofDOBFrag from six javax.inject Providers, as Dagger's
 * MembersInjector. The constructor, or the static create, stores the providers once. Each
 * injectMembers call then asks every provider for a value and writes it into the given fragment,
 * so the fragment must be injected before it reads those fields. The injector keeps no other
 * state, so one instance can inject any number of fragments.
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

public final class AgeProofDOBFrag_MembersInjector implements MembersInjector<AgeProofDOBFrag> {
  private final Provider<DriverOrderStore> storeProvider;

  private final Provider<DeviceInfo> sessionProvider;

  private final Provider<UserSession> profileProvider;

  private final Provider<ProgressHandler> configProvider;

  private final Provider<UCUpdateDriverOrder> updateOrderProvider;

  private final Provider<AgeProofFlow> presenterProvider;

  public AgeProofDOBFrag_MembersInjector(
      Provider<DriverOrderStore> storeProvider, Provider<DeviceInfo> sessionProvider,
      Provider<UserSession> profileProvider, Provider<ProgressHandler> configProvider,
      Provider<UCUpdateDriverOrder> updateOrderProvider, Provider<AgeProofFlow> presenterProvider) {
    // These asserts run only when assertions are enabled; without them a null provider is stored
    // anyway and fails later, at its get() inside injectMembers.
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

  public static MembersInjector<AgeProofDOBFrag> create(
      Provider<DriverOrderStore> storeProvider, Provider<DeviceInfo> sessionProvider,
      Provider<UserSession> profileProvider, Provider<ProgressHandler> configProvider,
      Provider<UCUpdateDriverOrder> updateOrderProvider, Provider<AgeProofFlow> presenterProvider) {
    // Does the same as the constructor, but hands the injector back typed as the MembersInjector
    // interface.
    return new AgeProofDOBFrag_MembersInjector(
        storeProvider,
        sessionProvider,
        profileProvider,
        configProvider,
        updateOrderProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(AgeProofDOBFrag instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled by type, not by matching names: navigator takes the DriverOrderStore,
    // driverStore the DeviceInfo, orderSession the UserSession, toaster the ProgressHandler and
    // appState the AgeProofFlow. If one get() throws, the fields assigned above it stay set and
    // those below keep their previous values.
    instance.navigator = storeProvider.get();
    instance.driverStore = sessionProvider.get();
    instance.orderSession = profileProvider.get();
    instance.toaster = configProvider.get();
    instance.updateOrderUseCase = updateOrderProvider.get();
    instance.appState = presenterProvider.get();
  }
}
