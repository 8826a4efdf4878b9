/*
 * Hands Dagger the module's activity listener registry: get forwards to provideActivityRegistry,
 * which calls the module on each request and keeps no registry of its own.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.core.ActivityListenerRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the activity listener registry typed to WhitelabelActivity, the same type
 * AppModule_ProvideUseCaseContextFactory receives as activityRegistryProvider.
 */
public final class AppModule_ProvideActivityHolderFactory implements Factory<ActivityListenerRegistry<WhitelabelActivity>> {
  private final AppModule module;

  public AppModule_ProvideActivityHolderFactory(AppModule module) {
    // The assert checks only when Java assertions are enabled; with them off, a null module is
    // stored and fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ActivityListenerRegistry<WhitelabelActivity> get() {
    return provideActivityRegistry();
  }

  public ActivityListenerRegistry<WhitelabelActivity> provideActivityRegistry() {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // injected code.
    return Preconditions.checkNotNull(module.provideActivityRegistry(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityListenerRegistry<WhitelabelActivity>> create(AppModule module) {
    return new AppModule_ProvideActivityHolderFactory(module);
  }
}
