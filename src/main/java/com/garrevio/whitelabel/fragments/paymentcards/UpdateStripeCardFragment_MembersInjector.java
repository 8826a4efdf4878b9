/*
 * Fills the injectable fields of an UpdateStripeCardFragment from eight Dagger providers, three of
 * them Stripe use cases. create forwards its arguments unchanged to the constructor, which only
 * stores the providers. The component then calls injectMembers with a non-null fragment. That call
 * sets the base-class view-model factory first, then resolves every other provider with one get()
 * each.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import androidx.lifecycle.ViewModelProvider;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UpdateStripeCardFragment_MembersInjector implements MembersInjector<UpdateStripeCardFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnalyticsLogger> analyticsProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<UCUpdateStripeSource> updateStripeSourceProvider;

  private final Provider<UCUpdateStripePaymentMethod> updateStripePaymentMethodProvider;

  private final Provider<UCCreateStripeSetupIntent> createStripeSetupIntentProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<ProgressHandler> progressHandlerProvider;

  /**
   * Providers arrive in a different order from both the field declarations and the assignments in
   * injectMembers. All eight Provider types differ, so a swapped argument is a compile error
   * rather than a silent mix-up.
   */
  public UpdateStripeCardFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<UCUpdateStripeSource> updateStripeSourceProvider,
      Provider<UCCreateStripeSetupIntent> createStripeSetupIntentProvider,
      Provider<UCUpdateStripePaymentMethod> updateStripePaymentMethodProvider,
      Provider<UserSession> userSessionProvider) {
    // These asserts run only with assertions enabled. With them off, a null provider is stored and
    // fails later with NullPointerException at its get() in injectMembers.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert businessProfileProvider != null;
    this.businessProfileProvider = businessProfileProvider;
    assert updateStripeSourceProvider != null;
    this.updateStripeSourceProvider = updateStripeSourceProvider;
    assert updateStripePaymentMethodProvider != null;
    this.updateStripePaymentMethodProvider = updateStripePaymentMethodProvider;
    assert createStripeSetupIntentProvider != null;
    this.createStripeSetupIntentProvider = createStripeSetupIntentProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert progressHandlerProvider != null;
    this.progressHandlerProvider = progressHandlerProvider;
  }

  /**
   * Static entry point for the generated component. It keeps no cache, so each call builds a new
   * injector over the given provider references.
   */
  public static MembersInjector<UpdateStripeCardFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<ProgressHandler> progressHandlerProvider,
      Provider<UCUpdateStripeSource> updateStripeSourceProvider,
      Provider<UCCreateStripeSetupIntent> createStripeSetupIntentProvider,
      Provider<UCUpdateStripePaymentMethod> updateStripePaymentMethodProvider,
      Provider<UserSession> userSessionProvider) {
    return new UpdateStripeCardFragment_MembersInjector(
        viewModelFactoryProvider,
        analyticsProvider,
        businessProfileProvider,
        progressHandlerProvider,
        updateStripeSourceProvider,
        createStripeSetupIntentProvider,
        updateStripePaymentMethodProvider,
        userSessionProvider);
  }

  @Override
  public void injectMembers(UpdateStripeCardFragment instance) {
    // Rejecting null here means no provider is queried and no field is set when there is no
    // fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class field is filled through BaseTabFragment_MembersInjector, which takes the
    // provider itself rather than an instance.
    BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider);
    // Each get() runs once per injection, in the order below. Whether two fragments share a use
    // case, session or profile object depends on each provider's binding, not on this class.
    instance.analytics = analyticsProvider.get();
    instance.businessProfile = businessProfileProvider.get();
    instance.updateStripeSource = updateStripeSourceProvider.get();
    instance.updateStripePaymentMethod = updateStripePaymentMethodProvider.get();
    instance.createStripeSetupIntent = createStripeSetupIntentProvider.get();
    instance.userSession = userSessionProvider.get();
    // progressHandler is assigned last although the constructor receives it fourth. Which provider
    // fills which field is fixed only by these assignments.
    instance.progressHandler = progressHandlerProvider.get();
  }
}
