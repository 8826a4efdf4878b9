/*
 * Fills a BasketFragment's injected fields from Dagger providers. The constructor, or create,
 * stores one provider per dependency. injectMembers runs on a fragment that already exists: it
 * first hands the view model factory provider to the base tab fragment's injector, then calls
 * get() on each other provider and writes the result into a field. The fragment's fields hold
 * nothing until injectMembers has run, so code that reads them must run after it. The
 * BusinessProfile provider is the one exception to a direct copy, because its value goes through
 * CheckoutState.of.
 */
package com.garrevio.whitelabel.fragments.basket;

import androidx.lifecycle.ViewModelProvider;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.MemberSummarySubject;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.repository.BasketRepository;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.CheckoutState;
import com.garrevio.whitelabel.progress.ProgressHandler;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The view model factory is set through BaseTabFragment_MembersInjector. Each other provider fills
 * the BasketFragment field that uses that object; the use cases are in field order.
 */
public final class BasketFragment_MembersInjector implements MembersInjector<BasketFragment> {
  /**
   * Unlike the other providers, this one is handed as a provider to the base injector and is never
   * read with get() in this class.
   */
  private final Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  /**
   * A provider is tied to its field by its type and by injectMembers, not by its name: this one
   * holds AppConfig2 and fills settings.
   */
  private final Provider<AppConfig2> styleHelperProvider;

  /**
   * Holds AnalyticsLogger and fills analytics.
   */
  private final Provider<AnalyticsLogger> navigatorProvider;

  private final Provider<BasketState> basketProvider;

  /**
   * Its BusinessProfile is not stored as it is; injectMembers stores the result of
   * CheckoutState.of applied to it.
   */
  private final Provider<BusinessProfile> businessRepositoryProvider;

  /**
   * Holds StoreDeliveryState and fills storeSelection.
   */
  private final Provider<StoreDeliveryState> userSessionProvider;

  /**
   * Holds UserSession and fills featureFlags.
   */
  private final Provider<UserSession> userPreferencesProvider;

  /**
   * Holds MemberSummarySubject and fills loyaltyState.
   */
  private final Provider<MemberSummarySubject> memberRepositoryProvider;

  /**
   * Holds ProgressHandler and fills progressManager.
   */
  private final Provider<ProgressHandler> eventTrackerProvider;

  /**
   * Holds AppConfig and fills basketRules.
   */
  private final Provider<AppConfig> appResourcesProvider;

  /**
   * Holds BasketRepository and fills storeSettings.
   */
  private final Provider<BasketRepository> campaignRepositoryProvider;

  /**
   * Holds ImageUrlBuilder and fills subscriptionSettings.
   */
  private final Provider<ImageUrlBuilder> menuRepositoryProvider;

  /**
   * From here to the end, the use case providers follow the same order as the fields they fill in
   * injectMembers.
   */
  private final Provider<UCBasketToggleSurcharge> uCBasketToggleSurchargeProvider;

  private final Provider<UCBasketChangeLineQuantity> uCBasketChangeLineQuantityProvider;

  /**
   * Holds UCUserResolveFulfilment and fills selectStoreUseCase.
   */
  private final Provider<UCUserResolveFulfilment> uCUserUpdateStoresProvider;

  private final Provider<UCUserChangeSelectedStore> uCUserChangeSelectedStoreProvider;

  private final Provider<UCBasketApplyCoupon> uCBasketApplyCouponProvider;

  private final Provider<UCBasketRemoveCoupon> uCBasketRemoveCouponProvider;

  private final Provider<UCBasketRemoveRestrictedItems> uCBasketRemoveRestrictedItemsProvider;

  private final Provider<UCBasketRedeemLoyaltyPoints> uCBasketRedeemLoyaltyPointsProvider;

  private final Provider<UCBasketRemoveLoyaltyPoints> uCBasketRemoveLoyaltyPointsProvider;

  private final Provider<UCUserGetMemberSummary> uCUserGetMemberSummaryProvider;

  private final Provider<UCGetStoreTables> uCGetStoreTablesProvider;

  private final Provider<UCRevertToCurrentSubscription> uCRevertToCurrentSubscriptionProvider;

  private final Provider<UCUpdateSubscription> uCUpdateSubscriptionProvider;

