/*
 * Fills the four injectable fields of DriverUnableToDeliverFragment. The constructor or the static
 * create factory keeps one provider per dependency. injectMembers asks each provider for a value
 * once and writes it into the matching field. The fields have package access, which is why this
 * class sits in the fragment's package.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DriverUnableToDeliverFragment_MembersInjector implements MembersInjector<DriverUnableToDeliverFragment> {
  private final Provider<DriverOrderStore> orderRepositoryProvider;

  private final Provider<UserSession> driverProvider;

  private final Provider<ProgressHandler> progressProvider;

  private final Provider<UCUpdateDriverOrder> updateDriverOrderUseCaseProvider;

  public DriverUnableToDeliverFragment_MembersInjector(
      Provider<DriverOrderStore> orderRepositoryProvider,
      Provider<UserSession> driverProvider,
      Provider<ProgressHandler> progressProvider,
      Provider<UCUpdateDriverOrder> updateDriverOrderUseCaseProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null provider is kept and
    // fails with a NullPointerException at get() during injection.
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert driverProvider != null;
    this.driverProvider = driverProvider;
    assert progressProvider != null;
    this.progressProvider = progressProvider;
    assert updateDriverOrderUseCaseProvider != null;
    this.updateDriverOrderUseCaseProvider = updateDriverOrderUseCaseProvider;
  }

  public static MembersInjector<DriverUnableToDeliverFragment> create(
      Provider<DriverOrderStore> orderRepositoryProvider,
      Provider<UserSession> driverProvider,
      Provider<ProgressHandler> progressProvider,
      Provider<UCUpdateDriverOrder> updateDriverOrderUseCaseProvider) {
    // Passes the four providers through unchanged and in the same order as the constructor's
    // parameters.
    return new DriverUnableToDeliverFragment_MembersInjector(
        orderRepositoryProvider, driverProvider, progressProvider, updateDriverOrderUseCaseProvider);
  }

  @Override
  public void injectMembers(DriverUnableToDeliverFragment instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() happens on every injection, so a provider that creates objects gives each
    // fragment its own instance.
    instance.orderRepository = orderRepositoryProvider.get();
    instance.driver = driverProvider.get();
    instance.progress = progressProvider.get();
    instance.updateDriverOrderUseCase = updateDriverOrderUseCaseProvider.get();
  }
}
