/*
 * Fills the single injected field of BaseTabFragment, viewModelFactory, from a Dagger Provider.
 * The instance injectMembers and the two static helpers all end in the same field assignment.
 */
package com.garrevio.whitelabel.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseTabFragment_MembersInjector implements MembersInjector<BaseTabFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseTabFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Java asserts only run when assertions are enabled, so a null provider usually passes here
    // and fails later at get().
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseTabFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseTabFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseTabFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  public static void injectViewModelFactory(
      BaseTabFragment instance, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Unlike injectMembers, a null instance here throws a NullPointerException from the field
    // write, not the explicit message.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }

  /**
   * The name the subclass injectors call; the same as injectViewModelFactory.
   */
  public static void injectMembers(
      BaseTabFragment instance, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    injectViewModelFactory(instance, viewModelFactoryProvider);
  }
}