  /**
   * The parameters come in the order that create passes them. All 25 parameter types differ, so
   * swapping two arguments in a call fails to compile rather than injecting the wrong object.
   */
  public BasketFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<AppConfig2> styleHelperProvider,
      Provider<AnalyticsLogger> navigatorProvider,
      Provider<BasketState> basketProvider,
      Provider<BusinessProfile> businessRepositoryProvider,
      Provider<StoreDeliveryState> userSessionProvider,
      Provider<UserSession> userPreferencesProvider,
      Provider<MemberSummarySubject> memberRepositoryProvider,
      Provider<ProgressHandler> eventTrackerProvider,
      Provider<AppConfig> appResourcesProvider,
      Provider<BasketRepository> campaignRepositoryProvider,
      Provider<ImageUrlBuilder> menuRepositoryProvider,
      Provider<UCBasketToggleSurcharge> uCBasketToggleSurchargeProvider,
      Provider<UCBasketChangeLineQuantity> uCBasketChangeLineQuantityProvider,
      Provider<UCUserResolveFulfilment> uCUserUpdateStoresProvider,
      Provider<UCUserChangeSelectedStore> uCUserChangeSelectedStoreProvider,
      Provider<UCBasketApplyCoupon> uCBasketApplyCouponProvider,
      Provider<UCBasketRemoveCoupon> uCBasketRemoveCouponProvider,
      Provider<UCBasketRemoveRestrictedItems> uCBasketRemoveRestrictedItemsProvider,
      Provider<UCBasketRedeemLoyaltyPoints> uCBasketRedeemLoyaltyPointsProvider,
      Provider<UCBasketRemoveLoyaltyPoints> uCBasketRemoveLoyaltyPointsProvider,
      Provider<UCUserGetMemberSummary> uCUserGetMemberSummaryProvider,
      Provider<UCGetStoreTables> uCGetStoreTablesProvider,
      Provider<UCRevertToCurrentSubscription> uCRevertToCurrentSubscriptionProvider,
      Provider<UCUpdateSubscription> uCUpdateSubscriptionProvider) {
    // assert runs only when Java assertions are enabled; with them off, a null provider is stored
    // and fails only when it is used.
    assert viewModelProviderFactoryProvider != null;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    assert styleHelperProvider != null;
    this.styleHelperProvider = styleHelperProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert businessRepositoryProvider != null;
    this.businessRepositoryProvider = businessRepositoryProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
    assert memberRepositoryProvider != null;
    this.memberRepositoryProvider = memberRepositoryProvider;
    assert eventTrackerProvider != null;
    this.eventTrackerProvider = eventTrackerProvider;
    assert appResourcesProvider != null;
    this.appResourcesProvider = appResourcesProvider;
    assert campaignRepositoryProvider != null;
    this.campaignRepositoryProvider = campaignRepositoryProvider;
    assert menuRepositoryProvider != null;
    this.menuRepositoryProvider = menuRepositoryProvider;
    assert uCBasketToggleSurchargeProvider != null;
    this.uCBasketToggleSurchargeProvider = uCBasketToggleSurchargeProvider;
    assert uCBasketChangeLineQuantityProvider != null;
    this.uCBasketChangeLineQuantityProvider = uCBasketChangeLineQuantityProvider;
    assert uCUserUpdateStoresProvider != null;
    this.uCUserUpdateStoresProvider = uCUserUpdateStoresProvider;
    assert uCUserChangeSelectedStoreProvider != null;
    this.uCUserChangeSelectedStoreProvider = uCUserChangeSelectedStoreProvider;
    assert uCBasketApplyCouponProvider != null;
    this.uCBasketApplyCouponProvider = uCBasketApplyCouponProvider;
    assert uCBasketRemoveCouponProvider != null;
    this.uCBasketRemoveCouponProvider = uCBasketRemoveCouponProvider;
    assert uCBasketRemoveRestrictedItemsProvider != null;
    this.uCBasketRemoveRestrictedItemsProvider = uCBasketRemoveRestrictedItemsProvider;
    assert uCBasketRedeemLoyaltyPointsProvider != null;
    this.uCBasketRedeemLoyaltyPointsProvider = uCBasketRedeemLoyaltyPointsProvider;
    assert uCBasketRemoveLoyaltyPointsProvider != null;
    this.uCBasketRemoveLoyaltyPointsProvider = uCBasketRemoveLoyaltyPointsProvider;
    assert uCUserGetMemberSummaryProvider != null;
    this.uCUserGetMemberSummaryProvider = uCUserGetMemberSummaryProvider;
    assert uCGetStoreTablesProvider != null;
    this.uCGetStoreTablesProvider = uCGetStoreTablesProvider;
    assert uCRevertToCurrentSubscriptionProvider != null;
    this.uCRevertToCurrentSubscriptionProvider = uCRevertToCurrentSubscriptionProvider;
    assert uCUpdateSubscriptionProvider != null;
    this.uCUpdateSubscriptionProvider = uCUpdateSubscriptionProvider;
  }

  /**
   * A static factory that takes the constructor's parameters in the same order and returns the
   * injector under the MembersInjector interface, so callers see only injectMembers.
   */
  public static MembersInjector<BasketFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider,
      Provider<AppConfig2> styleHelperProvider,
      Provider<AnalyticsLogger> navigatorProvider,
      Provider<BasketState> basketProvider,
      Provider<BusinessProfile> businessRepositoryProvider,
      Provider<StoreDeliveryState> userSessionProvider,
      Provider<UserSession> userPreferencesProvider,
      Provider<MemberSummarySubject> memberRepositoryProvider,
      Provider<ProgressHandler> eventTrackerProvider,
      Provider<AppConfig> appResourcesProvider,
      Provider<BasketRepository> campaignRepositoryProvider,
      Provider<ImageUrlBuilder> menuRepositoryProvider,
      Provider<UCBasketToggleSurcharge> uCBasketToggleSurchargeProvider,
      Provider<UCBasketChangeLineQuantity> uCBasketChangeLineQuantityProvider,
      Provider<UCUserResolveFulfilment> uCUserUpdateStoresProvider,
      Provider<UCUserChangeSelectedStore> uCUserChangeSelectedStoreProvider,
      Provider<UCBasketApplyCoupon> uCBasketApplyCouponProvider,
      Provider<UCBasketRemoveCoupon> uCBasketRemoveCouponProvider,
      Provider<UCBasketRemoveRestrictedItems> uCBasketRemoveRestrictedItemsProvider,
      Provider<UCBasketRedeemLoyaltyPoints> uCBasketRedeemLoyaltyPointsProvider,
      Provider<UCBasketRemoveLoyaltyPoints> uCBasketRemoveLoyaltyPointsProvider,
      Provider<UCUserGetMemberSummary> uCUserGetMemberSummaryProvider,
      Provider<UCGetStoreTables> uCGetStoreTablesProvider,
      Provider<UCRevertToCurrentSubscription> uCRevertToCurrentSubscriptionProvider,
      Provider<UCUpdateSubscription> uCUpdateSubscriptionProvider) {
    // The arguments go straight through in parameter order; no provider is read at this point.
    return new BasketFragment_MembersInjector(
        viewModelProviderFactoryProvider, styleHelperProvider, navigatorProvider, basketProvider, businessRepositoryProvider, userSessionProvider, userPreferencesProvider, memberRepositoryProvider, eventTrackerProvider, appResourcesProvider, campaignRepositoryProvider, menuRepositoryProvider, uCBasketToggleSurchargeProvider, uCBasketChangeLineQuantityProvider, uCUserUpdateStoresProvider, uCUserChangeSelectedStoreProvider, uCBasketApplyCouponProvider, uCBasketRemoveCouponProvider, uCBasketRemoveRestrictedItemsProvider, uCBasketRedeemLoyaltyPointsProvider, uCBasketRemoveLoyaltyPointsProvider, uCUserGetMemberSummaryProvider, uCGetStoreTablesProvider, uCRevertToCurrentSubscriptionProvider, uCUpdateSubscriptionProvider);
  }

  /**
   * This can be called again on the same fragment: each call reads every provider afresh and
   * overwrites the fields.
   */
  @Override
  public void injectMembers(BasketFragment instance) {
    // Fails at once with a message, rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's factory is injected before any of this class's fields.
    BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactoryProvider);
    // Each call to injectMembers calls get() once on each provider; whether two fragments receive
    // the same object depends on how the provider is bound.
    instance.settings = styleHelperProvider.get();
    instance.analytics = navigatorProvider.get();
    instance.basket = basketProvider.get();
    // CheckoutState.of runs on each injection with the provided BusinessProfile, and the field
    // holds its result rather than the profile.
    instance.checkoutState = CheckoutState.of(businessRepositoryProvider.get());
    instance.storeSelection = userSessionProvider.get();
    instance.featureFlags = userPreferencesProvider.get();
    instance.loyaltyState = memberRepositoryProvider.get();
    instance.progressManager = eventTrackerProvider.get();
    instance.basketRules = appResourcesProvider.get();
    instance.storeSettings = campaignRepositoryProvider.get();
    instance.subscriptionSettings = menuRepositoryProvider.get();
    // From here on, each use case field takes the provider of its own type in one step, with no
    // wrapping.
    instance.toggleSurchargeUseCase = uCBasketToggleSurchargeProvider.get();
    instance.changeLineQuantityUseCase = uCBasketChangeLineQuantityProvider.get();
    instance.selectStoreUseCase = uCUserUpdateStoresProvider.get();
    instance.changeSelectedStoreUseCase = uCUserChangeSelectedStoreProvider.get();
    instance.applyCouponUseCase = uCBasketApplyCouponProvider.get();
    instance.removeCouponUseCase = uCBasketRemoveCouponProvider.get();
    instance.removeRestrictedItemsUseCase = uCBasketRemoveRestrictedItemsProvider.get();
    instance.redeemLoyaltyPointsUseCase = uCBasketRedeemLoyaltyPointsProvider.get();
    instance.removeLoyaltyPointsUseCase = uCBasketRemoveLoyaltyPointsProvider.get();
    instance.memberSummaryUseCase = uCUserGetMemberSummaryProvider.get();
    instance.storeTablesUseCase = uCGetStoreTablesProvider.get();
    instance.revertSubscriptionUseCase = uCRevertToCurrentSubscriptionProvider.get();
    // Adding a field takes four matching changes: a provider field, a constructor parameter and a
    // create parameter in the same position, and a write here.
    instance.updateSubscriptionUseCase = uCUpdateSubscriptionProvider.get();
  }
}
