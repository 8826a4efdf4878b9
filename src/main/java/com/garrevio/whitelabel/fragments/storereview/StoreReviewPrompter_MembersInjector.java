/*
 * Fills the package-private fields of a StoreReviewPrompter from six providers, using Dagger's
 * MembersInjector interface. create and the constructor only store the providers; injectMembers
 * calls get on each one for every instance passed in. Whether a call yields a shared or a new
 * object depends on the bindings behind each provider.
 */
package com.garrevio.whitelabel.fragments.storereview;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StoreReviewPrompter_MembersInjector implements MembersInjector<StoreReviewPrompter> {
  private final Provider<ProgressHandler> progressHandlerProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<AppConfig2> appContextProvider;

  private final Provider<AppStyle> appStyleProvider;

  private final Provider<UCSubmitStoreReview> submitStoreReviewUseCaseProvider;

  public StoreReviewPrompter_MembersInjector(Provider<ProgressHandler> progressHandlerProvider,
      Provider<AppConfig> appConfigProvider, Provider<BusinessProfile> businessProfileProvider,
      Provider<AppConfig2> appContextProvider, Provider<AppStyle> appStyleProvider,
      Provider<UCSubmitStoreReview> submitStoreReviewUseCaseProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later in injectMembers.
    assert progressHandlerProvider != null;
    this.progressHandlerProvider = progressHandlerProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert businessProfileProvider != null;
    this.businessProfileProvider = businessProfileProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
    assert submitStoreReviewUseCaseProvider != null;
    this.submitStoreReviewUseCaseProvider = submitStoreReviewUseCaseProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<StoreReviewPrompter> create(Provider<ProgressHandler> progressHandlerProvider,
      Provider<AppConfig> appConfigProvider, Provider<BusinessProfile> businessProfileProvider,
      Provider<AppConfig2> appContextProvider, Provider<AppStyle> appStyleProvider,
      Provider<UCSubmitStoreReview> submitStoreReviewUseCaseProvider) {
    return new StoreReviewPrompter_MembersInjector(progressHandlerProvider, appConfigProvider, businessProfileProvider, appContextProvider, appStyleProvider, submitStoreReviewUseCaseProvider);
  }

  @Override
  public void injectMembers(StoreReviewPrompter instance) {
    // A null instance is rejected at once, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every field is assigned here, and the prompter's constructor reads appConfig,
    // businessProfile and appStyle right after this returns.
    instance.progressHandler = progressHandlerProvider.get();
    instance.appConfig = appConfigProvider.get();
    instance.businessProfile = businessProfileProvider.get();
    instance.appContext = appContextProvider.get();
    instance.appStyle = appStyleProvider.get();
    instance.submitStoreReviewUseCase = submitStoreReviewUseCaseProvider.get();
  }
}
