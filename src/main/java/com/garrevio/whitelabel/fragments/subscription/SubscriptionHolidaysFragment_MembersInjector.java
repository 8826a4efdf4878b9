/*
 * Fills the dependency fields of a SubscriptionHolidaysFragment from Dagger providers. The
 * constructor, or the static create that forwards to it, stores one provider per dependency.
 * Later, injectMembers pulls a value from each provider and assigns it to the fragment. The view
 * model factory goes through BaseTabFragment_MembersInjector, which is handed the provider itself.
 * The other ten fields are set directly from provider.get(). Each injector keeps its providers for
 * its whole life and can inject any number of fragments.
 */
package com.garrevio.whitelabel.fragments.subscription;

import androidx.lifecycle.ViewModelProvider;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.subscription.HolidaysSubject;
import com.garrevio.whitelabel.progress.ProgressHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SubscriptionHolidaysFragment_MembersInjector implements MembersInjector<SubscriptionHolidaysFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnalyticsLogger> analyticsProvider;

  private final Provider<BusinessProfile> sessionProvider;

  private final Provider<OrdersState> preferencesProvider;

  private final Provider<AppConfig2> brandProvider;

  private final Provider<ProgressHandler> loadingIndicatorProvider;

  private final Provider<UCAddSubscriptionHoliday> addHolidayProvider;

  private final Provider<UCDeleteSubscriptionHoliday> deleteHolidayProvider;

  private final Provider<UCGetSubscriptionHolidays> getHolidaysProvider;

  private final Provider<UserSession> progressTrackerProvider;

  private final Provider<HolidaysSubject> holidayDataProvider;

  /**
   * Parameters are matched to fields by name, not by position. The parameter order
   * (viewModelFactory, session, analytics, loadingIndicator, preferences, brand, progressTracker,
   * holidayData, getHolidays, addHoliday, deleteHoliday) differs from the field order, and create
   * passes its arguments in this same order, so keep both signatures in step when adding a
   * dependency.
   */
  public SubscriptionHolidaysFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BusinessProfile> sessionProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<ProgressHandler> loadingIndicatorProvider,
      Provider<OrdersState> preferencesProvider,
      Provider<AppConfig2> brandProvider,
      Provider<UserSession> progressTrackerProvider,
      Provider<HolidaysSubject> holidayDataProvider,
      Provider<UCGetSubscriptionHolidays> getHolidaysProvider,
      Provider<UCAddSubscriptionHoliday> addHolidayProvider,
      Provider<UCDeleteSubscriptionHoliday> deleteHolidayProvider) {
    // These null checks are Java assert statements, so they run only when assertions are enabled
    // at runtime. Otherwise a null provider is stored here and fails only when injectMembers calls
    // get() on it.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert brandProvider != null;
    this.brandProvider = brandProvider;
    assert loadingIndicatorProvider != null;
    this.loadingIndicatorProvider = loadingIndicatorProvider;
    assert addHolidayProvider != null;
    this.addHolidayProvider = addHolidayProvider;
    assert deleteHolidayProvider != null;
    this.deleteHolidayProvider = deleteHolidayProvider;
    assert getHolidaysProvider != null;
    this.getHolidaysProvider = getHolidaysProvider;
    assert progressTrackerProvider != null;
    this.progressTrackerProvider = progressTrackerProvider;
    assert holidayDataProvider != null;
    this.holidayDataProvider = holidayDataProvider;
  }

  /**
   * Only forwards its arguments, unchanged and in the constructor's parameter order, to a new
   * injector.
   */
  public static MembersInjector<SubscriptionHolidaysFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BusinessProfile> sessionProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<ProgressHandler> loadingIndicatorProvider,
      Provider<OrdersState> preferencesProvider,
      Provider<AppConfig2> brandProvider,
      Provider<UserSession> progressTrackerProvider,
      Provider<HolidaysSubject> holidayDataProvider,
      Provider<UCGetSubscriptionHolidays> getHolidaysProvider,
      Provider<UCAddSubscriptionHoliday> addHolidayProvider,
      Provider<UCDeleteSubscriptionHoliday> deleteHolidayProvider) {
    return new SubscriptionHolidaysFragment_MembersInjector(
        viewModelFactoryProvider,
        sessionProvider,
        analyticsProvider,
        loadingIndicatorProvider,
        preferencesProvider,
        brandProvider,
        progressTrackerProvider,
        holidayDataProvider,
        getHolidaysProvider,
        addHolidayProvider,
        deleteHolidayProvider);
  }

  @Override
  public void injectMembers(SubscriptionHolidaysFragment instance) {
    // A null fragment is rejected before any provider is touched, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited view model factory is set by the base class's injector, which receives the
    // provider rather than a value obtained here.
    BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider);
    // From here on, each line calls get() on its provider once per injectMembers call and stores
    // the result in the matching fragment field. The fields are filled in field-declaration order,
    // not the constructor's parameter order.
    instance.analytics = analyticsProvider.get();
    instance.session = sessionProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.brand = brandProvider.get();
    instance.loadingIndicator = loadingIndicatorProvider.get();
    instance.addHoliday = addHolidayProvider.get();
    instance.deleteHoliday = deleteHolidayProvider.get();
    instance.getHolidays = getHolidaysProvider.get();
    instance.progressTracker = progressTrackerProvider.get();
    instance.holidayData = holidayDataProvider.get();
  }
}
