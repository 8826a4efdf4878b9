/*
 * Fills the injectable fields of an UpdateRealexCardFragment from five Dagger providers. create
 * only forwards to the constructor, which stores the providers without calling them. Nothing is
 * fetched until injectMembers runs on a non-null fragment; there each provider's get() runs once
 * per call.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import androidx.lifecycle.ViewModelProvider;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpdateRealexCardFragment_MembersInjector implements MembersInjector<UpdateRealexCardFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<AnalyticsLogger> analyticsProvider;

  private final Provider<UCRealexAddCard> addCardUseCaseProvider;

  /**
   * Provides a BusinessProfile; injectMembers stores it in the fragment's postcodeResolver field.
   */
  private final Provider<BusinessProfile> postcodeResolverProvider;

  /**
   * The parameter order differs from the field order, but every Provider type is distinct, so a
   * misordered call fails to compile rather than crossing dependencies.
   */
  public UpdateRealexCardFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<BusinessProfile> postcodeResolverProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<UCRealexAddCard> addCardUseCaseProvider) {
    // The asserts check only when assertions are enabled; otherwise a null provider is kept and
    // first fails with NullPointerException at get() in injectMembers.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert progressHandlerProvider != null;
    this.progressHandlerProvider = progressHandlerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert addCardUseCaseProvider != null;
    this.addCardUseCaseProvider = addCardUseCaseProvider;
    assert postcodeResolverProvider != null;
    this.postcodeResolverProvider = postcodeResolverProvider;
  }

  public static MembersInjector<UpdateRealexCardFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<BusinessProfile> postcodeResolverProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<UCRealexAddCard> addCardUseCaseProvider) {
    return new UpdateRealexCardFragment_MembersInjector(
        viewModelFactoryProvider,
        analyticsProvider,
        postcodeResolverProvider,
        progressHandlerProvider,
        addCardUseCaseProvider);
  }

  @Override
  public void injectMembers(UpdateRealexCardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The view-model factory is a base tab fragment field, so it goes through that class's
    // injector, which is passed the provider rather than a resolved value.
    BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider);
    instance.progressHandler = progressHandlerProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.addCardUseCase = addCardUseCaseProvider.get();
    instance.postcodeResolver = postcodeResolverProvider.get();
  }
}
