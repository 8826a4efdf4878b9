/*
 * Builds and holds the app's object graph with Dagger. It turns an app module, a network module
 * and a use case module into providers and member injectors, then hands them out through the
 * inject(...) overloads and a few accessor methods. The constructor runs initialize, initialize2,
 * initialize3 and initialize4 once, in that order, and each wiring step reads only fields assigned
 * before it, so the graph is fixed when the constructor returns. Most providers are wrapped in
 * DoubleCheck, which makes each one a per-component singleton shared by every activity, fragment,
 * adapter, view and use case injected here. Callers reach the component only through builder(),
 * where the app module is required and the other two modules default to new instances.
 */
package com.garrevio.whitelabel.di;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.garrevio.whitelabel.NetworkStateSubject;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.youmesushistyling.activities.BaseActivity;
import com.garrevio.whitelabel.activities.ImageDetailActivity;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.f1startactivity.fragments.hostfragment.F1HostFragment;
import com.garrevio.whitelabel.activities.startactivity.LocationFinderPresenter;
import com.garrevio.whitelabel.activities.startactivity.LoginPresenter;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.activities.startactivity.StoresResultsPresenter;
import com.garrevio.whitelabel.fcm.MyFirebaseMessagingService;
import com.garrevio.whitelabel.fragments.ForgetPasswordFragment;
import com.garrevio.whitelabel.fragments.MapFragment;
import com.garrevio.whitelabel.fragments.OrderMethodPickerDialog;
import com.garrevio.whitelabel.fragments.ToolbarForDialogHelper;
import com.garrevio.whitelabel.fragments.about.AboutFragment;
import com.garrevio.whitelabel.fragments.account.AccountFragment;
import com.garrevio.whitelabel.fragments.addresses.DeliveryAddressesListFragment;
import com.garrevio.whitelabel.fragments.addresses.UpdateAddressFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.basket.BasketItemVH;
import com.garrevio.whitelabel.fragments.basket.BasketMissedDiscountVH;
import com.garrevio.whitelabel.fragments.basket.DiscountsAdapter;
import com.garrevio.whitelabel.fragments.basket.DriverTipPresenter;
import com.garrevio.whitelabel.fragments.basket.RecommendedItemsPresenter;
import com.garrevio.whitelabel.fragments.basket.SurchargesAdapter;
import com.garrevio.whitelabel.fragments.checkout.DeliveryAddressFragment;
import com.garrevio.whitelabel.fragments.checkout.LoginForCheckoutFragment;
import com.garrevio.whitelabel.fragments.checkout.SelectPaymentCardFragment;
import com.garrevio.whitelabel.fragments.checkout.UserDetailsFragment;
import com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimeFragment;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment;
import com.garrevio.whitelabel.fragments.complexitem.GridAddersHolder;
import com.garrevio.whitelabel.fragments.complexitem.GridCheckboxHolder;
import com.garrevio.whitelabel.fragments.complexitem.MultiInstanceValueHolder;
import com.garrevio.whitelabel.fragments.complexitem.QuantityButtonsStrategy;
import com.garrevio.whitelabel.fragments.complexitem.SingleInstanceViewHolder;
import com.garrevio.whitelabel.fragments.complexitem.SteppedOptionsFragment;
import com.garrevio.whitelabel.fragments.complexitem.SteppedOptionsInstanceViewHolder;
import com.garrevio.whitelabel.fragments.cuisinepicker.CuisinePickerFragment;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkDialog;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationDialog;
import com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragment;
import com.garrevio.whitelabel.fragments.introductioncarousel.CarouselDialog;
import com.garrevio.whitelabel.fragments.loyalty.LoyaltyCirclesFragment;
import com.garrevio.whitelabel.fragments.memberprofile.DateOfBirthStrategy;
import com.garrevio.whitelabel.fragments.memberprofile.EditMemberProfileFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.fragments.pastorders.LoginForAccountFragment;
import com.garrevio.whitelabel.fragments.pastorders.MyOrdersFragment;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDetailsProvider;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDialog;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDiscountsAdapter;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderLineViewHolder;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderOptionsDialog;
import com.garrevio.whitelabel.fragments.paymentcards.StoredPaymentCardsFragment;
import com.garrevio.whitelabel.fragments.paymentcards.UpdateRealexCardFragment;
import com.garrevio.whitelabel.fragments.paymentcards.UpdateStripeCardFragment;
import com.garrevio.whitelabel.fragments.refer.InviteVerificationDialog;
import com.garrevio.whitelabel.fragments.refer.ReferFriendInfoFragment;
import com.garrevio.whitelabel.fragments.storepicker.StoreAdapter;
import com.garrevio.whitelabel.fragments.storepicker.StoreAdapterForTable;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragmentForTable;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewDialog;
import com.garrevio.whitelabel.fragments.stripe.CardPaymentCheckoutFragment;
import com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidayPickerDialog;
import com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidaysFragment;
import com.garrevio.whitelabel.logic.Api;
import com.garrevio.whitelabel.logic.usecases.UCBeaconUpdate;
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.UCFacebookShare;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import com.garrevio.whitelabel.logic.usecases.basket.UCSetDriverTip;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;
import com.garrevio.whitelabel.logic.usecases.driver.UCEndDriverShift;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails;
import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetOrderCheckoutStatus;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderCreate;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareAddCard;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard;
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview;
import com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.views.AutofitTextViewStyled;
import com.garrevio.whitelabel.views.CustomToggleButton;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.FacebookShareButton;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.QuantityButtonStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.views.StyledCheckBox;
import com.garrevio.whitelabel.views.StyledHorizontalDivider;
import com.garrevio.whitelabel.views.TextViewStyled;
import com.garrevio.whitelabel.views.TextViewTwoLabels;
import com.garrevio.whitelabel.views.TintableImageView;
import com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverEnRouteWarningDialog;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverOrderListFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverUnableToDeliverFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofCashCollectedFrag;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofDOBFrag;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofIDTypeFrag;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofSignatureFrag;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofStartFrag;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.cashowed.DriverCashOwedFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails.DriverOrderDetailsFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.DriverOrderNotesFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.RefundOptionsDialog;

import java.util.Map;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Implements AppComponent by pairing each inject overload with a MembersInjector stored in a
 * field, and each accessor with a provider field. Fields are not final but are written only during
 * construction, so after the constructor they act as a read-only table of the graph.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Caches the single ImageUrlBuilder made by the app module. MainActivity,
   * StoresResultsPresenter, StartupController, the store pickers, MenuFragment,
   * ComplexItemFragment, the menu adapters and the item and notification use cases all receive
   * this same provider, so they share one instance.
   */
  private Provider<com.garrevio.whitelabel.models.menu.ImageUrlBuilder> menuRepositoryProvider;

  /**
   * Supplies the AppRepository singleton; in this wiring only the MainActivity and
   * OrderCompleteFragment injectors take it.
   */
  private Provider<com.garrevio.whitelabel.data.AppRepository> appConfigProvider;

  /**
   * One UCGetBusinessProfile built from the use case context and cached; MainActivity,
   * StartupController and the F1 host view model all fetch it here, so any state the use case
   * keeps between calls is seen by all three.
   */
  private Provider<UCGetBusinessProfile> uCGetBusinessProfileProvider;

  /**
   * Cached UCUserSetLocation shared by MainActivity, LocationFinderPresenter, both cached F1 view
   * models, StorePickerFragmentForTable and DeliveryAddressFragment.
   */
  private Provider<UCUserSetLocation> uCUserSetLocationProvider;

  /**
   * Cached UCBasketClear; MainActivity, StoresResultsPresenter, StartupController, the find-store
   * view model and both store pickers hold the same instance.
   */
  private Provider<UCBasketClear> uCBasketClearProvider;

  /**
   * Cached UCBasketGet taken by MainActivity, the referral verification presenter,
   * SelectPaymentCardFragment, OrderTimeFragment, StorePickerFragmentForTable and
   * CardPaymentCheckoutFragment.
   */
  private Provider<UCBasketGet> uCBasketGetProvider;

  /**
   * Cached UCUserRegisterFCM shared by MainActivity, StartupController, the F1 host view model and
   * MyFirebaseMessagingService.
   */
  private Provider<UCUserRegisterFCM> uCUserRegisterFCMProvider;

  /**
   * Cached UCUserGetMemberSummary used by MainActivity, BasketFragment, AccountFragment and
   * ReferFriendInfoFragment.
   */
  private Provider<UCUserGetMemberSummary> uCUserGetMemberSummaryProvider;

  /**
   * MemberSummarySubject singleton from the app module, built with no other inputs. MainActivity,
   * AccountFragment, BasketFragment, ReferFriendInfoFragment, the referral presenter and two use
   * case injectors all receive this one provider, so they all see the same object.
   */
  private Provider<com.garrevio.whitelabel.models.location.MemberSummarySubject> memberRepositoryProvider;

  /**
   * Caches a BasketRepository; MainActivity, DeepLinkManager, MenuFragment, BasketFragment and the
   * notification and location campaign use cases take it.
   */
  private Provider<com.garrevio.whitelabel.models.repository.BasketRepository> campaignRepositoryProvider;

  /**
   * Cached UCMyOrdersGet shared by MainActivity, StartupController, the messaging service, the
   * account, profile, address, card, order-complete and order-history screens.
   */
  private Provider<UCMyOrdersGet> uCMyOrdersGetProvider;

  /**
   * OrdersState singleton with no inputs; order use cases, checkout screens, adapters and order
   * history all read from this one instance.
   */
  private Provider<com.garrevio.whitelabel.models.orders.OrdersState> orderRepositoryProvider;

  /**
   * Injector for MainActivity, set once in initialize; it fills the activity from the four base
   * activity providers plus the menu, basket, session, order and driver location providers.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * AnalyticsLogger singleton built from the WhitelabelApp and BusinessProfile providers; start,
   * menu, basket, checkout, account and F1 wiring take it, as do two order use cases.
   */
  private Provider<com.garrevio.whitelabel.AnalyticsLogger> navigatorProvider;

  /**
   * Injector for StartActivity: the four base activity providers plus image loading,
   * BusinessProfile, styling, AnalyticsLogger, AppConfig and UserSession.
   */
  private MembersInjector<StartActivity> startActivityMembersInjector;

  /**
   * Injector for F1StartActivity, built from only the four base activity providers
   * (ProgressHandler, activity registry, NetworkStateSubject, Facebook CallbackManager).
   */
  private MembersInjector<com.garrevio.whitelabel.activities.f1startactivity.F1StartActivity>
      f1StartActivityMembersInjector;

  /**
   * Cached UCUserChangeSelectedStore; StoresResultsPresenter, the find-store view model,
   * BasketFragment, the address list, both store pickers and the UCUserResolveFulfilment injector
   * receive it.
   */
  private Provider<UCUserChangeSelectedStore> uCUserChangeSelectedStoreProvider;

  /**
   * Caches a UCUserResolveFulfilment; StoresResultsPresenter, LocationFinderPresenter, the
   * find-store view model and BasketFragment take it.
   */
  private Provider<com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment> uCUserUpdateStoresProvider;

  /**
   * Cached UCComingSoonSubmission used by StoresResultsPresenter and the find-store view model.
   */
  private Provider<UCComingSoonSubmission> uCComingSoonSubmissionProvider;

  /**
   * Injector for StoresResultsPresenter; it needs the store-change, fulfilment and coming-soon use
   * cases, so it is built right after them.
   */
  private MembersInjector<StoresResultsPresenter> storesResultsPresenterMembersInjector;

  /**
   * Cached UCAppStyleCheckUpdate, taken by StartupController and the F1 host view model.
   */
  private Provider<UCAppStyleCheckUpdate> uCAppStyleCheckUpdateProvider;

  /**
   * Cached UCRestoreSession shared by StartupController, the F1 host view model and
   * DriverActivity.
   */
  private Provider<UCRestoreSession> uCRestoreSessionProvider;

  /**
   * Cached UCItemGetCategories used by StartupController, the F1 host view model and MenuFragment.
   */
  private Provider<UCItemGetCategories> uCItemGetCategoriesProvider;

  /**
   * Cached UCGalleryGet used by StartupController, the F1 host view model and
   * GalleryCategoryFragment.
   */
  private Provider<UCGalleryGet> uCGalleryGetProvider;

  /**
   * Cached UCGetVersionUrl, read only by StartupController and the F1 host view model.
   */
  private Provider<UCGetVersionUrl> uCGetVersionUrlProvider;

  /**
   * BrewdogStyle singleton built from the app provider; StartupController, CarouselDialog and most
   * styled views take it.
   */
  private Provider<BrewdogStyle> brewdogStyleProvider;

  /**
   * Cached UCUserLogout; the driver order list, login, account, profile, address, card,
   * user-details and order-history screens and the F1 host fragment share it.
   */
  private Provider<UCUserLogout> uCUserLogoutProvider;

  /**
   * Cached UCEndDriverShift; only DriverOrderListFragment's injector receives it.
   */
  private Provider<UCEndDriverShift> uCEndDriverShiftProvider;

  /**
   * Injector for DriverOrderListFragment, built from driver state, UserSession, logout, order
   * update and end-shift providers.
   */
  private MembersInjector<DriverOrderListFragment> driverOrderListFragmentMembersInjector;

  /**
   * Injector for DriverCashOwedFragment: driver order store, UserSession and UCGetDriverOrders.
   */
  private MembersInjector<DriverCashOwedFragment> driverCashOwedFragmentMembersInjector;

  /**
   * DeviceInfo singleton built from the app provider; driver order, notes and age-proof fragments
   * read it, and so do the UCRestoreSession and UCUserLogin injectors.
   */
  private Provider<com.garrevio.whitelabel.models.device.DeviceInfo> driverRepositoryProvider;

  /**
   * AgeProofFlow singleton with no inputs; the driver details, notes and all six age-proof
   * injectors receive this one instance, so progress kept in it is visible across those screens.
   */
  private Provider<com.garrevio.whitelabel.youmesushistyling.driverorders.AgeProofFlow> driverOrderHelperProvider;

  /**
   * Injector for DriverOrderDetailsFragment, built from the same six driver providers as the
   * age-proof injectors.
   */
  private MembersInjector<DriverOrderDetailsFragment> driverOrderDetailsFragmentMembersInjector;

  /**
   * Injector for DriverOrderNotesFragment; same six providers as the details fragment.
   */
  private MembersInjector<DriverOrderNotesFragment> driverOrderNotesFragmentMembersInjector;

  /**
   * Injector for RefundOptionsDialog, needing only BusinessProfile and AppConfig2.
   */
  private MembersInjector<RefundOptionsDialog> refundOptionsDialogMembersInjector;

  /**
   * Injector behind inject(AgeProofBaseFrag). Java picks the overload by static type, so an object
   * passed as AgeProofBaseFrag gets only the fields declared on that type and its supertypes, not
   * fields added by a subtype.
   */
  private MembersInjector<com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofBaseFrag>
      ageProofFragmentMembersInjector;

  /**
   * Injector for AgeProofCashCollectedFrag, built from the same six driver providers as the base
   * age-proof injector.
   */
  private MembersInjector<AgeProofCashCollectedFrag> ageProofCashCollectedFragMembersInjector;

  /**
   * Injector for AgeProofDOBFrag with the same six driver providers.
   */
  private MembersInjector<AgeProofDOBFrag> ageProofDOBFragMembersInjector;

  /**
   * Injector for AgeProofIDTypeFrag with the same six driver providers.
   */
  private MembersInjector<AgeProofIDTypeFrag> ageProofIDTypeFragMembersInjector;

  /**
   * Injector for AgeProofSignatureFrag with the same six driver providers.
   */
  private MembersInjector<AgeProofSignatureFrag> ageProofSignatureFragMembersInjector;

  /**
   * Injector for AgeProofStartFrag with the same six driver providers.
   */
  private MembersInjector<AgeProofStartFrag> ageProofStartFragMembersInjector;

  /**
   * Cached UCUserLogin used by LoginPresenter, LoginForCheckoutFragment and
   * LoginForAccountFragment.
   */
  private Provider<UCUserLogin> uCUserLoginProvider;

  /**
   * Injector for LoginPresenter, holding both the login and the logout use case.
   */
  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  /**
   * GalleryHolder singleton with no inputs; ImageDetailActivity, both gallery fragments and
   * UCGalleryGet share it.
   */
  private Provider<com.garrevio.whitelabel.models.gallery.GalleryHolder> galleryRepositoryProvider;

  /**
   * Injector for ImageDetailActivity: base activity providers plus GalleryHolder.
   */
  private MembersInjector<ImageDetailActivity> imageDetailActivityMembersInjector;

  /**
   * Injector for MyFirebaseMessagingService, built from order, driver location, FCM registration
   * and image loading providers.
   */
  private MembersInjector<MyFirebaseMessagingService> myFirebaseMessagingServiceMembersInjector;

  /**
   * Injector for ConnectivityReceiver; its only input is the NetworkStateSubject provider.
   */
  private MembersInjector<com.garrevio.whitelabel.ConnectivityReceiver> appStateListenerMembersInjector;

  /**
   * Injector for GpsLocator; its only input is the ProgressHandler provider.
   */
  private MembersInjector<com.garrevio.whitelabel.location.GpsLocator>
      permissionHelperMembersInjector;

  /**
   * Injector for OrderMethodPickerDialog, needing only BusinessProfile.
   */
  private MembersInjector<OrderMethodPickerDialog> orderMethodPickerDialogMembersInjector;

  /**
   * Injector for InviteVerificationDialog, needing only BusinessProfile.
   */
  private MembersInjector<InviteVerificationDialog> inviteVerificationDialogMembersInjector;

  /**
   * Cached UCGetHelpSlides, taken only by CarouselDialog.
   */
  private Provider<UCGetHelpSlides> uCGetHelpSlidesProvider;

  /**
   * Injector for CarouselDialog: styling, help slides, image loading, AppConfig and BrewdogStyle.
   */
  private MembersInjector<CarouselDialog> carouselDialogMembersInjector;

  /**
   * Injector for StartupController; it pulls in every start-up use case plus order, driver
   * location, menu and basket-clear providers, so it is built after all of them.
   */
  private MembersInjector<com.garrevio.whitelabel.activities.startactivity.StartupController>
      splashPresenterMembersInjector;

  /**
   * AddressGeocoder supplier that, unlike most fields, is not wrapped in DoubleCheck: each get()
   * calls the module's provide method again, so consumers may each receive a different object.
   */
  private Provider<com.garrevio.whitelabel.helpers.AddressGeocoder> locationServiceProvider;

  /**
   * Injector for LocationFinderPresenter, which takes the uncached AddressGeocoder provider.
   */
  private MembersInjector<LocationFinderPresenter> locationFinderPresenterMembersInjector;

  /**
   * Cached UCGetNotificationAction, taken by DeepLinkManager.
   */
  private Provider<UCGetNotificationAction> uCGetNotificationActionProvider;

  /**
   * DismissedCampaignStore singleton with no inputs; DeepLinkManager and the UCUserSetLocation and
   * UCGetLocationMatchingCampaign injectors share it.
   */
  private Provider<com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignStore> deepLinkPopupProvider;

  /**
   * Injector for DeepLinkManager: campaign data, notification action, ProgressHandler, AppConfig
   * and DismissedCampaignStore.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.deeplink.DeepLinkManager>
      deepLinkHandlerMembersInjector;

  /**
   * Cached UCSubmitStoreReview used by StoreReviewPrompter.
   */
  private Provider<UCSubmitStoreReview> uCSubmitStoreReviewProvider;

  /**
   * Injector for StoreReviewPrompter, including the review submission use case.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.storereview.StoreReviewPrompter>
      storeReviewPromptMembersInjector;

  /**
   * Cached UCRequestVerificationCode, taken by ReferVerificationPresenter.
   */
  private Provider<UCRequestVerificationCode> uCRequestVerificationCodeProvider;

  /**
   * Cached UCCheckMobileVerificationCode, taken by ReferVerificationPresenter.
   */
  private Provider<UCCheckMobileVerificationCode> uCCheckMobileVerificationCodeProvider;

  /**
   * Injector for ReferVerificationPresenter: both verification use cases, MemberSummarySubject and
   * UCBasketGet.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.refer.ReferVerificationPresenter>
      mobileVerificationPresenterMembersInjector;

  /**
   * Cached UCGetLocationMatchingCampaign, taken by LocationCampaignChecker.
   */
  private Provider<UCGetLocationMatchingCampaign> uCGetLocationMatchingCampaignProvider;

  /**
   * Injector for LocationCampaignChecker: BusinessProfile, the campaign use case and UserSession.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.locationcampaign.LocationCampaignChecker>
      popupFragmentMembersInjector;

  /**
   * StyleDatabaseHelper singleton built from the app provider; the two app-style use case
   * injectors and the DismissedCampaignStore injector take it.
   */
  private Provider<com.garrevio.whitelabel.models.appstyle.schema.StyleDatabaseHelper> appStyleStorageProvider;

  /**
   * Injector that fills a DismissedCampaignStore with the StyleDatabaseHelper provider. The store
   * returned by deepLinkPopupProvider comes from the app module; this component never runs this
   * injector on it by itself, so those fields are set only when inject(DismissedCampaignStore) is
   * called.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignStore>
      deepLinkPopupMembersInjector;

  /**
   * Cached UCSetDriverTip, used by DriverTipPresenter.
   */
  private Provider<UCSetDriverTip> uCSetDriverTipProvider;

  /**
   * Injector for DriverTipPresenter, built from session, basket, ProgressHandler and driver tip
   * providers.
   */
  private MembersInjector<DriverTipPresenter> driverTipPresenterMembersInjector;

  /**
   * Injector for RecommendedItemsPresenter: StoreDeliveryState, BasketState, Picasso, AppConfig2
   * and AppConfig.
   */
  private MembersInjector<RecommendedItemsPresenter> recommendedItemsPresenterMembersInjector;

  /**
   * DriverOrderStore singleton with no inputs; DriverActivity, every driver fragment injector, the
   * location updater and the driver use case injectors share it.
   */
  private Provider<com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore> driverSessionProvider;

  /**
   * DriverDetailsStore singleton with no inputs; DriverActivity, DriverOrderListFragment,
   * MyOrdersFragment and the messaging service take it.
   */
  private Provider<com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverDetailsStore>
      orderUpdateNotifierProvider;

  /**
   * Cached UCGetDriverOrders used by DriverActivity and DriverCashOwedFragment.
   */
  private Provider<UCGetDriverOrders> uCGetDriverOrdersProvider;

  /**
   * Injector for DriverActivity: base activity providers plus UserSession, driver stores, order
   * fetch and session restore.
   */
  private MembersInjector<DriverActivity> driverActivityMembersInjector;

  /**
   * Cached UCUpdateDriverLocation, taken by DriverLocationUpdater.
   */
  private Provider<UCUpdateDriverLocation> uCUpdateDriverLocationProvider;

  /**
   * Injector for DriverLocationUpdater: the location update use case and DriverOrderStore.
   */
  private MembersInjector<com.garrevio.whitelabel.youmesushistyling.location.DriverLocationUpdater>
      driverLocationUpdaterMembersInjector;

  /**
   * Cached UCUpdateDriverOrder shared by the unable-to-deliver, order list, details, notes and
   * age-proof fragments.
   */
  private Provider<UCUpdateDriverOrder> uCUpdateDriverOrderProvider;

  /**
   * Injector for DriverUnableToDeliverFragment.
   */
  private MembersInjector<DriverUnableToDeliverFragment> driverUnableToDeliverFragmentMembersInjector;

  /**
   * DriverLocationSubject singleton, assigned first in initialize because the WhitelabelApp
   * injector and several later injectors capture this field when they are created.
   */
  private Provider<com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject>
      driverLocationTrackerProvider;

  /**
   * Cached UCBasketRemoveLoyaltyPoints, taken by BasketFragment.
   */
  private Provider<UCBasketRemoveLoyaltyPoints> uCBasketRemoveLoyaltyPointsProvider;

  /**
   * Cached UCGetStoreTables, taken by BasketFragment.
   */
  private Provider<UCGetStoreTables> uCGetStoreTablesProvider;

  /**
   * Cached UCRevertToCurrentSubscription, taken by BasketFragment.
   */
  private Provider<UCRevertToCurrentSubscription> uCRevertToCurrentSubscriptionProvider;

  /**
   * Cached UCUpdateSubscription, taken by BasketFragment.
   */
  private Provider<UCUpdateSubscription> uCUpdateSubscriptionProvider;

  /**
   * Injector for BasketFragment, which has the widest set of basket, coupon, loyalty, store and
   * subscription use cases in this component.
   */
  private MembersInjector<BasketFragment> basketFragmentMembersInjector;

  /**
   * Cached UCCancelSubscription, taken by AccountFragment.
   */
  private Provider<UCCancelSubscription> uCCancelSubscriptionProvider;

  /**
   * Injector for AccountFragment: orders, member summary, subscription cancel, logout and session
   * providers.
   */
  private MembersInjector<AccountFragment> accountFragmentMembersInjector;

  /**
   * AddressStore singleton with no inputs; profile, address list, update address, delivery address
   * and UCGetMemberDeliveryAddresses share it.
   */
  private Provider<com.garrevio.whitelabel.models.addresses.AddressStore> addressRepositoryProvider;

  /**
   * Cached UCUpdateProfile, used by EditMemberProfileFragment.
   */
  private Provider<UCUpdateProfile> uCUpdateProfileProvider;

  /**
   * Cached UCGetMemberDeliveryAddresses, used by the profile, address list and delivery address
   * screens.
   */
  private Provider<UCGetMemberDeliveryAddresses> uCGetMemberDeliveryAddressesProvider;

  /**
   * Cached UCAddressLookUp, used by the profile, address, card, user-details and address finder
   * wiring.
   */
  private Provider<UCAddressLookUp> uCAddressLookUpProvider;

  /**
   * Cached UCDeleteUserAddress, used by the profile, address list and stored cards screens.
   */
  private Provider<UCDeleteUserAddress> uCDeleteUserAddressProvider;

  /**
   * Cached UCBasketSetAddress, used by the profile, update address, delivery address and
   * user-details screens.
   */
  private Provider<UCBasketSetAddress> uCBasketSetAddressProvider;

  /**
   * Injector for EditMemberProfileFragment.
   */
  private MembersInjector<EditMemberProfileFragment> editMemberProfileFragmentMembersInjector;

  /**
   * Injector for DeliveryAddressesListFragment, which also takes the BillingAddress provider.
   */
  private MembersInjector<DeliveryAddressesListFragment> deliveryAddressesListFragmentMembersInjector;

  /**
   * Cached UCGetStripeCustomer, used by both payment card screens.
   */
  private Provider<UCGetStripeCustomer> uCGetStripeCustomerProvider;

  /**
   * Cached UCGetRealexCards, used by both payment card screens.
   */
  private Provider<UCGetRealexCards> uCGetRealexCardsProvider;

  /**
   * Cached UCOrderVerifyPayment shared by the card selection, order time, card checkout and both
   * payment strategies.
   */
  private Provider<UCOrderVerifyPayment> uCOrderVerifyPaymentProvider;

  /**
   * Cached UCGetSquareCards, used by both payment card screens.
   */
  private Provider<UCGetSquareCards> uCGetSquareCardsProvider;

  /**
   * Injector for SelectPaymentCardFragment.
   */
  private MembersInjector<SelectPaymentCardFragment> selectPaymentCardFragmentMembersInjector;

  /**
   * Cached UCUpdateStripeSource shared by stored cards, Stripe card update, card checkout and both
   * payment strategies.
   */
  private Provider<UCUpdateStripeSource> uCUpdateStripeSourceProvider;

  /**
   * Cached UCUpdateStripePaymentMethod, used by the stored cards and Stripe card update screens.
   */
  private Provider<UCUpdateStripePaymentMethod> uCUpdateStripePaymentMethodProvider;

  /**
   * Cached UCRealexDeleteCard, used by StoredPaymentCardsFragment.
   */
  private Provider<UCRealexDeleteCard> uCRealexDeleteCardProvider;

  /**
   * Cached UCUpdateSubscriptionPaymentCard, used by StoredPaymentCardsFragment.
   */
  private Provider<UCUpdateSubscriptionPaymentCard> uCUpdateSubscriptionPaymentCardProvider;

  /**
   * Cached UCSquareAddCard, used by StoredPaymentCardsFragment.
   */
  private Provider<UCSquareAddCard> uCSquareAddCardProvider;

  /**
   * Cached UCSquareDeleteCard, used by StoredPaymentCardsFragment.
   */
  private Provider<UCSquareDeleteCard> uCSquareDeleteCardProvider;

  /**
   * Injector for SubscriptionHolidayPickerDialog: BusinessProfile and AppConfig2.
   */
  private MembersInjector<SubscriptionHolidayPickerDialog> subscriptionHolidayPickerDialogMembersInjector;

  /**
   * Cached UCRecordPopupDisplay, used by DeepLinkDialog and StoreReviewDialog.
   */
  private Provider<UCRecordPopupDisplay> uCRecordPopupDisplayProvider;

  /**
   * Injector for DeepLinkDialog.
   */
  private MembersInjector<DeepLinkDialog> deepLinkDialogMembersInjector;

  /**
   * Injector that fills a BusinessProfile with the UserSession provider. The BusinessProfile from
   * businessRepositoryProvider is made by the app module, and this component does not run the
   * injector on it, so its fields are set only when inject(BusinessProfile) is called.
   */
  private MembersInjector<com.garrevio.whitelabel.models.store.BusinessProfile>
      businessRepositoryMembersInjector;

  /**
   * F1HostFragmentViewModel provider left without DoubleCheck: every get() runs the factory again
   * and builds a new view model, while the order-type and find-store view models are cached.
   */
  private Provider<com.garrevio.whitelabel.activities.f1startactivity.fragments.hostfragment.F1HostFragmentViewModel>
      f1HostViewModelProvider;

  /**
   * Same provider object as f1HostViewModelProvider, retyped so it can sit in the Map<Class,
   * Provider<ViewModel>>.
   */
  private Provider<ViewModel> f1HostViewModelBindingProvider;

  /**
   * OrderTypeViewModel provider wrapped in DoubleCheck, so one view model instance lives as long
   * as the component.
   */
  private Provider<com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype.OrderTypeViewModel>
      f1LocationViewModelProvider;

  /**
   * The cached OrderTypeViewModel provider, retyped for the view model map.
   */
  private Provider<ViewModel> f1LocationViewModelBindingProvider;

  /**
   * FindStoreViewModel provider wrapped in DoubleCheck, giving one instance for the component's
   * life.
   */
  private Provider<com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore.FindStoreViewModel>
      f1StoresViewModelProvider;

  /**
   * The cached FindStoreViewModel provider, retyped for the view model map.
   */
  private Provider<ViewModel> f1StoresViewModelBindingProvider;

  /**
   * Provider of the class-keyed map of view model providers; it holds exactly three entries. The
   * map values are providers, so looking up a key does not by itself create a view model.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviderMapProvider;

  /**
   * ViewModelFactory singleton built from the map provider; ChooseStoreFragment receives it under
   * this concrete type.
   */
  private Provider<com.garrevio.whitelabel.helpers.ViewModelFactory> viewModelFactoryProvider;

  /**
   * The same ViewModelFactory object seen as ViewModelProvider.Factory; all other fragment
   * injectors that need a factory take this field.
   */
  private Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;

  /**
   * SearchCache singleton with no inputs; MenuFragment, MenuAdapter, MenuGridItemViewHolder and
   * UCGlobalSearch share it.
   */
  private Provider<com.garrevio.whitelabel.models.menu.SearchCache> searchRepositoryProvider;

  /**
   * Cached UCGlobalSearch, used by MenuFragment.
   */
  private Provider<UCGlobalSearch> uCGlobalSearchProvider;

  /**
   * Cached UCGetGlobalSearchDetails, used by MenuFragment.
   */
  private Provider<UCGetGlobalSearchDetails> uCGetGlobalSearchDetailsProvider;

  /**
   * Cached UCItemGetItem shared by MenuFragment, MenuCallbacks, ComplexItemFragment and
   * SteppedOptionsFragment.
   */
  private Provider<UCItemGetItem> uCItemGetItemProvider;

  /**
   * Cached UCBasketChangeItemQuantity shared by MenuFragment, MenuCallbacks and
   * ComplexItemFragment.
   */
  private Provider<UCBasketChangeItemQuantity> uCBasketChangeItemQuantityProvider;

  /**
   * Cached UCBasketChangeLineQuantity shared by MenuFragment, MenuCallbacks and BasketFragment.
   */
  private Provider<UCBasketChangeLineQuantity> uCBasketChangeLineQuantityProvider;

  /**
   * Cached UCBasketApplyCoupon shared by MenuFragment, MenuCallbacks and BasketFragment.
   */
  private Provider<UCBasketApplyCoupon> uCBasketApplyCouponProvider;

  /**
   * Injector for MenuFragment, the largest menu-side consumer of search, item and basket use
   * cases.
   */
  private MembersInjector<MenuFragment> menuFragmentMembersInjector;

  /**
   * Injector for MenuCallbacks.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.menu.MenuCallbacks>
      menuItemPresenterMembersInjector;

  /**
   * Cached UCBasketToggleSurcharge, used by BasketFragment.
   */
  private Provider<UCBasketToggleSurcharge> uCBasketToggleSurchargeProvider;

  /**
   * Cached UCBasketRemoveCoupon, used by BasketFragment.
   */
  private Provider<UCBasketRemoveCoupon> uCBasketRemoveCouponProvider;

  /**
   * Cached UCBasketRemoveRestrictedItems, used by BasketFragment.
   */
  private Provider<UCBasketRemoveRestrictedItems> uCBasketRemoveRestrictedItemsProvider;

  /**
   * Cached UCBasketRedeemLoyaltyPoints, used by BasketFragment and LoyaltyCirclesFragment.
   */
  private Provider<UCBasketRedeemLoyaltyPoints> uCBasketRedeemLoyaltyPointsProvider;

  /**
   * NetworkStateSubject singleton with no inputs; the app, activities, ConnectivityReceiver,
   * MenuFragment and the use case context all hold it, so it is assigned near the top of
   * initialize.
   */
  private Provider<NetworkStateSubject> appStateProvider;

  /**
   * Injector for GalleryImagesFragment: view model factory, GalleryHolder and Picasso.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.gallery.GalleryImagesFragment>
      galleryImagesFragmentMembersInjector;

  /**
   * Injector for OrderCompleteFragment, which also takes driver location and AppRepository
   * providers.
   */
  private MembersInjector<OrderCompleteFragment> orderCompleteFragmentMembersInjector;

  /**
   * Injector for LoginForAccountFragment, including the Facebook CallbackManager.
   */
  private MembersInjector<LoginForAccountFragment> loginForAccountFragmentMembersInjector;

  /**
   * Injector for ReferFriendInfoFragment.
   */
  private MembersInjector<ReferFriendInfoFragment> referFriendInfoFragmentMembersInjector;

  /**
   * Injector for PastOrderRepeatFragment: view model factory, OrdersState and AnalyticsLogger.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.pastorders.PastOrderRepeatFragment>
      orderHistoryFragmentMembersInjector;

  /**
   * Cached UCGetPastOrder, used by PastOrderDialog.
   */
  private Provider<UCGetPastOrder> uCGetPastOrderProvider;

  /**
   * Injector for PastOrderDialog.
   */
  private MembersInjector<PastOrderDialog> pastOrderDialogMembersInjector;

  /**
   * Cached UCMyOrdersRepeatOrder, used by PastOrderDetailsProvider.
   */
  private Provider<UCMyOrdersRepeatOrder> uCMyOrdersRepeatOrderProvider;

  /**
   * Injector for PastOrderDetailsProvider.
   */
  private MembersInjector<PastOrderDetailsProvider> pastOrderDetailsProviderMembersInjector;

  /**
   * Injector for CardPaymentCheckoutFragment.
   */
  private MembersInjector<CardPaymentCheckoutFragment> cardPaymentCheckoutFragmentMembersInjector;

  /**
   * Injector for RealexStrategy; it shares its first eight providers with the Stripe strategy and
   * adds UCRealexAddCard.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.stripe.RealexStrategy>
      realexPaymentHandlerMembersInjector;

  /**
   * Injector for StripeStrategy; same first eight providers as the Realex strategy, then
   * AppConfig.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.stripe.StripeStrategy>
      stripePaymentHandlerMembersInjector;

  /**
   * Injector for MapFragment.
   */
  private MembersInjector<MapFragment> mapFragmentMembersInjector;

  /**
   * Injector for ImageDetailActivity.ImageDetailFragment, needing only Picasso.
   */
  private MembersInjector<ImageDetailActivity.ImageDetailFragment> imageDetailFragmentMembersInjector;

  /**
   * Injector for MyOrdersFragment, which also takes driver location and driver detail providers.
   */
  private MembersInjector<MyOrdersFragment> myOrdersFragmentMembersInjector;

  /**
   * HolidaysSubject singleton with no inputs, assigned at the end of initialize2; the holidays
   * fragment and three holiday use case injectors take it, and all of those are built later.
   */
  private Provider<com.garrevio.whitelabel.models.subscription.HolidaysSubject>
      subscriptionRepositoryProvider;

  /**
   * Cached UCGetSubscriptionHolidays, used by SubscriptionHolidaysFragment.
   */
  private Provider<UCGetSubscriptionHolidays> uCGetSubscriptionHolidaysProvider;

  /**
   * Cached UCAddSubscriptionHoliday, used by SubscriptionHolidaysFragment.
   */
  private Provider<UCAddSubscriptionHoliday> uCAddSubscriptionHolidayProvider;

  /**
   * Cached UCDeleteSubscriptionHoliday, used by SubscriptionHolidaysFragment.
   */
  private Provider<UCDeleteSubscriptionHoliday> uCDeleteSubscriptionHolidayProvider;

  /**
   * Injector for SubscriptionHolidaysFragment, built in initialize3 after the holiday providers
   * exist.
   */
  private MembersInjector<SubscriptionHolidaysFragment> subscriptionHolidaysFragmentMembersInjector;

  /**
   * Injector for GenericPaymentFragment.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.realex.GenericPaymentFragment>
      orderStatusFragmentMembersInjector;

  /**
   * Injector that fills an AddressStore with the BillingAddress provider; the AddressStore from
   * addressRepositoryProvider gets these fields only through inject(AddressStore).
   */
  private MembersInjector<com.garrevio.whitelabel.models.addresses.AddressStore>
      addressRepositoryMembersInjector;

  /**
   * Injector for DateOfBirthStrategy: AppConfig2 and BusinessProfile.
   */
  private MembersInjector<DateOfBirthStrategy> dateOfBirthStrategyMembersInjector;

  /**
   * Injector for MenuAdapter.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.menu.MenuAdapter>
      menuItemViewHolderMembersInjector;

  /**
   * Injector for MenuGridItemViewHolder.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.menu.grid.MenuGridItemViewHolder>
      menuGridItemViewHolderMembersInjector;

  /**
   * Injector for QuantityButtonsStrategy: AppConfig2 and AppConfig.
   */
  private MembersInjector<QuantityButtonsStrategy> quantityButtonsStrategyMembersInjector;

  /**
   * Injector for StoredPaymentCardsFragment, the widest consumer of card use cases across Stripe,
   * Realex and Square.
   */
  private MembersInjector<StoredPaymentCardsFragment> storedPaymentCardsFragmentMembersInjector;

  /**
   * Cached UCCreateStripeSetupIntent, used by UpdateStripeCardFragment.
   */
  private Provider<UCCreateStripeSetupIntent> uCCreateStripeSetupIntentProvider;

  /**
   * Injector for UpdateStripeCardFragment.
   */
  private MembersInjector<UpdateStripeCardFragment> updateStripeCardFragmentMembersInjector;

  /**
   * Cached UCRealexAddCard, used by UpdateRealexCardFragment and RealexStrategy; it is assigned
   * before both.
   */
  private Provider<UCRealexAddCard> uCRealexAddCardProvider;

  /**
   * Injector for UpdateRealexCardFragment.
   */
  private MembersInjector<UpdateRealexCardFragment> updateRealexCardFragmentMembersInjector;

  /**
   * Injector for AddressFinderDialog: ProgressHandler, UCAddressLookUp and BusinessProfile.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.addresses.AddressFinderDialog>
      addressLookupPresenterMembersInjector;

  /**
   * Cached UCUpdateUserAddress, used by UpdateAddressFragment.
   */
  private Provider<UCUpdateUserAddress> uCUpdateUserAddressProvider;

  /**
   * Injector for UpdateAddressFragment.
   */
  private MembersInjector<UpdateAddressFragment> updateAddressFragmentMembersInjector;

  /**
   * Injector for LoyaltyCirclesFragment.
   */
  private MembersInjector<LoyaltyCirclesFragment> loyaltyCirclesFragmentMembersInjector;

  /**
   * Cached UCCreateSourceOrder, used by OrderTimeFragment.
   */
  private Provider<UCCreateSourceOrder> uCCreateSourceOrderProvider;

  /**
   * Injector for OrderTimeFragment.
   */
  private MembersInjector<OrderTimeFragment> orderTimeFragmentMembersInjector;

  /**
   * Cached UCGetStoreTimeSlots, used by OrderTimeHelper.
   */
  private Provider<UCGetStoreTimeSlots> uCGetStoreTimeSlotsProvider;

  /**
   * Injector for OrderTimeHelper.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimeHelper>
      timeSlotPickerMembersInjector;

  /**
   * Injector for StorePickerFragment.
   */
  private MembersInjector<StorePickerFragment> storePickerFragmentMembersInjector;

  /**
   * Injector for StorePickerFragmentForTable, which also takes UCBasketGet and UCUserSetLocation.
   */
  private MembersInjector<StorePickerFragmentForTable> storePickerFragmentForTableMembersInjector;

  /**
   * Injector for CuisinePickerFragment: BusinessProfile, AppConfig2 and StoreDeliveryState.
   */
  private MembersInjector<CuisinePickerFragment> cuisinePickerFragmentMembersInjector;

  /**
   * Injector for DeliveryAddressFragment, which takes the uncached AddressGeocoder provider.
   */
  private MembersInjector<DeliveryAddressFragment> deliveryAddressFragmentMembersInjector;

  /**
   * Injector for LoginForCheckoutFragment.
   */
  private MembersInjector<LoginForCheckoutFragment> loginForCheckoutFragmentMembersInjector;

  /**
   * Cached UCUserPasswordReset, used by ForgetPasswordFragment.
   */
  private Provider<UCUserPasswordReset> uCUserPasswordResetProvider;

  /**
   * Injector for ForgetPasswordFragment.
   */
  private MembersInjector<ForgetPasswordFragment> forgetPasswordFragmentMembersInjector;

  /**
   * Injector for UserDetailsFragment.
   */
  private MembersInjector<UserDetailsFragment> userDetailsFragmentMembersInjector;

  /**
   * Cached UCBasketRemoveLine, used by ComplexItemFragment.
   */
  private Provider<UCBasketRemoveLine> uCBasketRemoveLineProvider;

  /**
   * Injector for ComplexItemFragment.
   */
  private MembersInjector<ComplexItemFragment> complexItemFragmentMembersInjector;

  /**
   * Injector for SteppedOptionsFragment.
   */
  private MembersInjector<SteppedOptionsFragment> steppedOptionsFragmentMembersInjector;

  /**
   * Injector for AboutFragment.
   */
  private MembersInjector<AboutFragment> aboutFragmentMembersInjector;

  /**
   * Injector for GalleryCategoryFragment.
   */
  private MembersInjector<GalleryCategoryFragment> galleryCategoryFragmentMembersInjector;

  /**
   * Gson singleton from the network module; the Api, the use case context and DriverLocationDialog
   * all receive the same instance.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Injector for StyledHorizontalDivider, needing only AppStyle.
   */
  private MembersInjector<StyledHorizontalDivider> styledHorizontalDividerMembersInjector;

  /**
   * Injector for EditTextSimple.
   */
  private MembersInjector<EditTextSimple> editTextSimpleMembersInjector;

  /**
   * Injector for GrayToggleButton.
   */
  private MembersInjector<GrayToggleButton> grayToggleButtonMembersInjector;

  /**
   * Cached UCFacebookShare, used by FacebookShareButton.
   */
  private Provider<UCFacebookShare> uCFacebookShareProvider;

  /**
   * Injector for FacebookShareButton.
   */
  private MembersInjector<FacebookShareButton> facebookShareButtonMembersInjector;

  /**
   * Cached UCAppStyleGet; the UCAppStyleCheckUpdate injector receives it, so one use case instance
   * calls into another.
   */
  private Provider<UCAppStyleGet> uCAppStyleGetProvider;

  /**
   * Injector that fills UCAppStyleCheckUpdate, including the UCAppStyleGet provider.
   */
  private MembersInjector<UCAppStyleCheckUpdate> uCAppStyleCheckUpdateMembersInjector;

  /**
   * Injector for UCAppStyleGet: app, AppStyle and StyleDatabaseHelper.
   */
  private MembersInjector<UCAppStyleGet> uCAppStyleGetMembersInjector;

  /**
   * Injector for UCGetBusinessProfile, needing only BusinessProfile.
   */
  private MembersInjector<UCGetBusinessProfile> uCGetBusinessProfileMembersInjector;

  /**
   * Injector for UCRestoreSession.
   */
  private MembersInjector<UCRestoreSession> uCRestoreSessionMembersInjector;

  /**
   * Injector for UCItemGetCategories.
   */
  private MembersInjector<UCItemGetCategories> uCItemGetCategoriesMembersInjector;

  /**
   * Injector for UCItemGetItem.
   */
  private MembersInjector<UCItemGetItem> uCItemGetItemMembersInjector;

  /**
   * Injector for UCGlobalSearch.
   */
  private MembersInjector<UCGlobalSearch> uCGlobalSearchMembersInjector;

  /**
   * Injector for UCGetGlobalSearchDetails.
   */
  private MembersInjector<UCGetGlobalSearchDetails> uCGetGlobalSearchDetailsMembersInjector;

  /**
   * Injector for UCBasketApplyCoupon.
   */
  private MembersInjector<UCBasketApplyCoupon> uCBasketApplyCouponMembersInjector;

  /**
   * Injector for UCBasketChangeLineQuantity.
   */
  private MembersInjector<UCBasketChangeLineQuantity> uCBasketChangeLineQuantityMembersInjector;

  /**
   * Injector for UCBasketToggleSurcharge, needing only BasketState.
   */
  private MembersInjector<UCBasketToggleSurcharge> uCBasketToggleSurchargeMembersInjector;

  /**
   * Injector for UCBasketSetAddress.
   */
  private MembersInjector<UCBasketSetAddress> uCBasketSetAddressMembersInjector;

  /**
   * Injector for UCBasketRemoveRestrictedItems, needing only BasketState.
   */
  private MembersInjector<UCBasketRemoveRestrictedItems> uCBasketRemoveRestrictedItemsMembersInjector;

  /**
   * Injector for UCBasketRemoveLine.
   */
  private MembersInjector<UCBasketRemoveLine> uCBasketRemoveLineMembersInjector;

  /**
   * Injector for UCBasketChangeItemQuantity.
   */
  private MembersInjector<UCBasketChangeItemQuantity> uCBasketChangeItemQuantityMembersInjector;

  /**
   * Injector for UCBasketRedeemLoyaltyPoints, needing only BasketState.
   */
  private MembersInjector<UCBasketRedeemLoyaltyPoints> uCBasketRedeemLoyaltyPointsMembersInjector;

  /**
   * Injector for UCBasketRemoveCoupon, needing only BasketState.
   */
  private MembersInjector<UCBasketRemoveCoupon> uCBasketRemoveCouponMembersInjector;

  /**
   * Injector for UCBasketGet, needing only BasketState.
   */
  private MembersInjector<UCBasketGet> uCBasketGetMembersInjector;

  /**
   * Injector for UCBasketRemoveLoyaltyPoints, needing only BasketState.
   */
  private MembersInjector<UCBasketRemoveLoyaltyPoints> uCBasketRemoveLoyaltyPointsMembersInjector;

  /**
   * Injector for UCBasketClear, needing only BasketState.
   */
  private MembersInjector<UCBasketClear> uCBasketClearMembersInjector;

  /**
   * Injector for PastOrderOptionsDialog, needing only BusinessProfile.
   */
  private MembersInjector<PastOrderOptionsDialog> pastOrderOptionsDialogMembersInjector;

  /**
   * Injector for DriverLocationDialog, which also takes Gson.
   */
  private MembersInjector<DriverLocationDialog> driverLocationDialogMembersInjector;

  /**
   * Injector for DriverEnRouteWarningDialog, needing only BusinessProfile.
   */
  private MembersInjector<DriverEnRouteWarningDialog> driverEnRouteWarningDialogMembersInjector;

  /**
   * Injector that fills a DriverLocationSubject with the app, BusinessProfile and activity
   * registry providers. The cached DriverLocationSubject is made by the app module alone, so these
   * fields are set only through inject(DriverLocationSubject).
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject>
      driverLocationTrackerMembersInjector;

  /**
   * Injector for SearchResultsAdapter: Picasso, AppStyle and AppConfig2.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.menu.searchresults.SearchResultsAdapter>
      searchResultViewHolderMembersInjector;

  /**
   * Injector for StoreReviewDialog.
   */
  private MembersInjector<StoreReviewDialog> storeReviewDialogMembersInjector;

  /**
   * Injector for StoreAdapter.
   */
  private MembersInjector<StoreAdapter> storeAdapterMembersInjector;

  /**
   * Injector for StoreAdapterForTable, built from the same four providers as StoreAdapter.
   */
  private MembersInjector<StoreAdapterForTable> storeAdapterForTableMembersInjector;

  /**
   * Injector for SurchargesAdapter.
   */
  private MembersInjector<SurchargesAdapter> surchargesAdapterMembersInjector;

  /**
   * Injector for DiscountsAdapter, same five providers as SurchargesAdapter.
   */
  private MembersInjector<DiscountsAdapter> discountsAdapterMembersInjector;

  /**
   * Injector for PastOrderDiscountsAdapter, same five providers as the basket adapters.
   */
  private MembersInjector<PastOrderDiscountsAdapter> pastOrderDiscountsAdapterMembersInjector;

  /**
   * Cached UCUserSendPasswordResetCode, used by PasswordResetHelper.
   */
  private Provider<UCUserSendPasswordResetCode> uCUserSendPasswordResetCodeProvider;

  /**
   * Injector for PasswordResetHelper.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.PasswordResetHelper>
      passwordResetCodeSenderMembersInjector;

  /**
   * Injector for StoreAdapter.StoreHolderWithLogo, which also takes the app and AppConfig
   * providers.
   */
  private MembersInjector<StoreAdapter.StoreHolderWithLogo> storeHolderWithLogoMembersInjector;

  /**
   * Injector for StoreAdapterForTable.StoreHolderForTable: Picasso and BusinessProfile.
   */
  private MembersInjector<StoreAdapterForTable.StoreHolderForTable> storeHolderForTableMembersInjector;

  /**
   * Injector for LoyaltyCircleBuilder: BusinessProfile and StoreDeliveryState.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.loyalty.LoyaltyCircleBuilder>
      loyaltyCircleViewMembersInjector;

  /**
   * Injector for ToolbarForDialogHelper.
   */
  private MembersInjector<ToolbarForDialogHelper> toolbarForDialogHelperMembersInjector;

  /**
   * Injector for TextViewStyled.
   */
  private MembersInjector<TextViewStyled> textViewStyledMembersInjector;

  /**
   * Injector for TextViewTwoLabels, same providers in the same order as TextViewStyled.
   */
  private MembersInjector<TextViewTwoLabels> textViewTwoLabelsMembersInjector;

  /**
   * Injector for AutofitTextViewStyled, same providers as TextViewStyled.
   */
  private MembersInjector<AutofitTextViewStyled> autofitTextViewStyledMembersInjector;

  /**
   * Injector for CustomToggleButton: BrewdogStyle and AppConfig.
   */
  private MembersInjector<CustomToggleButton> customToggleButtonMembersInjector;

  /**
   * Injector for TintableImageView, needing only AppStyle.
   */
  private MembersInjector<TintableImageView> tintableImageViewMembersInjector;

  /**
   * Injector for StyledButton.
   */
  private MembersInjector<StyledButton> styledButtonMembersInjector;

  /**
   * Injector for StyledCheckBox, same providers as StyledButton.
   */
  private MembersInjector<StyledCheckBox> styledCheckBoxMembersInjector;

  /**
   * Injector for ImageViewStyled.
   */
  private MembersInjector<ImageViewStyled> imageViewStyledMembersInjector;

  /**
   * Injector for QuantityButtonStyled, needing only AppConfig2.
   */
  private MembersInjector<QuantityButtonStyled> quantityButtonStyledMembersInjector;

  /**
   * Supplies the WhitelabelApp from the app module; many singletons that need the application
   * (HTTP client, preferences, Picasso, styling, analytics) are built from this provider.
   */
  private Provider<WhitelabelApp> whitelabelAppProvider;

  /**
   * Injector for UCGetNotificationAction.
   */
  private MembersInjector<UCGetNotificationAction> uCGetNotificationActionMembersInjector;

  /**
   * Injector for UCRecordPopupDisplay, needing only UserSession.
   */
  private MembersInjector<UCRecordPopupDisplay> uCRecordPopupDisplayMembersInjector;

  /**
   * Injector for UCGetLocationMatchingCampaign.
   */
  private MembersInjector<UCGetLocationMatchingCampaign> uCGetLocationMatchingCampaignMembersInjector;

  /**
   * Injector for UCSubmitStoreReview, needing only UserSession.
   */
  private MembersInjector<UCSubmitStoreReview> uCSubmitStoreReviewMembersInjector;

  /**
   * Injector for GridAddersHolder: BusinessProfile and StoreDeliveryState.
   */
  private MembersInjector<GridAddersHolder> gridAddersHolderMembersInjector;

  /**
   * Injector for SingleInstanceViewHolder, same two providers as GridAddersHolder.
   */
  private MembersInjector<SingleInstanceViewHolder> singleInstanceViewHolderMembersInjector;

  /**
   * Injector for SteppedOptionsInstanceViewHolder, same two providers.
   */
  private MembersInjector<SteppedOptionsInstanceViewHolder> steppedOptionsInstanceViewHolderMembersInjector;

  /**
   * Injector for GridCheckboxHolder, which adds AppConfig2.
   */
  private MembersInjector<GridCheckboxHolder> gridCheckboxHolderMembersInjector;

  /**
   * Injector for MultiInstanceValueHolder: BusinessProfile and StoreDeliveryState.
   */
  private MembersInjector<MultiInstanceValueHolder> multiInstanceValueHolderMembersInjector;

  /**
   * Injector for BasketItemVH.
   */
  private MembersInjector<BasketItemVH> basketItemVHMembersInjector;

  /**
   * Injector for BasketMissedDiscountVH, same four providers as BasketItemVH.
   */
  private MembersInjector<BasketMissedDiscountVH> basketMissedDiscountVHMembersInjector;

  /**
   * Injector for CartQuantityViewHolder.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.menu.CartQuantityViewHolder>
      menuCategoryViewHolderMembersInjector;

  /**
   * Injector for CartItemViewHolder.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.menu.CartItemViewHolder>
      menuBannerViewHolderMembersInjector;

  /**
   * Injector for PastOrderLineViewHolder.
   */
  private MembersInjector<PastOrderLineViewHolder> pastOrderLineViewHolderMembersInjector;

  /**
   * Injector for PastOrderViewHolder.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.pastorders.PastOrderViewHolder>
      pastOrderSurchargeViewHolderMembersInjector;

  /**
   * Injector for UCGetMemberDeliveryAddresses: AddressStore and UserSession.
   */
  private MembersInjector<UCGetMemberDeliveryAddresses> uCGetMemberDeliveryAddressesMembersInjector;

  /**
   * Injector for UCAddressLookUp, needing only BusinessProfile.
   */
  private MembersInjector<UCAddressLookUp> uCAddressLookUpMembersInjector;

  /**
   * Injector for UCUpdateUserAddress, needing only BusinessProfile.
   */
  private MembersInjector<UCUpdateUserAddress> uCUpdateUserAddressMembersInjector;

  /**
   * Injector for UCDeleteUserAddress, needing only BusinessProfile.
   */
  private MembersInjector<UCDeleteUserAddress> uCDeleteUserAddressMembersInjector;

  /**
   * Injector for UCUserGetMemberSummary.
   */
  private MembersInjector<UCUserGetMemberSummary> uCUserGetMemberSummaryMembersInjector;

  /**
   * Injector for UCGetStoreTimeSlots.
   */
  private MembersInjector<UCGetStoreTimeSlots> uCGetStoreTimeSlotsMembersInjector;

  /**
   * Injector for UCGetStoreTables.
   */
  private MembersInjector<UCGetStoreTables> uCGetStoreTablesMembersInjector;

  /**
   * Injector for UCGetSubscriptionHolidays, needing only HolidaysSubject.
   */
  private MembersInjector<UCGetSubscriptionHolidays> uCGetSubscriptionHolidaysMembersInjector;

  /**
   * Injector for UCAddSubscriptionHoliday, needing only HolidaysSubject.
   */
  private MembersInjector<UCAddSubscriptionHoliday> uCAddSubscriptionHolidayMembersInjector;

  /**
   * Injector for UCDeleteSubscriptionHoliday, needing only HolidaysSubject.
   */
  private MembersInjector<UCDeleteSubscriptionHoliday> uCDeleteSubscriptionHolidayMembersInjector;

  /**
   * Injector for UCGetStripeCustomer, needing only StoreDeliveryState.
   */
  private MembersInjector<UCGetStripeCustomer> uCGetStripeCustomerMembersInjector;

  /**
   * Injector for UCRevertToCurrentSubscription, needing only BasketState.
   */
  private MembersInjector<UCRevertToCurrentSubscription> uCRevertToCurrentSubscriptionMembersInjector;

  /**
   * Injector for UCCancelSubscription, needing only BasketState.
   */
  private MembersInjector<UCCancelSubscription> uCCancelSubscriptionMembersInjector;

  /**
   * Injector for UCUpdateSubscription, needing only BasketState.
   */
  private MembersInjector<UCUpdateSubscription> uCUpdateSubscriptionMembersInjector;

  /**
   * Injector for UCSetDriverTip: SessionStore and BasketState.
   */
  private MembersInjector<UCSetDriverTip> uCSetDriverTipMembersInjector;

  /**
   * Injector for UCUserLogin.
   */
  private MembersInjector<UCUserLogin> uCUserLoginMembersInjector;

  /**
   * Injector for UCUserLogout.
   */
  private MembersInjector<UCUserLogout> uCUserLogoutMembersInjector;

  /**
   * Injector for UCUserPasswordReset.
   */
  private MembersInjector<UCUserPasswordReset> uCUserPasswordResetMembersInjector;

  /**
   * Injector for UCUpdateProfile.
   */
  private MembersInjector<UCUpdateProfile> uCUpdateProfileMembersInjector;

  /**
   * Injector for UCUserSendPasswordResetCode.
   */
  private MembersInjector<UCUserSendPasswordResetCode> uCUserSendPasswordResetCodeMembersInjector;

  /**
   * Injector for UCUserRegisterFCM.
   */
  private MembersInjector<UCUserRegisterFCM> uCUserRegisterFCMMembersInjector;

  /**
   * Injector for UCUserSetLocation, which also takes DismissedCampaignStore.
   */
  private MembersInjector<UCUserSetLocation> uCUserSetLocationMembersInjector;

  /**
   * Injector for UCUserResolveFulfilment, which holds the UCUserChangeSelectedStore provider.
   */
  private MembersInjector<com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment>
      uCUserUpdateStoresMembersInjector;

  /**
   * Injector for UCUserChangeSelectedStore.
   */
  private MembersInjector<UCUserChangeSelectedStore> uCUserChangeSelectedStoreMembersInjector;

  /**
   * Injector for UCRequestVerificationCode.
   */
  private MembersInjector<UCRequestVerificationCode> uCRequestVerificationCodeMembersInjector;

  /**
   * Injector for UCCheckMobileVerificationCode, which also takes MemberSummarySubject.
   */
  private MembersInjector<UCCheckMobileVerificationCode> uCCheckMobileVerificationCodeMembersInjector;

  /**
   * Injector for UCOrderCreate: UserSession, OrdersState, BasketState and StoreDeliveryState.
   */
  private MembersInjector<UCOrderCreate> uCOrderCreateMembersInjector;

  /**
   * Injector for UCCreateSourceOrder.
   */
  private MembersInjector<UCCreateSourceOrder> uCCreateSourceOrderMembersInjector;

  /**
   * Injector for UCOrderVerifyPayment.
   */
  private MembersInjector<UCOrderVerifyPayment> uCOrderVerifyPaymentMembersInjector;

  /**
   * Injector for UCMyOrdersGet, needing only OrdersState.
   */
  private MembersInjector<UCMyOrdersGet> uCMyOrdersGetMembersInjector;

  /**
   * Injector for UCGetPastOrder, needing only OrdersState.
   */
  private MembersInjector<UCGetPastOrder> uCGetPastOrderMembersInjector;

  /**
   * Injector for UCMyOrdersRepeatOrder.
   */
  private MembersInjector<UCMyOrdersRepeatOrder> uCMyOrdersRepeatOrderMembersInjector;

  /**
   * Injector for UCGetDriverLocationForOrder: OrdersState and DriverLocationSubject.
   */
  private MembersInjector<UCGetDriverLocationForOrder> uCGetDriverLocationForOrderMembersInjector;

  /**
   * Injector for UCGetHelpSlides, needing only BusinessProfile.
   */
  private MembersInjector<UCGetHelpSlides> uCGetHelpSlidesMembersInjector;

  /**
   * Injector for UCGalleryGet.
   */
  private MembersInjector<UCGalleryGet> uCGalleryGetMembersInjector;

  /**
   * Injector for UCBeaconUpdate: BusinessProfile and StoreDeliveryState.
   */
  private MembersInjector<UCBeaconUpdate> uCBeaconUpdateMembersInjector;

  /**
   * Injector for UCComingSoonSubmission, needing only the app provider.
   */
  private MembersInjector<UCComingSoonSubmission> uCComingSoonSubmissionMembersInjector;

  /**
   * OkHttpClient singleton from the network module, built from the app provider; both the Api and
   * Picasso receive this provider.
   */
  private Provider<okhttp3.OkHttpClient> httpClientProvider;

  /**
   * PaymentMethodsSubject singleton with no inputs, assigned in initialize4 just before the three
   * Stripe use case injectors that take it.
   */
  private Provider<com.garrevio.whitelabel.models.payment.PaymentMethodsSubject> stripeRepositoryProvider;

  /**
   * Injector for UCUpdateStripeSource.
   */
  private MembersInjector<UCUpdateStripeSource> uCUpdateStripeSourceMembersInjector;

  /**
   * Injector for UCUpdateStripePaymentMethod.
   */
  private MembersInjector<UCUpdateStripePaymentMethod> uCUpdateStripePaymentMethodMembersInjector;

  /**
   * Injector for UCCreateStripeSetupIntent, which also takes AppConfig.
   */
  private MembersInjector<UCCreateStripeSetupIntent> uCCreateStripeSetupIntentMembersInjector;

  /**
   * Injector for UCGetRealexCards, needing only StoreDeliveryState.
   */
  private MembersInjector<UCGetRealexCards> uCGetRealexCardsMembersInjector;

  /**
   * Injector for UCRealexDeleteCard, needing only StoreDeliveryState.
   */
  private MembersInjector<UCRealexDeleteCard> uCRealexDeleteCardMembersInjector;

  /**
   * Injector for UCRealexAddCard, needing only StoreDeliveryState.
   */
  private MembersInjector<UCRealexAddCard> uCRealexAddCardMembersInjector;

  /**
   * Injector for UCUpdateSubscriptionPaymentCard, needing only StoreDeliveryState.
   */
  private MembersInjector<UCUpdateSubscriptionPaymentCard> uCUpdateSubscriptionPaymentCardMembersInjector;

  /**
   * Injector for UCGetSquareCards, needing only StoreDeliveryState.
   */
  private MembersInjector<UCGetSquareCards> uCGetSquareCardsMembersInjector;

  /**
   * Injector for UCSquareDeleteCard, needing only StoreDeliveryState.
   */
  private MembersInjector<UCSquareDeleteCard> uCSquareDeleteCardMembersInjector;

  /**
   * Injector for UCSquareAddCard, needing only StoreDeliveryState.
   */
  private MembersInjector<UCSquareAddCard> uCSquareAddCardMembersInjector;

  /**
   * Injector for UCGetDriverOrders: UserSession and DriverOrderStore.
   */
  private MembersInjector<UCGetDriverOrders> uCGetDriverOrdersMembersInjector;

  /**
   * Injector for UCUpdateDriverLocation, same two providers.
   */
  private MembersInjector<UCUpdateDriverLocation> uCUpdateDriverLocationMembersInjector;

  /**
   * Injector for UCUpdateDriverOrder, same two providers.
   */
  private MembersInjector<UCUpdateDriverOrder> uCUpdateDriverOrderMembersInjector;

  /**
   * CheckoutStatusStore singleton with no inputs, assigned in initialize4 right before the
   * UCGetOrderCheckoutStatus injector that takes it.
   */
  private Provider<com.garrevio.whitelabel.youmesushistyling.driverorders.CheckoutStatusStore>
      checkoutStatusStoreProvider;

  /**
   * Injector for UCGetOrderCheckoutStatus: BusinessProfile and CheckoutStatusStore.
   */
  private MembersInjector<UCGetOrderCheckoutStatus> uCGetOrderCheckoutStatusMembersInjector;

  /**
   * Injector for F1HostFragment.
   */
  private MembersInjector<F1HostFragment> f1HostFragmentMembersInjector;

  /**
   * Injector for OrderTypeFragment.
   */
  private MembersInjector<com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype.OrderTypeFragment>
      f1LocationFragmentMembersInjector;

  /**
   * Injector for ChooseStoreFragment; it takes viewModelFactoryProvider directly, which yields the
   * same object the other fragments get through the retyped field.
   */
  private MembersInjector<com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore.ChooseStoreFragment>
      f1StoresFragmentMembersInjector;

  /**
   * Injector for BaseTabFragment, needing only the view model factory.
   */
  private MembersInjector<com.garrevio.whitelabel.fragments.BaseTabFragment> viewModelFragmentMembersInjector;

  /**
   * AppConfig singleton built from the app provider; the Api, the use case context, BasketState
   * and many screens depend on it.
   */
  private Provider<com.garrevio.whitelabel.AppConfig> appResourcesProvider;

  /**
   * Api singleton from the network module, built from Gson, OkHttpClient and AppConfig; it reaches
   * use cases through the use case context.
   */
  private Provider<Api> apiProvider;

  /**
   * Activity registry singleton with no inputs; the activity() accessors return it and the base
   * activity injector fills activities from it.
   */
  private Provider<com.garrevio.whitelabel.core.ActivityListenerRegistry<WhitelabelActivity>> activityHolderProvider;

  /**
   * SharedPreferences singleton built from the app provider; SessionStore, UserSession and the F1
   * host view model are built on it.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * SessionStore singleton built from SharedPreferences; the use case context and several basket
   * use cases take it.
   */
  private Provider<SessionStore> appPreferencesProvider;

  /**
   * ConnectivityManager singleton from the app module, which receives no other provider here.
   */
  private Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * Bundles NetworkStateSubject, Api, Gson, the activity registry, AppConfig, SessionStore and
   * ConnectivityManager into one cached context; every UseCaseModule factory in this component is
   * created from it.
   */
  private Provider<com.garrevio.whitelabel.logic.usecases.UseCaseDependencies> useCaseContextProvider;

  /**
   * Cached UCGetDriverLocationForOrder, the first use case built; the app, MainActivity, start-up,
   * messaging, order and driver location screens share it.
   */
  private Provider<UCGetDriverLocationForOrder> uCGetDriverLocationForOrderProvider;

  /**
   * Injector behind inject(WhitelabelApp): NetworkStateSubject, DriverLocationSubject and
   * UCGetDriverLocationForOrder.
   */
  private MembersInjector<WhitelabelApp> whitelabelAppMembersInjector;

  /**
   * ProgressHandler singleton built from the app provider; most activity and screen injectors take
   * it.
   */
  private Provider<com.garrevio.whitelabel.progress.ProgressHandler> eventTrackerProvider;

  /**
   * Facebook CallbackManager singleton with no inputs; the activities, the login fragments and
   * FacebookShareButton share one instance.
   */
  private Provider<com.facebook.CallbackManager> facebookProvider;

  /**
   * Injector behind inject(WhitelabelActivity), holding only the four base activity providers.
   */
  private MembersInjector<WhitelabelActivity> baseActivityMembersInjector;

  /**
   * Picasso singleton built from the app and the shared OkHttpClient provider.
   */
  private Provider<com.squareup.picasso.Picasso> imageLoaderProvider;

  /**
   * AppStyle singleton with no inputs; styling singletons, views and many screens take it, and
   * appStyle() returns it.
   */
  private Provider<com.garrevio.whitelabel.models.appstyle.AppStyle> appStyleProvider;

  /**
   * AppConfig2 singleton built from the app and AppStyle providers.
   */
  private Provider<com.garrevio.whitelabel.AppConfig2> styleHelperProvider;

  /**
   * BusinessProfile singleton with no inputs; it is the most widely shared provider here and
   * businessRepository() returns it.
   */
  private Provider<com.garrevio.whitelabel.models.store.BusinessProfile> businessRepositoryProvider;

  /**
   * UserSession singleton built from SharedPreferences.
   */
  private Provider<com.garrevio.whitelabel.models.location.UserSession> userPreferencesProvider;

  /**
   * StoreDeliveryState singleton with no inputs; userSession() returns it.
   */
  private Provider<com.garrevio.whitelabel.models.location.StoreDeliveryState> userSessionProvider;

  /**
   * BillingAddress singleton with no inputs; BasketState and the checkout screens and user use
   * cases take it.
   */
  private Provider<com.garrevio.whitelabel.models.basket.BillingAddress> checkoutDetailsProvider;

  /**
   * BasketState singleton built from BillingAddress, StoreDeliveryState and AppConfig; nearly
   * every basket and menu consumer shares this one object.
   */
  private Provider<com.garrevio.whitelabel.models.basket.BasketState> basketProvider;

  /**
   * Private, so Builder.build() is the only way to make a component; it runs all wiring before
   * returning, leaving no field unset.
   */
  private DaggerAppComponent(Builder builder) {
    // Java assertions run only when enabled, so normally this check does nothing; build() always
    // passes its own builder.
    assert builder != null;
    // The four passes must run in this order: later passes read fields set by earlier ones
    // (initialize3 uses HolidaysSubject from initialize2, initialize4 uses AddressStore from
    // initialize2), and a field read too early would be passed along as null.
    initialize(builder);
    initialize2(builder);
    initialize3(builder);
    initialize4(builder);
  }

  /**
   * Static entry point; returns a fresh Builder whose modules are all unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First wiring pass. It builds the core singletons (network, preferences, app state, use case
   * context, session and basket) that every later pass reads, then the app, activity, start-up,
   * deep-link, driver and login injectors.
   */
  private void initialize(final Builder builder) {
    // Assigned first because the WhitelabelApp injector, MainActivity, start-up and messaging
    // wiring below all capture this field when they are created.
    this.driverLocationTrackerProvider =
        DoubleCheck.provider(AppModule_ProvideDriverLocationTrackerFactory.create(builder.appModule));
    // NetworkStateSubject is needed by the use case context and the base activity injector, so it
    // precedes both.
    this.appStateProvider = DoubleCheck.provider(AppModule_ProvideAppStateFactory.create(builder.appModule));
    // Gson comes before the Api and the use case context, both of which take it.
    this.gsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));
    // The application instance feeds the HTTP client, AppConfig, SharedPreferences and the other
    // app-bound singletons that follow.
    this.whitelabelAppProvider =
        DoubleCheck.provider(AppModule_ProvideWhitelabelAppFactory.create(builder.appModule));
    // The OkHttpClient needs the app provider; DoubleCheck means the Api and Picasso later share
    // one client object.
    this.httpClientProvider =
        DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(builder.networkModule, whitelabelAppProvider));
    // AppConfig must exist before the Api, which takes it as its third input.
    this.appResourcesProvider =
        DoubleCheck.provider(AppModule_ProvideAppResourcesFactory.create(builder.appModule, whitelabelAppProvider));
    // Only after Gson, OkHttpClient and AppConfig are set can the Api be wired; the DoubleCheck
    // wrapper builds it on first get(), not here.
    this.apiProvider =
        DoubleCheck.provider(NetworkModule_ProvideApiFactory.create(builder.networkModule, gsonProvider,
            httpClientProvider, appResourcesProvider));
    // The activity registry has no inputs and is needed by the use case context and the activity
    // injectors.
    this.activityHolderProvider =
        DoubleCheck.provider(AppModule_ProvideActivityHolderFactory.create(builder.appModule));
    // SharedPreferences must precede SessionStore and UserSession, which are built from it.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule, whitelabelAppProvider));
    // SessionStore wraps the SharedPreferences provider and is one of the seven use case context
    // inputs.
    this.appPreferencesProvider =
        DoubleCheck.provider(AppModule_ProvideAppPreferencesFactory.create(builder.appModule, sharedPreferencesProvider));
    // ConnectivityManager completes the inputs to the use case context.
    this.connectivityManagerProvider =
        DoubleCheck.provider(AppModule_ProvideConnectivityManagerFactory.create(builder.appModule));
    // Every input here is already assigned; from this point each use case factory can be wired
    // with this context and the use case module.
    this.useCaseContextProvider =
        DoubleCheck.provider(AppModule_ProvideUseCaseContextFactory.create(builder.appModule, appStateProvider,
            apiProvider, gsonProvider, activityHolderProvider, appResourcesProvider, appPreferencesProvider,
            connectivityManagerProvider));
    // Use case pattern used throughout: the factory takes the module and the context, and
    // DoubleCheck caches the result, so this use case is built at most once per component.
    this.uCGetDriverLocationForOrderProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGetDriverLocationForOrderFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    // Creating the injector does not touch the app; inject(WhitelabelApp) later runs it against
    // the real application object.
    this.whitelabelAppMembersInjector =
        com.garrevio.whitelabel.WhitelabelApp_MembersInjector.create(driverLocationTrackerProvider, appStateProvider,
            uCGetDriverLocationForOrderProvider);
    // ProgressHandler is built from the app provider and is the first argument of most activity
    // injectors.
    this.eventTrackerProvider =
        DoubleCheck.provider(AppModule_ProvideEventTrackerFactory.create(builder.appModule, whitelabelAppProvider));
    // The Facebook CallbackManager has no inputs and is shared by activities and login screens.
    this.facebookProvider = DoubleCheck.provider(AppModule_ProvideFacebookFactory.create(builder.appModule));
    // Base activity injector with the four providers every activity injector in this component
    // starts with.
    this.baseActivityMembersInjector =
        com.garrevio.whitelabel.activities.ActivityMembersInjector.create(eventTrackerProvider,
            activityHolderProvider, appStateProvider, facebookProvider);
    // Picasso is wired from the app and the same OkHttpClient provider the Api uses.
    this.imageLoaderProvider =
        DoubleCheck.provider(NetworkModule_ProvideImageLoaderFactory.create(builder.networkModule,
            whitelabelAppProvider, httpClientProvider));
    // AppStyle has no inputs and must precede AppConfig2.
    this.appStyleProvider = DoubleCheck.provider(AppModule_ProvideAppStyleFactory.create(builder.appModule));
    // AppConfig2 combines the app and AppStyle providers.
    this.styleHelperProvider =
        DoubleCheck.provider(AppModule_ProvideStyleHelperFactory.create(builder.appModule, whitelabelAppProvider,
            appStyleProvider));
    // BusinessProfile has no inputs; almost every injector after this point takes it.
    this.businessRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideBusinessRepositoryFactory.create(builder.appModule));
    // UserSession is built from SharedPreferences, assigned above.
    this.userPreferencesProvider =
        DoubleCheck.provider(AppModule_ProvideUserPreferencesFactory.create(builder.appModule, sharedPreferencesProvider));
    // StoreDeliveryState must precede BasketState, which takes it.
    this.userSessionProvider = DoubleCheck.provider(AppModule_ProvideUserSessionFactory.create(builder.appModule));
    // BillingAddress must precede BasketState, which takes it first.
    this.checkoutDetailsProvider =
        DoubleCheck.provider(AppModule_ProvideCheckoutDetailsFactory.create(builder.appModule));
    // BasketState depends on BillingAddress, StoreDeliveryState and AppConfig, all assigned above;
    // reordering these lines would hand it a null provider.
    this.basketProvider =
        DoubleCheck.provider(AppModule_ProvideBasketFactory.create(builder.appModule, checkoutDetailsProvider,
            userSessionProvider, appResourcesProvider));
    // ImageUrlBuilder singleton, required by MainActivity's injector below.
    this.menuRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideMenuRepositoryFactory.create(builder.appModule));
    // AppRepository singleton, required by MainActivity's injector below.
    this.appConfigProvider = DoubleCheck.provider(AppModule_ProvideAppConfigFactory.create(builder.appModule));
    // The use cases from here down to UCMyOrdersGet are all MainActivity inputs and must be set
    // before its injector.
    this.uCGetBusinessProfileProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGetBusinessProfileFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCUserSetLocationProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUserSetLocationFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCBasketClearProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCBasketClearFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCBasketGetProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCBasketGetFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCUserRegisterFCMProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUserRegisterFCMFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCUserGetMemberSummaryProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUserGetMemberSummaryFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    // MemberSummarySubject, another MainActivity input.
    this.memberRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideMemberRepositoryFactory.create(builder.appModule));
    // BasketRepository, another MainActivity input.
    this.campaignRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideCampaignRepositoryFactory.create(builder.appModule));
    this.uCMyOrdersGetProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCMyOrdersGetFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    // OrdersState is the last MainActivity input to be assigned.
    this.orderRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideOrderRepositoryFactory.create(builder.appModule));
    // MainActivity's injector takes the base activity providers first, then the rest; it captures
    // each field's current value, so every provider listed must already be assigned.
    this.mainActivityMembersInjector =
        com.garrevio.whitelabel.activities.MainActivity_MembersInjector.create(eventTrackerProvider,
            activityHolderProvider, appStateProvider, facebookProvider, imageLoaderProvider, appStyleProvider,
            styleHelperProvider, businessRepositoryProvider, userPreferencesProvider, userSessionProvider,
            basketProvider, menuRepositoryProvider, appResourcesProvider, appConfigProvider,
            uCGetBusinessProfileProvider, uCUserSetLocationProvider, uCBasketClearProvider, uCBasketGetProvider,
            uCGetDriverLocationForOrderProvider, uCUserRegisterFCMProvider, uCUserGetMemberSummaryProvider,
            memberRepositoryProvider, campaignRepositoryProvider, uCMyOrdersGetProvider, orderRepositoryProvider,
            driverLocationTrackerProvider);
    // AnalyticsLogger needs the app and BusinessProfile, both set; StartActivity's injector below
    // is its first consumer.
    this.navigatorProvider =
        DoubleCheck.provider(AppModule_ProvideNavigatorFactory.create(builder.appModule, whitelabelAppProvider,
            businessRepositoryProvider));
    // StartActivity's injector reads AnalyticsLogger, assigned just above.
    this.startActivityMembersInjector =
        com.garrevio.whitelabel.activities.startactivity.StartActivity_MembersInjector.create(eventTrackerProvider,
            activityHolderProvider, appStateProvider, facebookProvider, imageLoaderProvider,
            businessRepositoryProvider, appStyleProvider, styleHelperProvider, navigatorProvider,
            appResourcesProvider, userPreferencesProvider);
    // F1StartActivity gets only the four base activity providers.
    this.f1StartActivityMembersInjector =
        com.garrevio.whitelabel.activities.f1startactivity.F1StartActivity_MembersInjector.create(
            eventTrackerProvider, activityHolderProvider, appStateProvider, facebookProvider);
    // The store-change, fulfilment and coming-soon use cases are wired here because
    // StoresResultsPresenter needs all three.
    this.uCUserChangeSelectedStoreProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUserChangeSelectedStoreFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCUserUpdateStoresProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUserUpdateStoresFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCComingSoonSubmissionProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCComingSoonSubmissionFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    // StoresResultsPresenter's injector, built once its three use cases exist.
    this.storesResultsPresenterMembersInjector =
        com.garrevio.whitelabel.activities.startactivity.StoresResultsPresenter_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider, basketProvider, menuRepositoryProvider,
            navigatorProvider, uCBasketClearProvider, uCUserChangeSelectedStoreProvider, uCUserUpdateStoresProvider,
            imageLoaderProvider, appStyleProvider, eventTrackerProvider, appResourcesProvider,
            uCComingSoonSubmissionProvider, userPreferencesProvider);
    // The next five use cases plus BrewdogStyle feed StartupController's injector.
    this.uCAppStyleCheckUpdateProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCAppStyleCheckUpdateFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCRestoreSessionProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCRestoreSessionFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCItemGetCategoriesProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCItemGetCategoriesFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCGalleryGetProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGalleryGetFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCGetVersionUrlProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGetVersionUrlFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    // BrewdogStyle singleton built from the app provider.
    this.brewdogStyleProvider =
        DoubleCheck.provider(AppModule_ProvideBrewdogStyleFactory.create(builder.appModule, whitelabelAppProvider));
    // StartupController's injector, taking every start-up use case assigned above plus order and
    // driver location providers.
    this.splashPresenterMembersInjector =
        com.garrevio.whitelabel.activities.startactivity.StartupController_MembersInjector.create(
            businessRepositoryProvider, basketProvider, uCGetBusinessProfileProvider, uCAppStyleCheckUpdateProvider,
            uCRestoreSessionProvider, uCItemGetCategoriesProvider, uCGalleryGetProvider, uCUserRegisterFCMProvider,
            uCGetVersionUrlProvider, appStateProvider, navigatorProvider, brewdogStyleProvider,
            uCMyOrdersGetProvider, uCGetDriverLocationForOrderProvider, orderRepositoryProvider,
            driverLocationTrackerProvider, menuRepositoryProvider, uCBasketClearProvider);
    // Left unwrapped, so each get() reaches the module method; LocationFinderPresenter, both F1
    // location-aware view models and DeliveryAddressFragment receive this same uncached provider.
    this.locationServiceProvider =
        AppModule_ProvideLocationServiceFactory.create(builder.appModule, whitelabelAppProvider);
    // LocationFinderPresenter's injector, using the uncached AddressGeocoder provider.
    this.locationFinderPresenterMembersInjector =
        com.garrevio.whitelabel.activities.startactivity.LocationFinderPresenter_MembersInjector.create(
            businessRepositoryProvider, locationServiceProvider, navigatorProvider, userSessionProvider,
            userPreferencesProvider, basketProvider, uCUserSetLocationProvider, uCUserUpdateStoresProvider,
            eventTrackerProvider);
    // Deep-link inputs: the notification use case and DismissedCampaignStore.
    this.uCGetNotificationActionProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGetNotificationActionFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.deepLinkPopupProvider =
        DoubleCheck.provider(AppModule_ProvideDeepLinkPopupFactory.create(builder.appModule));
    // DeepLinkManager's injector.
    this.deepLinkHandlerMembersInjector =
        com.garrevio.whitelabel.fragments.deeplink.DeepLinkManager_MembersInjector.create(
            campaignRepositoryProvider, uCGetNotificationActionProvider, eventTrackerProvider, appResourcesProvider,
            deepLinkPopupProvider);
    // The review use case comes before StoreReviewPrompter's injector, which takes it.
    this.uCSubmitStoreReviewProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCSubmitStoreReviewFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.storeReviewPromptMembersInjector =
        com.garrevio.whitelabel.fragments.storereview.StoreReviewPrompter_MembersInjector.create(
            eventTrackerProvider, appResourcesProvider, businessRepositoryProvider, styleHelperProvider,
            appStyleProvider, uCSubmitStoreReviewProvider);
    // Both verification use cases precede the referral presenter's injector.
    this.uCRequestVerificationCodeProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCRequestVerificationCodeFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCCheckMobileVerificationCodeProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCCheckMobileVerificationCodeFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    // Referral verification presenter's injector.
    this.mobileVerificationPresenterMembersInjector =
        com.garrevio.whitelabel.fragments.refer.ReferVerificationPresenterMembersInjector.create(
            userPreferencesProvider, eventTrackerProvider, uCRequestVerificationCodeProvider,
            uCCheckMobileVerificationCodeProvider, memberRepositoryProvider, uCBasketGetProvider);
    // Location campaign use case, needed by LocationCampaignChecker's injector.
    this.uCGetLocationMatchingCampaignProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGetLocationMatchingCampaignFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.popupFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.locationcampaign.LocationCampaignChecker_MembersInjector.create(businessRepositoryProvider,
            uCGetLocationMatchingCampaignProvider, userPreferencesProvider);
    // StyleDatabaseHelper is built here because DismissedCampaignStore's injector takes it;
    // initialize3 reuses it for the app-style use cases.
    this.appStyleStorageProvider =
        DoubleCheck.provider(AppModule_ProvideAppStyleStorageFactory.create(builder.appModule, whitelabelAppProvider));
    this.deepLinkPopupMembersInjector =
        com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignStore_MembersInjector.create(appStyleStorageProvider);
    // Driver tip use case, needed by DriverTipPresenter's injector.
    this.uCSetDriverTipProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCSetDriverTipFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.driverTipPresenterMembersInjector =
        com.garrevio.whitelabel.fragments.basket.DriverTipPresenter_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider, basketProvider, eventTrackerProvider,
            uCSetDriverTipProvider);
    // RecommendedItemsPresenter's injector uses only singletons already assigned.
    this.recommendedItemsPresenterMembersInjector =
        com.garrevio.whitelabel.fragments.basket.RecommendedItemsPresenter_MembersInjector.create(
            userSessionProvider, basketProvider, imageLoaderProvider, styleHelperProvider, appResourcesProvider);
    // Driver state stores come before DriverActivity and the driver fragments that take them.
    this.driverSessionProvider = DoubleCheck.provider(AppModule_ProvideDriverSessionFactory.create(builder.appModule));
    this.orderUpdateNotifierProvider =
        DoubleCheck.provider(AppModule_ProvideOrderUpdateNotifierFactory.create(builder.appModule));
    // UCGetDriverOrders is needed by DriverActivity and later DriverCashOwedFragment.
    this.uCGetDriverOrdersProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGetDriverOrdersFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    // DriverActivity's injector: base activity providers plus driver state, UserSession and
    // session restore.
    this.driverActivityMembersInjector =
        com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity_MembersInjector.create(
            eventTrackerProvider, activityHolderProvider, appStateProvider, facebookProvider,
            userPreferencesProvider, driverSessionProvider, orderUpdateNotifierProvider, uCGetDriverOrdersProvider,
            uCRestoreSessionProvider);
    // Driver location use case, needed by DriverLocationUpdater.
    this.uCUpdateDriverLocationProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUpdateDriverLocationFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.driverLocationUpdaterMembersInjector =
        com.garrevio.whitelabel.youmesushistyling.location.DriverLocationUpdater_MembersInjector.create(
            uCUpdateDriverLocationProvider, driverSessionProvider);
    // UCUpdateDriverOrder is wired before the driver fragments, all of which take it.
    this.uCUpdateDriverOrderProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUpdateDriverOrderFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.driverUnableToDeliverFragmentMembersInjector =
        com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverUnableToDeliverFragment_MembersInjector
            .create(driverSessionProvider, userPreferencesProvider, eventTrackerProvider, uCUpdateDriverOrderProvider);
    // Logout and end-shift use cases are needed by DriverOrderListFragment below; logout is reused
    // by login and many later screens.
    this.uCUserLogoutProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUserLogoutFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCEndDriverShiftProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCEndDriverShiftFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.driverOrderListFragmentMembersInjector =
        com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverOrderListFragment_MembersInjector.create(
            eventTrackerProvider, driverSessionProvider, orderUpdateNotifierProvider, userPreferencesProvider,
            uCUserLogoutProvider, uCUpdateDriverOrderProvider, uCEndDriverShiftProvider);
    this.driverCashOwedFragmentMembersInjector =
        com.garrevio.whitelabel.youmesushistyling.fragments.driver.cashowed.DriverCashOwedFragment_MembersInjector
            .create(driverSessionProvider, userPreferencesProvider, uCGetDriverOrdersProvider);
    // DeviceInfo and AgeProofFlow must exist before the details, notes and age-proof injectors.
    this.driverRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideDriverRepositoryFactory.create(builder.appModule, whitelabelAppProvider));
    this.driverOrderHelperProvider =
        DoubleCheck.provider(AppModule_ProvideDriverOrderHelperFactory.create(builder.appModule));
    // Driver details and notes injectors and the six age-proof injectors take the same six
    // providers in the same order.
    this.driverOrderDetailsFragmentMembersInjector =
        com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails
            .DriverOrderDetailsFragment_MembersInjector.create(driverSessionProvider, driverRepositoryProvider,
                userPreferencesProvider, eventTrackerProvider, uCUpdateDriverOrderProvider, driverOrderHelperProvider);
    this.driverOrderNotesFragmentMembersInjector =
        com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.DriverOrderNotesFragment_MembersInjector
            .create(driverSessionProvider, driverRepositoryProvider, userPreferencesProvider, eventTrackerProvider,
                uCUpdateDriverOrderProvider, driverOrderHelperProvider);
    this.refundOptionsDialogMembersInjector =
        com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.RefundOptionsDialog_MembersInjector
            .create(businessRepositoryProvider, styleHelperProvider);
    this.ageProofFragmentMembersInjector =
        com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofBaseFrag_MembersInjector
            .create(driverSessionProvider, driverRepositoryProvider, userPreferencesProvider, eventTrackerProvider,
                uCUpdateDriverOrderProvider, driverOrderHelperProvider);
    this.ageProofCashCollectedFragMembersInjector =
        com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag
            .AgeProofCashCollectedFrag_MembersInjector.create(driverSessionProvider, driverRepositoryProvider,
                userPreferencesProvider, eventTrackerProvider, uCUpdateDriverOrderProvider, driverOrderHelperProvider);
    this.ageProofDOBFragMembersInjector =
        com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofDOBFrag_MembersInjector
            .create(driverSessionProvider, driverRepositoryProvider, userPreferencesProvider, eventTrackerProvider,
                uCUpdateDriverOrderProvider, driverOrderHelperProvider);
    this.ageProofIDTypeFragMembersInjector =
        com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofIDTypeFrag_MembersInjector
            .create(driverSessionProvider, driverRepositoryProvider, userPreferencesProvider, eventTrackerProvider,
                uCUpdateDriverOrderProvider, driverOrderHelperProvider);
    this.ageProofSignatureFragMembersInjector =
        com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofSignatureFrag_MembersInjector
            .create(driverSessionProvider, driverRepositoryProvider, userPreferencesProvider, eventTrackerProvider,
                uCUpdateDriverOrderProvider, driverOrderHelperProvider);
    this.ageProofStartFragMembersInjector =
        com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofStartFrag_MembersInjector
            .create(driverSessionProvider, driverRepositoryProvider, userPreferencesProvider, eventTrackerProvider,
                uCUpdateDriverOrderProvider, driverOrderHelperProvider);
    // Login use case, needed by LoginPresenter and later login fragments.
    this.uCUserLoginProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUserLoginFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.loginPresenterMembersInjector =
        com.garrevio.whitelabel.activities.startactivity.LoginPresenter_MembersInjector.create(eventTrackerProvider,
            businessRepositoryProvider, userPreferencesProvider, uCUserLoginProvider, uCUserLogoutProvider);
    // GalleryHolder must precede ImageDetailActivity's injector.
    this.galleryRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideGalleryRepositoryFactory.create(builder.appModule));
    this.imageDetailActivityMembersInjector =
        com.garrevio.whitelabel.activities.ImageDetailActivity_MembersInjector.create(eventTrackerProvider,
            activityHolderProvider, appStateProvider, facebookProvider, galleryRepositoryProvider);
    // The messaging service's injector mixes order, driver location and registration providers.
    this.myFirebaseMessagingServiceMembersInjector =
        com.garrevio.whitelabel.fcm.MyFirebaseMessagingService_MembersInjector.create(appResourcesProvider,
            businessRepositoryProvider, uCUserRegisterFCMProvider, activityHolderProvider, userPreferencesProvider,
            uCMyOrdersGetProvider, driverLocationTrackerProvider, orderUpdateNotifierProvider,
            uCGetDriverLocationForOrderProvider, imageLoaderProvider);
    // ConnectivityReceiver's injector sees only NetworkStateSubject.
    this.appStateListenerMembersInjector =
        com.garrevio.whitelabel.ConnectivityReceiver_MembersInjector.create(appStateProvider);
    this.permissionHelperMembersInjector =
        com.garrevio.whitelabel.location.GpsLocatorMembersInjector.create(eventTrackerProvider);
    // Last step of the first pass.
    this.orderMethodPickerDialogMembersInjector =
        com.garrevio.whitelabel.fragments.OrderMethodPickerDialog_MembersInjector.create(businessRepositoryProvider);
  }

  /**
   * Second pass, covering dialogs, the F1 view models and their factory, then the menu, basket,
   * account, address, payment, checkout, gallery and order screens. The unchecked suppression
   * covers the raw casts that retype view model providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    this.inviteVerificationDialogMembersInjector =
        com.garrevio.whitelabel.fragments.refer.InviteVerificationDialog_MembersInjector.create(
            businessRepositoryProvider);
    // Help slides use case, needed by CarouselDialog.
    this.uCGetHelpSlidesProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGetHelpSlidesFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.carouselDialogMembersInjector =
        com.garrevio.whitelabel.fragments.introductioncarousel.CarouselDialog_MembersInjector.create(
            businessRepositoryProvider, styleHelperProvider, uCGetHelpSlidesProvider, imageLoaderProvider,
            appResourcesProvider, brewdogStyleProvider);
    this.subscriptionHolidayPickerDialogMembersInjector =
        com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidayPickerDialog_MembersInjector.create(
            businessRepositoryProvider, styleHelperProvider);
    // Popup-display use case, needed by DeepLinkDialog and later StoreReviewDialog.
    this.uCRecordPopupDisplayProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCRecordPopupDisplayFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.deepLinkDialogMembersInjector =
        com.garrevio.whitelabel.fragments.deeplink.DeepLinkDialog_MembersInjector.create(businessRepositoryProvider,
            imageLoaderProvider, styleHelperProvider, appResourcesProvider, uCRecordPopupDisplayProvider);
    this.businessRepositoryMembersInjector =
        com.garrevio.whitelabel.models.store.BusinessProfileMembersInjector.create(userPreferencesProvider);
    // The no-op members injector means the view model's own fields are not injected after
    // construction; all inputs come through the factory's constructor arguments. This provider is
    // not cached.
    this.f1HostViewModelProvider =
        com.garrevio.whitelabel.activities.f1startactivity.fragments.hostfragment.F1HostFragmentViewModel_Factory.create(
            MembersInjectors.noOp(), businessRepositoryProvider, uCGetBusinessProfileProvider,
            uCAppStyleCheckUpdateProvider, uCRestoreSessionProvider, uCItemGetCategoriesProvider,
            uCGalleryGetProvider, uCUserRegisterFCMProvider, uCGetVersionUrlProvider, navigatorProvider,
            sharedPreferencesProvider);
    // The double cast goes through the raw Provider type so the compiler accepts the retyping;
    // generics are erased, so no check happens at run time.
    this.f1HostViewModelBindingProvider = (Provider<ViewModel>) (Provider) f1HostViewModelProvider;
    // Cached OrderTypeViewModel, using the uncached AddressGeocoder provider among its inputs.
    this.f1LocationViewModelProvider =
        DoubleCheck.provider(
            com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype.OrderTypeViewModel_Factory
                .create(MembersInjectors.noOp(), locationServiceProvider, navigatorProvider, userSessionProvider,
                    uCUserSetLocationProvider, userPreferencesProvider, businessRepositoryProvider));
    // Retyped for the map the same way as the host view model.
    this.f1LocationViewModelBindingProvider = (Provider<ViewModel>) (Provider) f1LocationViewModelProvider;
    // Cached FindStoreViewModel; it draws on the store, basket, location and coming-soon use cases
    // from the first pass.
    this.f1StoresViewModelProvider =
        DoubleCheck.provider(
            com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore.FindStoreViewModel_Factory
                .create(MembersInjectors.noOp(), navigatorProvider, businessRepositoryProvider,
                    uCUserSetLocationProvider, basketProvider, uCUserUpdateStoresProvider, menuRepositoryProvider,
                    uCBasketClearProvider, uCComingSoonSubmissionProvider, uCUserChangeSelectedStoreProvider,
                    userSessionProvider, locationServiceProvider, userPreferencesProvider));
    // Retyped for the map.
    this.f1StoresViewModelBindingProvider = (Provider<ViewModel>) (Provider) f1StoresViewModelProvider;
    // builder(3) sizes the map for its three entries. A lookup for FindStoreViewModel.class, for
    // example, yields f1StoresViewModelBindingProvider; a class not listed here has no entry.
    this.viewModelProviderMapProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3)
            .put(com.garrevio.whitelabel.activities.f1startactivity.fragments.hostfragment.F1HostFragmentViewModel.class,
                f1HostViewModelBindingProvider)
            .put(com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype.OrderTypeViewModel.class,
                f1LocationViewModelBindingProvider)
            .put(com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore.FindStoreViewModel.class,
                f1StoresViewModelBindingProvider)
            .build();
    // The factory is cached, so every fragment that asks for it gets the same ViewModelFactory.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(com.garrevio.whitelabel.helpers.ViewModelFactory_Factory.create(
            viewModelProviderMapProvider));
    // Same object, cast to the framework interface; fragment injectors from here on take this
    // field.
    this.viewModelProviderFactoryProvider =
        (Provider<ViewModelProvider.Factory>) (Provider) viewModelFactoryProvider;
    // SearchCache and the search and item use cases are all MenuFragment inputs.
    this.searchRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideSearchRepositoryFactory.create(builder.appModule));
    this.uCGlobalSearchProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGlobalSearchFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCGetGlobalSearchDetailsProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGetGlobalSearchDetailsFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCItemGetItemProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCItemGetItemFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCBasketChangeItemQuantityProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCBasketChangeItemQuantityFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCBasketChangeLineQuantityProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCBasketChangeLineQuantityFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCBasketApplyCouponProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCBasketApplyCouponFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    // MenuFragment's injector; it starts with the view model factory, so this pass must build the
    // factory first.
    this.menuFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.menu.MenuFragment_MembersInjector.create(viewModelProviderFactoryProvider,
            appPreferencesProvider, eventTrackerProvider, navigatorProvider, imageLoaderProvider,
            appResourcesProvider, styleHelperProvider, basketProvider, menuRepositoryProvider, userSessionProvider,
            businessRepositoryProvider, appStyleProvider, userPreferencesProvider, searchRepositoryProvider,
            uCGlobalSearchProvider, uCGetGlobalSearchDetailsProvider, uCItemGetCategoriesProvider,
            uCItemGetItemProvider, uCBasketChangeItemQuantityProvider, uCBasketChangeLineQuantityProvider,
            uCBasketApplyCouponProvider, campaignRepositoryProvider, appStateProvider);
    // MenuCallbacks' injector reuses the item and basket use cases just wired.
    this.menuItemPresenterMembersInjector =
        com.garrevio.whitelabel.fragments.menu.MenuCallbacks_MembersInjector.create(appPreferencesProvider,
            navigatorProvider, userSessionProvider, eventTrackerProvider, basketProvider, menuRepositoryProvider,
            uCBasketChangeItemQuantityProvider, uCBasketChangeLineQuantityProvider, uCItemGetItemProvider,
            uCBasketApplyCouponProvider);
    // The remaining basket, table and subscription use cases are all BasketFragment inputs.
    this.uCBasketToggleSurchargeProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCBasketToggleSurchargeFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCBasketRemoveCouponProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCBasketRemoveCouponFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCBasketRemoveRestrictedItemsProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCBasketRemoveRestrictedItemsFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCBasketRedeemLoyaltyPointsProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCBasketRedeemLoyaltyPointsFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCBasketRemoveLoyaltyPointsProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCBasketRemoveLoyaltyPointsFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCGetStoreTablesProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGetStoreTablesFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCRevertToCurrentSubscriptionProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCRevertToCurrentSubscriptionFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCUpdateSubscriptionProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUpdateSubscriptionFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    // BasketFragment's injector, which needs the view model factory and every use case wired above
    // it.
    this.basketFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.basket.BasketFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, styleHelperProvider, navigatorProvider, basketProvider,
            businessRepositoryProvider, userSessionProvider, userPreferencesProvider, memberRepositoryProvider,
            eventTrackerProvider, appResourcesProvider, campaignRepositoryProvider, menuRepositoryProvider,
            uCBasketToggleSurchargeProvider, uCBasketChangeLineQuantityProvider, uCUserUpdateStoresProvider,
            uCUserChangeSelectedStoreProvider, uCBasketApplyCouponProvider, uCBasketRemoveCouponProvider,
            uCBasketRemoveRestrictedItemsProvider, uCBasketRedeemLoyaltyPointsProvider,
            uCBasketRemoveLoyaltyPointsProvider, uCUserGetMemberSummaryProvider, uCGetStoreTablesProvider,
            uCRevertToCurrentSubscriptionProvider, uCUpdateSubscriptionProvider);
    // UCCancelSubscription, needed by AccountFragment.
    this.uCCancelSubscriptionProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCCancelSubscriptionFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    // AccountFragment's injector.
    this.accountFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.account.AccountFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, navigatorProvider, appResourcesProvider, eventTrackerProvider,
            orderRepositoryProvider, styleHelperProvider, userPreferencesProvider, memberRepositoryProvider,
            uCMyOrdersGetProvider, uCUserGetMemberSummaryProvider, uCCancelSubscriptionProvider,
            uCUserLogoutProvider, businessRepositoryProvider, userSessionProvider, basketProvider);
    // AddressStore and the address use cases precede the profile and address list injectors.
    this.addressRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideAddressRepositoryFactory.create(builder.appModule));
    this.uCUpdateProfileProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUpdateProfileFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCGetMemberDeliveryAddressesProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGetMemberDeliveryAddressesFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCAddressLookUpProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCAddressLookUpFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCDeleteUserAddressProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCDeleteUserAddressFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCBasketSetAddressProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCBasketSetAddressFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    // EditMemberProfileFragment's injector.
    this.editMemberProfileFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.memberprofile.EditMemberProfileFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, navigatorProvider, eventTrackerProvider, orderRepositoryProvider,
            styleHelperProvider, userPreferencesProvider, addressRepositoryProvider, businessRepositoryProvider,
            appStyleProvider, imageLoaderProvider, uCMyOrdersGetProvider, uCUserLogoutProvider,
            uCUpdateProfileProvider, uCGetMemberDeliveryAddressesProvider, uCAddressLookUpProvider,
            uCDeleteUserAddressProvider, uCBasketSetAddressProvider);
    // DeliveryAddressesListFragment's injector.
    this.deliveryAddressesListFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.addresses.DeliveryAddressesListFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, businessRepositoryProvider, userSessionProvider, basketProvider,
            navigatorProvider, eventTrackerProvider, orderRepositoryProvider, styleHelperProvider,
            userPreferencesProvider, uCMyOrdersGetProvider, uCUserLogoutProvider,
            uCGetMemberDeliveryAddressesProvider, uCUserChangeSelectedStoreProvider, addressRepositoryProvider,
            checkoutDetailsProvider, uCAddressLookUpProvider, uCDeleteUserAddressProvider);
    // Card lookup and payment verification use cases precede SelectPaymentCardFragment.
    this.uCGetStripeCustomerProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGetStripeCustomerFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCGetRealexCardsProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGetRealexCardsFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCOrderVerifyPaymentProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCOrderVerifyPaymentFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCGetSquareCardsProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGetSquareCardsFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    // SelectPaymentCardFragment's injector.
    this.selectPaymentCardFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.checkout.SelectPaymentCardFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, navigatorProvider, eventTrackerProvider, orderRepositoryProvider,
            styleHelperProvider, userPreferencesProvider, businessRepositoryProvider, userSessionProvider,
            basketProvider, appResourcesProvider, uCBasketGetProvider, uCGetStripeCustomerProvider,
            uCGetRealexCardsProvider, uCOrderVerifyPaymentProvider, uCGetSquareCardsProvider);
    // Card update, delete and subscription card use cases, all inputs of
    // StoredPaymentCardsFragment.
    this.uCUpdateStripeSourceProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUpdateStripeSourceFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCUpdateStripePaymentMethodProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUpdateStripePaymentMethodFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCRealexDeleteCardProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCRealexDeleteCardFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCUpdateSubscriptionPaymentCardProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUpdateSubscriptionPaymentCardFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCSquareAddCardProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCSquareAddCardFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCSquareDeleteCardProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCSquareDeleteCardFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    // StoredPaymentCardsFragment's injector.
    this.storedPaymentCardsFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.paymentcards.StoredPaymentCardsFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, navigatorProvider, eventTrackerProvider, orderRepositoryProvider,
            styleHelperProvider, userPreferencesProvider, businessRepositoryProvider, userSessionProvider,
            basketProvider, uCMyOrdersGetProvider, uCUserLogoutProvider, uCGetStripeCustomerProvider,
            uCGetRealexCardsProvider, uCGetSquareCardsProvider, uCAddressLookUpProvider, uCDeleteUserAddressProvider,
            uCUpdateStripeSourceProvider, uCUpdateStripePaymentMethodProvider, uCRealexDeleteCardProvider,
            uCUpdateSubscriptionPaymentCardProvider, uCSquareAddCardProvider, uCSquareDeleteCardProvider);
    // Setup intent use case, needed by UpdateStripeCardFragment.
    this.uCCreateStripeSetupIntentProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCCreateStripeSetupIntentFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.updateStripeCardFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.paymentcards.UpdateStripeCardFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, navigatorProvider, businessRepositoryProvider, eventTrackerProvider,
            uCUpdateStripeSourceProvider, uCCreateStripeSetupIntentProvider, uCUpdateStripePaymentMethodProvider,
            userPreferencesProvider);
    // UCRealexAddCard is set here, before UpdateRealexCardFragment and the Realex strategy
    // injector further down.
    this.uCRealexAddCardProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCRealexAddCardFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.updateRealexCardFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.paymentcards.UpdateRealexCardFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, navigatorProvider, businessRepositoryProvider, eventTrackerProvider,
            uCRealexAddCardProvider);
    // AddressFinderDialog's injector.
    this.addressLookupPresenterMembersInjector =
        com.garrevio.whitelabel.fragments.addresses.AddressFinderDialog_MembersInjector.create(
            eventTrackerProvider, uCAddressLookUpProvider, businessRepositoryProvider);
    // Address update use case, needed by UpdateAddressFragment.
    this.uCUpdateUserAddressProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUpdateUserAddressFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.updateAddressFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.addresses.UpdateAddressFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, imageLoaderProvider, appStyleProvider, uCUpdateUserAddressProvider,
            addressRepositoryProvider, eventTrackerProvider, uCBasketSetAddressProvider, userPreferencesProvider,
            businessRepositoryProvider, navigatorProvider, styleHelperProvider);
    // LoyaltyCirclesFragment's injector.
    this.loyaltyCirclesFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.loyalty.LoyaltyCirclesFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, basketProvider, businessRepositoryProvider, eventTrackerProvider,
            uCBasketRedeemLoyaltyPointsProvider, userSessionProvider, userPreferencesProvider);
    // Source order use case, needed by OrderTimeFragment.
    this.uCCreateSourceOrderProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCCreateSourceOrderFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.orderTimeFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimeFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, basketProvider, businessRepositoryProvider, appStyleProvider,
            userSessionProvider, eventTrackerProvider, orderRepositoryProvider, navigatorProvider,
            appResourcesProvider, styleHelperProvider, uCCreateSourceOrderProvider, uCOrderVerifyPaymentProvider,
            uCBasketGetProvider, userPreferencesProvider);
    // Time slot use case, needed by OrderTimeHelper.
    this.uCGetStoreTimeSlotsProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGetStoreTimeSlotsFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.timeSlotPickerMembersInjector =
        com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimeHelper_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider, basketProvider, navigatorProvider,
            uCGetStoreTimeSlotsProvider);
    // StorePickerFragment's injector.
    this.storePickerFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment_MembersInjector.create(
            businessRepositoryProvider, styleHelperProvider, userSessionProvider, basketProvider,
            userPreferencesProvider, appStyleProvider, imageLoaderProvider, uCUserChangeSelectedStoreProvider,
            eventTrackerProvider, uCBasketClearProvider, menuRepositoryProvider);
    // StorePickerFragmentForTable's injector.
    this.storePickerFragmentForTableMembersInjector =
        com.garrevio.whitelabel.fragments.storepicker.StorePickerFragmentForTable_MembersInjector.create(
            businessRepositoryProvider, styleHelperProvider, userSessionProvider, userPreferencesProvider,
            appStyleProvider, imageLoaderProvider, uCUserChangeSelectedStoreProvider, eventTrackerProvider,
            uCBasketGetProvider, uCBasketClearProvider, uCUserSetLocationProvider, basketProvider,
            menuRepositoryProvider);
    this.cuisinePickerFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.cuisinepicker.CuisinePickerFragment_MembersInjector.create(
            businessRepositoryProvider, styleHelperProvider, userSessionProvider);
    // DeliveryAddressFragment's injector.
    this.deliveryAddressFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.checkout.DeliveryAddressFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, businessRepositoryProvider, eventTrackerProvider, navigatorProvider,
            userPreferencesProvider, checkoutDetailsProvider, userSessionProvider, basketProvider,
            locationServiceProvider, uCUserSetLocationProvider, uCBasketSetAddressProvider,
            uCGetMemberDeliveryAddressesProvider, addressRepositoryProvider);
    // LoginForCheckoutFragment's injector.
    this.loginForCheckoutFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.checkout.LoginForCheckoutFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, businessRepositoryProvider, eventTrackerProvider, navigatorProvider,
            styleHelperProvider, basketProvider, uCUserLoginProvider, userPreferencesProvider, facebookProvider);
    // Password reset use case, needed by ForgetPasswordFragment.
    this.uCUserPasswordResetProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUserPasswordResetFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.forgetPasswordFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.ForgetPasswordFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, navigatorProvider, eventTrackerProvider, userPreferencesProvider,
            styleHelperProvider, appStyleProvider, imageLoaderProvider, uCUserPasswordResetProvider);
    // UserDetailsFragment's injector.
    this.userDetailsFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.checkout.UserDetailsFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, eventTrackerProvider, navigatorProvider, styleHelperProvider,
            userPreferencesProvider, checkoutDetailsProvider, basketProvider, businessRepositoryProvider,
            uCAddressLookUpProvider, uCUserLogoutProvider, uCBasketSetAddressProvider);
    // Line removal use case, needed by ComplexItemFragment.
    this.uCBasketRemoveLineProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCBasketRemoveLineFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    // ComplexItemFragment's injector.
    this.complexItemFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, eventTrackerProvider, imageLoaderProvider, navigatorProvider,
            menuRepositoryProvider, basketProvider, userSessionProvider, businessRepositoryProvider,
            userPreferencesProvider, styleHelperProvider, appResourcesProvider, uCItemGetItemProvider,
            uCBasketRemoveLineProvider, uCBasketChangeItemQuantityProvider);
    // SteppedOptionsFragment's injector.
    this.steppedOptionsFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.complexitem.SteppedOptionsFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, eventTrackerProvider, navigatorProvider, menuRepositoryProvider,
            basketProvider, userSessionProvider, businessRepositoryProvider, userPreferencesProvider,
            uCItemGetItemProvider);
    this.aboutFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.about.AboutFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, navigatorProvider, businessRepositoryProvider, userSessionProvider,
            appStyleProvider, userPreferencesProvider);
    this.galleryCategoryFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, styleHelperProvider, navigatorProvider, galleryRepositoryProvider,
            uCGalleryGetProvider);
    this.galleryImagesFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.gallery.GalleryImagesFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, galleryRepositoryProvider, imageLoaderProvider);
    // OrderCompleteFragment's injector.
    this.orderCompleteFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, businessRepositoryProvider, userSessionProvider, navigatorProvider,
            basketProvider, orderRepositoryProvider, driverLocationTrackerProvider, uCMyOrdersGetProvider,
            uCGetDriverLocationForOrderProvider, appConfigProvider);
    this.loginForAccountFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.pastorders.LoginForAccountFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, navigatorProvider, eventTrackerProvider, userPreferencesProvider,
            businessRepositoryProvider, uCUserLoginProvider, facebookProvider);
    this.referFriendInfoFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.refer.ReferFriendInfoFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, businessRepositoryProvider, userPreferencesProvider,
            orderRepositoryProvider, uCUserGetMemberSummaryProvider, memberRepositoryProvider);
    // PastOrderRepeatFragment's injector.
    this.orderHistoryFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.pastorders.PastOrderRepeatFragmentInjector.create(
            viewModelProviderFactoryProvider, orderRepositoryProvider, navigatorProvider);
    // Past order use case, needed by PastOrderDialog.
    this.uCGetPastOrderProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGetPastOrderFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.pastOrderDialogMembersInjector =
        com.garrevio.whitelabel.fragments.pastorders.PastOrderDialog_MembersInjector.create(
            businessRepositoryProvider, styleHelperProvider, uCGetPastOrderProvider);
    // Repeat-order use case, needed by PastOrderDetailsProvider.
    this.uCMyOrdersRepeatOrderProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCMyOrdersRepeatOrderFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.pastOrderDetailsProviderMembersInjector =
        com.garrevio.whitelabel.fragments.pastorders.PastOrderDetailsProvider_MembersInjector.create(
            userPreferencesProvider, businessRepositoryProvider, eventTrackerProvider, basketProvider,
            navigatorProvider, orderRepositoryProvider, uCMyOrdersRepeatOrderProvider, userSessionProvider);
    // CardPaymentCheckoutFragment's injector.
    this.cardPaymentCheckoutFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.stripe.CardPaymentCheckoutFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, eventTrackerProvider, basketProvider, businessRepositoryProvider,
            userSessionProvider, orderRepositoryProvider, styleHelperProvider, checkoutDetailsProvider,
            uCUpdateStripeSourceProvider, uCOrderVerifyPaymentProvider, uCBasketGetProvider, userPreferencesProvider);
    // RealexStrategy's injector.
    this.realexPaymentHandlerMembersInjector =
        com.garrevio.whitelabel.fragments.stripe.RealexStrategy_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider, basketProvider, eventTrackerProvider,
            checkoutDetailsProvider, uCUpdateStripeSourceProvider, orderRepositoryProvider,
            uCOrderVerifyPaymentProvider, uCRealexAddCardProvider);
    // StripeStrategy's injector.
    this.stripePaymentHandlerMembersInjector =
        com.garrevio.whitelabel.fragments.stripe.StripeStrategy_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider, basketProvider, eventTrackerProvider,
            checkoutDetailsProvider, uCUpdateStripeSourceProvider, orderRepositoryProvider,
            uCOrderVerifyPaymentProvider, appResourcesProvider);
    this.mapFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.MapFragment_MembersInjector.create(viewModelProviderFactoryProvider,
            imageLoaderProvider, navigatorProvider, businessRepositoryProvider, appStyleProvider,
            userPreferencesProvider);
    this.imageDetailFragmentMembersInjector =
        com.garrevio.whitelabel.activities.ImageDetailActivity_ImageDetailFragment_MembersInjector.create(
            imageLoaderProvider);
    // MyOrdersFragment's injector.
    this.myOrdersFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.pastorders.MyOrdersFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, navigatorProvider, eventTrackerProvider, orderRepositoryProvider,
            styleHelperProvider, userPreferencesProvider, driverLocationTrackerProvider, orderUpdateNotifierProvider,
            uCGetDriverLocationForOrderProvider, uCMyOrdersGetProvider, uCUserLogoutProvider);
    // The holidays store and its three use cases end this pass; the holidays fragment and use case
    // injectors that need them are built in the next two passes.
    this.subscriptionRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideSubscriptionRepositoryFactory.create(builder.appModule));
    this.uCGetSubscriptionHolidaysProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCGetSubscriptionHolidaysFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCAddSubscriptionHolidayProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCAddSubscriptionHolidayFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.uCDeleteSubscriptionHolidayProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCDeleteSubscriptionHolidayFactory.create(builder.useCaseModule,
            useCaseContextProvider));
  }

  /**
   * Third pass: subscription holidays, generic payment, adapters, view holders, styled views, then
   * injectors for the use cases themselves. Use case instances come from the use case module, so
   * their fields are filled only when an inject(UC...) overload runs on them.
   */
  private void initialize3(final Builder builder) {
    // SubscriptionHolidaysFragment's injector, using the holiday providers from the end of
    // initialize2.
    this.subscriptionHolidaysFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidaysFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, businessRepositoryProvider, navigatorProvider, eventTrackerProvider,
            orderRepositoryProvider, styleHelperProvider, userPreferencesProvider, subscriptionRepositoryProvider,
            uCGetSubscriptionHolidaysProvider, uCAddSubscriptionHolidayProvider, uCDeleteSubscriptionHolidayProvider);
    // GenericPaymentFragment's injector.
    this.orderStatusFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.realex.GenericPaymentFragment_MembersInjector.create(
            viewModelProviderFactoryProvider, appResourcesProvider, businessRepositoryProvider,
            orderRepositoryProvider, appPreferencesProvider, userPreferencesProvider, userSessionProvider);
    // AddressStore's own injector.
    this.addressRepositoryMembersInjector =
        com.garrevio.whitelabel.models.addresses.AddressStore_MembersInjector.create(checkoutDetailsProvider);
    this.dateOfBirthStrategyMembersInjector =
        com.garrevio.whitelabel.fragments.memberprofile.DateOfBirthStrategy_MembersInjector.create(
            styleHelperProvider, businessRepositoryProvider);
    // MenuAdapter's injector.
    this.menuItemViewHolderMembersInjector =
        com.garrevio.whitelabel.fragments.menu.MenuAdapter_MembersInjector.create(basketProvider,
            menuRepositoryProvider, imageLoaderProvider, appStyleProvider, styleHelperProvider, userSessionProvider,
            businessRepositoryProvider, searchRepositoryProvider);
    // MenuGridItemViewHolder's injector.
    this.menuGridItemViewHolderMembersInjector =
        com.garrevio.whitelabel.fragments.menu.grid.MenuGridItemViewHolder_MembersInjector.create(
            appResourcesProvider, imageLoaderProvider, basketProvider, styleHelperProvider, userSessionProvider,
            businessRepositoryProvider, searchRepositoryProvider, appStyleProvider);
    this.quantityButtonsStrategyMembersInjector =
        com.garrevio.whitelabel.fragments.complexitem.QuantityButtonsStrategy_MembersInjector.create(
            styleHelperProvider, appResourcesProvider);
    this.pastOrderOptionsDialogMembersInjector =
        com.garrevio.whitelabel.fragments.pastorders.PastOrderOptionsDialog_MembersInjector.create(
            businessRepositoryProvider);
    // DriverLocationDialog's injector, which also takes Gson.
    this.driverLocationDialogMembersInjector =
        com.garrevio.whitelabel.fragments.driverlocation.DriverLocationDialog_MembersInjector.create(
            businessRepositoryProvider, styleHelperProvider, driverLocationTrackerProvider, imageLoaderProvider,
            uCGetDriverLocationForOrderProvider, appStyleProvider, gsonProvider, appResourcesProvider);
    this.driverEnRouteWarningDialogMembersInjector =
        com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverEnRouteWarningDialog_MembersInjector.create(
            businessRepositoryProvider);
    // DriverLocationSubject's own injector.
    this.driverLocationTrackerMembersInjector =
        com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject_MembersInjector.create(
            whitelabelAppProvider, businessRepositoryProvider, activityHolderProvider);
    this.searchResultViewHolderMembersInjector =
        com.garrevio.whitelabel.fragments.menu.searchresults.SearchResultsAdapter_MembersInjector.create(
            imageLoaderProvider, appStyleProvider, styleHelperProvider);
    // StoreReviewDialog's injector, reusing the popup-display use case.
    this.storeReviewDialogMembersInjector =
        com.garrevio.whitelabel.fragments.storereview.StoreReviewDialog_MembersInjector.create(
            businessRepositoryProvider, imageLoaderProvider, styleHelperProvider, appResourcesProvider,
            uCRecordPopupDisplayProvider);
    // The two store adapters take the same four providers.
    this.storeAdapterMembersInjector =
        com.garrevio.whitelabel.fragments.storepicker.StoreAdapter_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider, styleHelperProvider, basketProvider);
    this.storeAdapterForTableMembersInjector =
        com.garrevio.whitelabel.fragments.storepicker.StoreAdapterForTable_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider, styleHelperProvider, basketProvider);
    // The three discount and surcharge adapters take the same five providers in the same order.
    this.surchargesAdapterMembersInjector =
        com.garrevio.whitelabel.fragments.basket.SurchargesAdapter_MembersInjector.create(basketProvider,
            styleHelperProvider, orderRepositoryProvider, businessRepositoryProvider, userSessionProvider);
    this.discountsAdapterMembersInjector =
        com.garrevio.whitelabel.fragments.basket.DiscountsAdapter_MembersInjector.create(basketProvider,
            styleHelperProvider, orderRepositoryProvider, businessRepositoryProvider, userSessionProvider);
    this.pastOrderDiscountsAdapterMembersInjector =
        com.garrevio.whitelabel.fragments.pastorders.PastOrderDiscountsAdapter_MembersInjector.create(
            basketProvider, styleHelperProvider, orderRepositoryProvider, businessRepositoryProvider,
            userSessionProvider);
    // Reset code use case, needed by PasswordResetHelper.
    this.uCUserSendPasswordResetCodeProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCUserSendPasswordResetCodeFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.passwordResetCodeSenderMembersInjector =
        com.garrevio.whitelabel.fragments.PasswordResetHelper_MembersInjector.create(eventTrackerProvider,
            uCUserSendPasswordResetCodeProvider);
    // Store holder injectors.
    this.storeHolderWithLogoMembersInjector =
        com.garrevio.whitelabel.fragments.storepicker.StoreAdapter_StoreHolderWithLogo_MembersInjector.create(
            imageLoaderProvider, businessRepositoryProvider, whitelabelAppProvider, appResourcesProvider);
    this.storeHolderForTableMembersInjector =
        com.garrevio.whitelabel.fragments.storepicker.StoreAdapterForTable_StoreHolderForTable_MembersInjector
            .create(imageLoaderProvider, businessRepositoryProvider);
    this.loyaltyCircleViewMembersInjector =
        com.garrevio.whitelabel.fragments.loyalty.LoyaltyCircleBuilderInjector.create(
            businessRepositoryProvider, userSessionProvider);
    this.toolbarForDialogHelperMembersInjector =
        com.garrevio.whitelabel.fragments.ToolbarForDialogHelper_MembersInjector.create(appStyleProvider,
            imageLoaderProvider, styleHelperProvider);
    // Styled view injectors draw on AppConfig2, AppStyle, BrewdogStyle and AppConfig in differing
    // combinations.
    this.textViewStyledMembersInjector =
        com.garrevio.whitelabel.views.TextViewStyled_MembersInjector.create(styleHelperProvider, appStyleProvider,
            brewdogStyleProvider, appResourcesProvider);
    this.textViewTwoLabelsMembersInjector =
        com.garrevio.whitelabel.views.TextViewTwoLabels_MembersInjector.create(styleHelperProvider,
            appStyleProvider, brewdogStyleProvider, appResourcesProvider);
    this.autofitTextViewStyledMembersInjector =
        com.garrevio.whitelabel.views.AutofitTextViewStyled_MembersInjector.create(styleHelperProvider,
            appStyleProvider, brewdogStyleProvider, appResourcesProvider);
    this.customToggleButtonMembersInjector =
        com.garrevio.whitelabel.views.CustomToggleButton_MembersInjector.create(brewdogStyleProvider,
            appResourcesProvider);
    this.tintableImageViewMembersInjector =
        com.garrevio.whitelabel.views.TintableImageView_MembersInjector.create(appStyleProvider);
    this.styledButtonMembersInjector =
        com.garrevio.whitelabel.views.StyledButton_MembersInjector.create(appStyleProvider, brewdogStyleProvider,
            appResourcesProvider, styleHelperProvider);
    this.styledCheckBoxMembersInjector =
        com.garrevio.whitelabel.views.StyledCheckBox_MembersInjector.create(appStyleProvider, brewdogStyleProvider,
            appResourcesProvider, styleHelperProvider);
    this.imageViewStyledMembersInjector =
        com.garrevio.whitelabel.views.ImageViewStyled_MembersInjector.create(appStyleProvider, brewdogStyleProvider,
            appResourcesProvider);
    this.quantityButtonStyledMembersInjector =
        com.garrevio.whitelabel.views.QuantityButtonStyled_MembersInjector.create(styleHelperProvider);
    this.styledHorizontalDividerMembersInjector =
        com.garrevio.whitelabel.views.StyledHorizontalDivider_MembersInjector.create(appStyleProvider);
    this.editTextSimpleMembersInjector =
        com.garrevio.whitelabel.views.EditTextSimple_MembersInjector.create(appStyleProvider, brewdogStyleProvider,
            appResourcesProvider, styleHelperProvider);
    this.grayToggleButtonMembersInjector =
        com.garrevio.whitelabel.views.GrayToggleButton_MembersInjector.create(styleHelperProvider, appStyleProvider,
            brewdogStyleProvider, appResourcesProvider);
    // Share use case, needed by FacebookShareButton.
    this.uCFacebookShareProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCFacebookShareFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    this.facebookShareButtonMembersInjector =
        com.garrevio.whitelabel.views.FacebookShareButton_MembersInjector.create(businessRepositoryProvider,
            facebookProvider, uCFacebookShareProvider);
    // UCAppStyleGet is wired before UCAppStyleCheckUpdate's injector, which receives it.
    this.uCAppStyleGetProvider =
        DoubleCheck.provider(UseCaseModule_ProvideUCAppStyleGetFactory.create(builder.useCaseModule,
            useCaseContextProvider));
    // UCAppStyleCheckUpdate's injector.
    this.uCAppStyleCheckUpdateMembersInjector =
        com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate_MembersInjector.create(
            whitelabelAppProvider, appStyleProvider, appStyleStorageProvider, uCAppStyleGetProvider);
    this.uCAppStyleGetMembersInjector =
        com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet_MembersInjector.create(whitelabelAppProvider,
            appStyleProvider, appStyleStorageProvider);
    this.uCGetBusinessProfileMembersInjector =
        com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile_MembersInjector.create(
            businessRepositoryProvider);
    // UCRestoreSession's injector, including DeviceInfo.
    this.uCRestoreSessionMembersInjector =
        com.garrevio.whitelabel.logic.usecases.UCRestoreSession_MembersInjector.create(basketProvider,
            businessRepositoryProvider, checkoutDetailsProvider, userPreferencesProvider, driverRepositoryProvider);
    this.uCItemGetCategoriesMembersInjector =
        com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories_MembersInjector.create(
            businessRepositoryProvider, menuRepositoryProvider, userSessionProvider);
    this.uCItemGetItemMembersInjector =
        com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem_MembersInjector.create(businessRepositoryProvider,
            menuRepositoryProvider);
    this.uCGlobalSearchMembersInjector =
        com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider, searchRepositoryProvider);
    this.uCGetGlobalSearchDetailsMembersInjector =
        com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider, menuRepositoryProvider);
    // Basket use case injectors; several need only BasketState.
    this.uCBasketApplyCouponMembersInjector =
        com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon_MembersInjector.create(
            appPreferencesProvider, basketProvider, whitelabelAppProvider, userSessionProvider,
            businessRepositoryProvider, userPreferencesProvider);
    this.uCBasketChangeLineQuantityMembersInjector =
        com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity_MembersInjector.create(
            appPreferencesProvider, basketProvider);
    this.uCBasketToggleSurchargeMembersInjector =
        com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge_MembersInjector.create(basketProvider);
    this.uCBasketSetAddressMembersInjector =
        com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress_MembersInjector.create(
            appPreferencesProvider, basketProvider, checkoutDetailsProvider, userPreferencesProvider,
            businessRepositoryProvider, whitelabelAppProvider);
    this.uCBasketRemoveRestrictedItemsMembersInjector =
        com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems_MembersInjector.create(
            basketProvider);
    this.uCBasketRemoveLineMembersInjector =
        com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine_MembersInjector.create(basketProvider,
            appPreferencesProvider);
    this.uCBasketChangeItemQuantityMembersInjector =
        com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity_MembersInjector.create(
            basketProvider, userPreferencesProvider);
    this.uCBasketRedeemLoyaltyPointsMembersInjector =
        com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints_MembersInjector.create(
            basketProvider);
    this.uCBasketRemoveCouponMembersInjector =
        com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon_MembersInjector.create(basketProvider);
    this.uCBasketGetMembersInjector =
        com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet_MembersInjector.create(basketProvider);
    this.uCBasketRemoveLoyaltyPointsMembersInjector =
        com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints_MembersInjector.create(
            basketProvider);
    this.uCBasketClearMembersInjector =
        com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear_MembersInjector.create(basketProvider);
    this.uCRevertToCurrentSubscriptionMembersInjector =
        com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription_MembersInjector.create(
            basketProvider);
    this.uCCancelSubscriptionMembersInjector =
        com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription_MembersInjector.create(
            basketProvider);
    this.uCUpdateSubscriptionMembersInjector =
        com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription_MembersInjector.create(
            basketProvider);
    this.uCSetDriverTipMembersInjector =
        com.garrevio.whitelabel.logic.usecases.basket.UCSetDriverTip_MembersInjector.create(appPreferencesProvider,
            basketProvider);
    // User use case injectors.
    this.uCUserLoginMembersInjector =
        com.garrevio.whitelabel.logic.usecases.user.UCUserLogin_MembersInjector.create(userPreferencesProvider,
            checkoutDetailsProvider, orderRepositoryProvider, basketProvider, driverRepositoryProvider);
    this.uCUserLogoutMembersInjector =
        com.garrevio.whitelabel.logic.usecases.user.UCUserLogout_MembersInjector.create(userPreferencesProvider,
            checkoutDetailsProvider, driverLocationTrackerProvider);
    this.uCUserPasswordResetMembersInjector =
        com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset_MembersInjector.create(
            userPreferencesProvider, checkoutDetailsProvider, orderRepositoryProvider);
    this.uCUpdateProfileMembersInjector =
        com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile_MembersInjector.create(userPreferencesProvider,
            whitelabelAppProvider);
    this.uCUserSendPasswordResetCodeMembersInjector =
        com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode_MembersInjector.create(
            businessRepositoryProvider, userPreferencesProvider);
    this.uCUserRegisterFCMMembersInjector =
        com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM_MembersInjector.create(userPreferencesProvider,
            businessRepositoryProvider);
    this.uCUserSetLocationMembersInjector =
        com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation_MembersInjector.create(
            businessRepositoryProvider, userPreferencesProvider, userSessionProvider, deepLinkPopupProvider);
    this.uCUserUpdateStoresMembersInjector =
        com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment_MembersInjector.create(
            businessRepositoryProvider, basketProvider, userSessionProvider, uCUserChangeSelectedStoreProvider,
            whitelabelAppProvider, userPreferencesProvider);
    this.uCUserChangeSelectedStoreMembersInjector =
        com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore_MembersInjector.create(
            businessRepositoryProvider, basketProvider, userPreferencesProvider, userSessionProvider);
    this.uCRequestVerificationCodeMembersInjector =
        com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode_MembersInjector.create(
            businessRepositoryProvider, userPreferencesProvider);
    this.uCCheckMobileVerificationCodeMembersInjector =
        com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode_MembersInjector.create(
            businessRepositoryProvider, userPreferencesProvider, memberRepositoryProvider);
    // Order use case injectors.
    this.uCOrderCreateMembersInjector =
        com.garrevio.whitelabel.logic.usecases.orders.UCOrderCreate_MembersInjector.create(userPreferencesProvider,
            orderRepositoryProvider, basketProvider, userSessionProvider);
    this.uCCreateSourceOrderMembersInjector =
        com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder_MembersInjector.create(
            orderRepositoryProvider, basketProvider, userSessionProvider, businessRepositoryProvider,
            userPreferencesProvider, navigatorProvider, driverLocationTrackerProvider, whitelabelAppProvider);
    this.uCOrderVerifyPaymentMembersInjector =
        com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment_MembersInjector.create(
            orderRepositoryProvider, driverLocationTrackerProvider, whitelabelAppProvider, basketProvider,
            navigatorProvider, userSessionProvider, businessRepositoryProvider, appResourcesProvider,
            userPreferencesProvider);
    this.uCMyOrdersGetMembersInjector =
        com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet_MembersInjector.create(orderRepositoryProvider);
    this.uCGetPastOrderMembersInjector =
        com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder_MembersInjector.create(orderRepositoryProvider);
    this.uCMyOrdersRepeatOrderMembersInjector =
        com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder_MembersInjector.create(
            orderRepositoryProvider, businessRepositoryProvider, basketProvider);
    this.uCGetDriverLocationForOrderMembersInjector =
        com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder_MembersInjector.create(
            orderRepositoryProvider, driverLocationTrackerProvider);
    this.uCGetHelpSlidesMembersInjector =
        com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides_MembersInjector.create(businessRepositoryProvider);
    this.uCGalleryGetMembersInjector =
        com.garrevio.whitelabel.logic.usecases.UCGalleryGet_MembersInjector.create(businessRepositoryProvider,
            galleryRepositoryProvider);
    this.uCBeaconUpdateMembersInjector =
        com.garrevio.whitelabel.logic.usecases.UCBeaconUpdate_MembersInjector.create(businessRepositoryProvider,
            userSessionProvider);
    this.uCComingSoonSubmissionMembersInjector =
        com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission_MembersInjector.create(whitelabelAppProvider);
    // Deep-link and campaign use case injectors.
    this.uCGetNotificationActionMembersInjector =
        com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction_MembersInjector.create(
            whitelabelAppProvider, userPreferencesProvider, basketProvider, userSessionProvider,
            businessRepositoryProvider, menuRepositoryProvider, campaignRepositoryProvider);
    this.uCRecordPopupDisplayMembersInjector =
        com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay_MembersInjector.create(
            userPreferencesProvider);
    this.uCGetLocationMatchingCampaignMembersInjector =
        com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign_MembersInjector.create(
            whitelabelAppProvider, userPreferencesProvider, basketProvider, userSessionProvider,
            businessRepositoryProvider, menuRepositoryProvider, campaignRepositoryProvider, deepLinkPopupProvider);
    this.uCSubmitStoreReviewMembersInjector =
        com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview_MembersInjector.create(
            userPreferencesProvider);
    // Complex item, basket, menu and past order view holder injectors.
    this.gridAddersHolderMembersInjector =
        com.garrevio.whitelabel.fragments.complexitem.GridAddersHolder_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider);
    this.singleInstanceViewHolderMembersInjector =
        com.garrevio.whitelabel.fragments.complexitem.SingleInstanceViewHolder_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider);
    this.steppedOptionsInstanceViewHolderMembersInjector =
        com.garrevio.whitelabel.fragments.complexitem.SteppedOptionsInstanceViewHolder_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider);
    this.gridCheckboxHolderMembersInjector =
        com.garrevio.whitelabel.fragments.complexitem.GridCheckboxHolder_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider, styleHelperProvider);
    this.multiInstanceValueHolderMembersInjector =
        com.garrevio.whitelabel.fragments.complexitem.MultiInstanceValueHolder_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider);
    this.basketItemVHMembersInjector =
        com.garrevio.whitelabel.fragments.basket.BasketItemVH_MembersInjector.create(businessRepositoryProvider,
            userSessionProvider, styleHelperProvider, basketProvider);
    this.basketMissedDiscountVHMembersInjector =
        com.garrevio.whitelabel.fragments.basket.BasketMissedDiscountVH_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider, styleHelperProvider, basketProvider);
    this.menuCategoryViewHolderMembersInjector =
        com.garrevio.whitelabel.fragments.menu.CartQuantityViewHolder_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider, basketProvider);
    this.menuBannerViewHolderMembersInjector =
        com.garrevio.whitelabel.fragments.menu.CartItemViewHolder_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider, appStyleProvider, basketProvider);
    this.pastOrderLineViewHolderMembersInjector =
        com.garrevio.whitelabel.fragments.pastorders.PastOrderLineViewHolder_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider);
    this.pastOrderSurchargeViewHolderMembersInjector =
        com.garrevio.whitelabel.fragments.pastorders.PastOrderViewHolderInjector.create(
            businessRepositoryProvider, userSessionProvider);
  }

  /**
   * Fourth pass: address, member, store, subscription, payment and driver use case injectors, the
   * last two singletons, and the F1 and tab fragment injectors.
   */
  private void initialize4(final Builder builder) {
    // UCGetMemberDeliveryAddresses' injector, using AddressStore from initialize2.
    this.uCGetMemberDeliveryAddressesMembersInjector =
        com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses_MembersInjector.create(
            addressRepositoryProvider, userPreferencesProvider);
    this.uCAddressLookUpMembersInjector =
        com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp_MembersInjector.create(
            businessRepositoryProvider);
    this.uCUpdateUserAddressMembersInjector =
        com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress_MembersInjector.create(
            businessRepositoryProvider);
    this.uCDeleteUserAddressMembersInjector =
        com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress_MembersInjector.create(
            businessRepositoryProvider);
    // UCUserGetMemberSummary's injector.
    this.uCUserGetMemberSummaryMembersInjector =
        com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary_MembersInjector.create(
            businessRepositoryProvider, userSessionProvider, memberRepositoryProvider, userPreferencesProvider);
    this.uCGetStoreTimeSlotsMembersInjector =
        com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots_MembersInjector.create(businessRepositoryProvider,
            userSessionProvider);
    this.uCGetStoreTablesMembersInjector =
        com.garrevio.whitelabel.logic.usecases.UCGetStoreTables_MembersInjector.create(businessRepositoryProvider,
            userSessionProvider);
    // Holiday use case injectors, using HolidaysSubject from initialize2.
    this.uCGetSubscriptionHolidaysMembersInjector =
        com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays_MembersInjector.create(
            subscriptionRepositoryProvider);
    this.uCAddSubscriptionHolidayMembersInjector =
        com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday_MembersInjector.create(
            subscriptionRepositoryProvider);
    this.uCDeleteSubscriptionHolidayMembersInjector =
        com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday_MembersInjector.create(
            subscriptionRepositoryProvider);
    // UCGetStripeCustomer's injector.
    this.uCGetStripeCustomerMembersInjector =
        com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer_MembersInjector.create(userSessionProvider);
    // PaymentMethodsSubject is assigned only here, just before the three Stripe injectors that
    // capture it.
    this.stripeRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideStripeRepositoryFactory.create(builder.appModule));
    this.uCUpdateStripeSourceMembersInjector =
        com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource_MembersInjector.create(
            userSessionProvider, stripeRepositoryProvider);
    this.uCUpdateStripePaymentMethodMembersInjector =
        com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod_MembersInjector.create(
            userSessionProvider, stripeRepositoryProvider);
    this.uCCreateStripeSetupIntentMembersInjector =
        com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent_MembersInjector.create(
            userSessionProvider, stripeRepositoryProvider, appResourcesProvider);
    // Realex, subscription card and Square use case injectors each need only StoreDeliveryState.
    this.uCGetRealexCardsMembersInjector =
        com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards_MembersInjector.create(userSessionProvider);
    this.uCRealexDeleteCardMembersInjector =
        com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard_MembersInjector.create(userSessionProvider);
    this.uCRealexAddCardMembersInjector =
        com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard_MembersInjector.create(userSessionProvider);
    this.uCUpdateSubscriptionPaymentCardMembersInjector =
        com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard_MembersInjector.create(
            userSessionProvider);
    this.uCGetSquareCardsMembersInjector =
        com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards_MembersInjector.create(userSessionProvider);
    this.uCSquareDeleteCardMembersInjector =
        com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard_MembersInjector.create(userSessionProvider);
    this.uCSquareAddCardMembersInjector =
        com.garrevio.whitelabel.logic.usecases.square.UCSquareAddCard_MembersInjector.create(userSessionProvider);
    // Driver use case injectors: UserSession and DriverOrderStore.
    this.uCGetDriverOrdersMembersInjector =
        com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders_MembersInjector.create(
            userPreferencesProvider, driverSessionProvider);
    this.uCUpdateDriverLocationMembersInjector =
        com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation_MembersInjector.create(
            userPreferencesProvider, driverSessionProvider);
    this.uCUpdateDriverOrderMembersInjector =
        com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder_MembersInjector.create(
            userPreferencesProvider, driverSessionProvider);
    // CheckoutStatusStore is assigned just before its only consumer.
    this.checkoutStatusStoreProvider =
        DoubleCheck.provider(AppModule_ProvideCheckoutStatusStoreFactory.create(builder.appModule));
    this.uCGetOrderCheckoutStatusMembersInjector =
        com.garrevio.whitelabel.logic.usecases.orders.UCGetOrderCheckoutStatus_MembersInjector.create(
            businessRepositoryProvider, checkoutStatusStoreProvider);
    // F1HostFragment's injector.
    this.f1HostFragmentMembersInjector =
        com.garrevio.whitelabel.activities.f1startactivity.fragments.hostfragment.F1HostFragment_MembersInjector
            .create(businessRepositoryProvider, appStyleProvider, imageLoaderProvider,
                viewModelProviderFactoryProvider, styleHelperProvider, userPreferencesProvider, eventTrackerProvider,
                uCUserLogoutProvider);
    // OrderTypeFragment's injector.
    this.f1LocationFragmentMembersInjector =
        com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype.OrderTypeFragment_MembersInjector
            .create(viewModelProviderFactoryProvider, businessRepositoryProvider, eventTrackerProvider,
                userPreferencesProvider);
    // ChooseStoreFragment's injector.
    this.f1StoresFragmentMembersInjector =
        com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore.ChooseStoreFragment_MembersInjector
            .create(businessRepositoryProvider, viewModelFactoryProvider, imageLoaderProvider, appStyleProvider,
                appResourcesProvider, eventTrackerProvider, userSessionProvider, userPreferencesProvider);
    // BaseTabFragment's injector.
    this.viewModelFragmentMembersInjector =
        com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector.create(viewModelProviderFactoryProvider);
  }

  /**
   * Fills the application's members; the injected providers are cached, so the app holds the same
   * NetworkStateSubject and DriverLocationSubject as every screen.
   */
  @Override
  public void inject(WhitelabelApp target) {
    whitelabelAppMembersInjector.injectMembers(target);
  }

  /**
   * Overloads are picked by static type: a MainActivity passed while typed as WhitelabelActivity
   * lands here and gets only the four base providers, not MainActivity's own fields.
   */
  @Override
  public void inject(WhitelabelActivity target) {
    baseActivityMembersInjector.injectMembers(target);
  }

  /**
   * Fills MainActivity, including the base activity providers, so callers need not also call the
   * WhitelabelActivity overload.
   */
  @Override
  public void inject(MainActivity target) {
    mainActivityMembersInjector.injectMembers(target);
  }

  /**
   * Fills StartActivity, base activity providers included.
   */
  @Override
  public void inject(StartActivity target) {
    startActivityMembersInjector.injectMembers(target);
  }

  /**
   * Fills F1StartActivity with the four base activity providers.
   */
  @Override
  public void inject(com.garrevio.whitelabel.activities.f1startactivity.F1StartActivity target) {
    f1StartActivityMembersInjector.injectMembers(target);
  }

  /**
   * Fills StoresResultsPresenter.
   */
  @Override
  public void inject(StoresResultsPresenter target) {
    storesResultsPresenterMembersInjector.injectMembers(target);
  }

  /**
   * Fills StartupController with the start-up use cases.
   */
  @Override
  public void inject(com.garrevio.whitelabel.activities.startactivity.StartupController target) {
    splashPresenterMembersInjector.injectMembers(target);
  }

  /**
   * Fills LocationFinderPresenter, whose AddressGeocoder provider is uncached.
   */
  @Override
  public void inject(LocationFinderPresenter target) {
    locationFinderPresenterMembersInjector.injectMembers(target);
  }

  /**
   * Fills DeepLinkManager.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.deeplink.DeepLinkManager target) {
    deepLinkHandlerMembersInjector.injectMembers(target);
  }

  /**
   * Fills StoreReviewPrompter.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.storereview.StoreReviewPrompter target) {
    storeReviewPromptMembersInjector.injectMembers(target);
  }

  /**
   * Fills ReferVerificationPresenter.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.refer.ReferVerificationPresenter target) {
    mobileVerificationPresenterMembersInjector.injectMembers(target);
  }

  /**
   * Fills LocationCampaignChecker.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.locationcampaign.LocationCampaignChecker target) {
    popupFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Gives a DismissedCampaignStore its StyleDatabaseHelper.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignStore target) {
    deepLinkPopupMembersInjector.injectMembers(target);
  }

  /**
   * Fills DriverTipPresenter.
   */
  @Override
  public void inject(DriverTipPresenter target) {
    driverTipPresenterMembersInjector.injectMembers(target);
  }

  /**
   * Fills RecommendedItemsPresenter.
   */
  @Override
  public void inject(RecommendedItemsPresenter target) {
    recommendedItemsPresenterMembersInjector.injectMembers(target);
  }

  /**
   * Fills DriverActivity, base activity providers included.
   */
  @Override
  public void inject(DriverActivity target) {
    driverActivityMembersInjector.injectMembers(target);
  }

  /**
   * Fills DriverLocationUpdater.
   */
  @Override
  public void inject(com.garrevio.whitelabel.youmesushistyling.location.DriverLocationUpdater target) {
    driverLocationUpdaterMembersInjector.injectMembers(target);
  }

  /**
   * Fills DriverUnableToDeliverFragment.
   */
  @Override
  public void inject(DriverUnableToDeliverFragment target) {
    driverUnableToDeliverFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills DriverOrderListFragment.
   */
  @Override
  public void inject(DriverOrderListFragment target) {
    driverOrderListFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills DriverCashOwedFragment.
   */
  @Override
  public void inject(DriverCashOwedFragment target) {
    driverCashOwedFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills DriverOrderDetailsFragment.
   */
  @Override
  public void inject(DriverOrderDetailsFragment target) {
    driverOrderDetailsFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills DriverOrderNotesFragment.
   */
  @Override
  public void inject(DriverOrderNotesFragment target) {
    driverOrderNotesFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills RefundOptionsDialog.
   */
  @Override
  public void inject(RefundOptionsDialog target) {
    refundOptionsDialogMembersInjector.injectMembers(target);
  }

  /**
   * Fills only members declared on AgeProofBaseFrag and its supertypes.
   */
  @Override
  public void inject(com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofBaseFrag target) {
    ageProofFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills LoginPresenter.
   */
  @Override
  public void inject(LoginPresenter target) {
    loginPresenterMembersInjector.injectMembers(target);
  }

  /**
   * Fills ImageDetailActivity, base activity providers included.
   */
  @Override
  public void inject(ImageDetailActivity target) {
    imageDetailActivityMembersInjector.injectMembers(target);
  }

  /**
   * Fills the messaging service.
   */
  @Override
  public void inject(MyFirebaseMessagingService target) {
    myFirebaseMessagingServiceMembersInjector.injectMembers(target);
  }

  /**
   * Fills ConnectivityReceiver with the shared NetworkStateSubject.
   */
  @Override
  public void inject(com.garrevio.whitelabel.ConnectivityReceiver target) {
    appStateListenerMembersInjector.injectMembers(target);
  }

  /**
   * Fills GpsLocator with the shared ProgressHandler.
   */
  @Override
  public void inject(com.garrevio.whitelabel.location.GpsLocator target) {
    permissionHelperMembersInjector.injectMembers(target);
  }

  /**
   * Fills OrderMethodPickerDialog.
   */
  @Override
  public void inject(OrderMethodPickerDialog target) {
    orderMethodPickerDialogMembersInjector.injectMembers(target);
  }

  /**
   * Fills InviteVerificationDialog.
   */
  @Override
  public void inject(InviteVerificationDialog target) {
    inviteVerificationDialogMembersInjector.injectMembers(target);
  }

  /**
   * Fills CarouselDialog.
   */
  @Override
  public void inject(CarouselDialog target) {
    carouselDialogMembersInjector.injectMembers(target);
  }

  /**
   * Fills SubscriptionHolidayPickerDialog.
   */
  @Override
  public void inject(SubscriptionHolidayPickerDialog target) {
    subscriptionHolidayPickerDialogMembersInjector.injectMembers(target);
  }

  /**
   * Fills DeepLinkDialog.
   */
  @Override
  public void inject(DeepLinkDialog target) {
    deepLinkDialogMembersInjector.injectMembers(target);
  }

  /**
   * Gives a BusinessProfile its UserSession provider; this includes the cached instance only if a
   * caller passes that instance here.
   */
  @Override
  public void inject(com.garrevio.whitelabel.models.store.BusinessProfile target) {
    businessRepositoryMembersInjector.injectMembers(target);
  }

  /**
   * Fills MenuFragment.
   */
  @Override
  public void inject(MenuFragment target) {
    menuFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills MenuCallbacks.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.menu.MenuCallbacks target) {
    menuItemPresenterMembersInjector.injectMembers(target);
  }

  /**
   * Fills BasketFragment.
   */
  @Override
  public void inject(BasketFragment target) {
    basketFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills AccountFragment.
   */
  @Override
  public void inject(AccountFragment target) {
    accountFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills EditMemberProfileFragment.
   */
  @Override
  public void inject(EditMemberProfileFragment target) {
    editMemberProfileFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills DeliveryAddressesListFragment.
   */
  @Override
  public void inject(DeliveryAddressesListFragment target) {
    deliveryAddressesListFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills SelectPaymentCardFragment.
   */
  @Override
  public void inject(SelectPaymentCardFragment target) {
    selectPaymentCardFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills StoredPaymentCardsFragment.
   */
  @Override
  public void inject(StoredPaymentCardsFragment target) {
    storedPaymentCardsFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills UpdateStripeCardFragment.
   */
  @Override
  public void inject(UpdateStripeCardFragment target) {
    updateStripeCardFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills UpdateRealexCardFragment.
   */
  @Override
  public void inject(UpdateRealexCardFragment target) {
    updateRealexCardFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills AddressFinderDialog.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.addresses.AddressFinderDialog target) {
    addressLookupPresenterMembersInjector.injectMembers(target);
  }

  /**
   * Fills UpdateAddressFragment.
   */
  @Override
  public void inject(UpdateAddressFragment target) {
    updateAddressFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills LoyaltyCirclesFragment.
   */
  @Override
  public void inject(LoyaltyCirclesFragment target) {
    loyaltyCirclesFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills OrderTimeFragment.
   */
  @Override
  public void inject(OrderTimeFragment target) {
    orderTimeFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills OrderTimeHelper.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimeHelper target) {
    timeSlotPickerMembersInjector.injectMembers(target);
  }

  /**
   * Fills StorePickerFragment.
   */
  @Override
  public void inject(StorePickerFragment target) {
    storePickerFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills StorePickerFragmentForTable.
   */
  @Override
  public void inject(StorePickerFragmentForTable target) {
    storePickerFragmentForTableMembersInjector.injectMembers(target);
  }

  /**
   * Fills CuisinePickerFragment.
   */
  @Override
  public void inject(CuisinePickerFragment target) {
    cuisinePickerFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills DeliveryAddressFragment.
   */
  @Override
  public void inject(DeliveryAddressFragment target) {
    deliveryAddressFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills LoginForCheckoutFragment.
   */
  @Override
  public void inject(LoginForCheckoutFragment target) {
    loginForCheckoutFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills ForgetPasswordFragment.
   */
  @Override
  public void inject(ForgetPasswordFragment target) {
    forgetPasswordFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills UserDetailsFragment.
   */
  @Override
  public void inject(UserDetailsFragment target) {
    userDetailsFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills ComplexItemFragment.
   */
  @Override
  public void inject(ComplexItemFragment target) {
    complexItemFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills SteppedOptionsFragment.
   */
  @Override
  public void inject(SteppedOptionsFragment target) {
    steppedOptionsFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills AboutFragment.
   */
  @Override
  public void inject(AboutFragment target) {
    aboutFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills GalleryCategoryFragment.
   */
  @Override
  public void inject(GalleryCategoryFragment target) {
    galleryCategoryFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills GalleryImagesFragment.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.gallery.GalleryImagesFragment target) {
    galleryImagesFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills OrderCompleteFragment.
   */
  @Override
  public void inject(OrderCompleteFragment target) {
    orderCompleteFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills LoginForAccountFragment.
   */
  @Override
  public void inject(LoginForAccountFragment target) {
    loginForAccountFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills ReferFriendInfoFragment.
   */
  @Override
  public void inject(ReferFriendInfoFragment target) {
    referFriendInfoFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills PastOrderRepeatFragment.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.pastorders.PastOrderRepeatFragment target) {
    orderHistoryFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills PastOrderDialog.
   */
  @Override
  public void inject(PastOrderDialog target) {
    pastOrderDialogMembersInjector.injectMembers(target);
  }

  /**
   * Fills PastOrderDetailsProvider.
   */
  @Override
  public void inject(PastOrderDetailsProvider target) {
    pastOrderDetailsProviderMembersInjector.injectMembers(target);
  }

  /**
   * Fills CardPaymentCheckoutFragment.
   */
  @Override
  public void inject(CardPaymentCheckoutFragment target) {
    cardPaymentCheckoutFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills RealexStrategy.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.stripe.RealexStrategy target) {
    realexPaymentHandlerMembersInjector.injectMembers(target);
  }

  /**
   * Fills StripeStrategy.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.stripe.StripeStrategy target) {
    stripePaymentHandlerMembersInjector.injectMembers(target);
  }

  /**
   * Fills MapFragment.
   */
  @Override
  public void inject(MapFragment target) {
    mapFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills the nested ImageDetailFragment with Picasso.
   */
  @Override
  public void inject(ImageDetailActivity.ImageDetailFragment target) {
    imageDetailFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills MyOrdersFragment.
   */
  @Override
  public void inject(MyOrdersFragment target) {
    myOrdersFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills SubscriptionHolidaysFragment.
   */
  @Override
  public void inject(SubscriptionHolidaysFragment target) {
    subscriptionHolidaysFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills GenericPaymentFragment.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.realex.GenericPaymentFragment target) {
    orderStatusFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Gives an AddressStore its BillingAddress provider.
   */
  @Override
  public void inject(com.garrevio.whitelabel.models.addresses.AddressStore target) {
    addressRepositoryMembersInjector.injectMembers(target);
  }

  /**
   * Fills DateOfBirthStrategy.
   */
  @Override
  public void inject(DateOfBirthStrategy target) {
    dateOfBirthStrategyMembersInjector.injectMembers(target);
  }

  /**
   * Fills MenuAdapter.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.menu.MenuAdapter target) {
    menuItemViewHolderMembersInjector.injectMembers(target);
  }

  /**
   * Fills MenuGridItemViewHolder.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.menu.grid.MenuGridItemViewHolder target) {
    menuGridItemViewHolderMembersInjector.injectMembers(target);
  }

  /**
   * Fills QuantityButtonsStrategy.
   */
  @Override
  public void inject(QuantityButtonsStrategy target) {
    quantityButtonsStrategyMembersInjector.injectMembers(target);
  }

  /**
   * Fills PastOrderOptionsDialog.
   */
  @Override
  public void inject(PastOrderOptionsDialog target) {
    pastOrderOptionsDialogMembersInjector.injectMembers(target);
  }

  /**
   * Fills DriverLocationDialog.
   */
  @Override
  public void inject(DriverLocationDialog target) {
    driverLocationDialogMembersInjector.injectMembers(target);
  }

  /**
   * Fills DriverEnRouteWarningDialog.
   */
  @Override
  public void inject(DriverEnRouteWarningDialog target) {
    driverEnRouteWarningDialogMembersInjector.injectMembers(target);
  }

  /**
   * Gives a DriverLocationSubject its app, BusinessProfile and activity registry providers.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject target) {
    driverLocationTrackerMembersInjector.injectMembers(target);
  }

  /**
   * Fills SearchResultsAdapter.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.menu.searchresults.SearchResultsAdapter target) {
    searchResultViewHolderMembersInjector.injectMembers(target);
  }

  /**
   * Fills StoreReviewDialog.
   */
  @Override
  public void inject(StoreReviewDialog target) {
    storeReviewDialogMembersInjector.injectMembers(target);
  }

  /**
   * Fills StoreAdapter.
   */
  @Override
  public void inject(StoreAdapter target) {
    storeAdapterMembersInjector.injectMembers(target);
  }

  /**
   * Fills StoreAdapterForTable.
   */
  @Override
  public void inject(StoreAdapterForTable target) {
    storeAdapterForTableMembersInjector.injectMembers(target);
  }

  /**
   * Fills SurchargesAdapter.
   */
  @Override
  public void inject(SurchargesAdapter target) {
    surchargesAdapterMembersInjector.injectMembers(target);
  }

  /**
   * Fills DiscountsAdapter.
   */
  @Override
  public void inject(DiscountsAdapter target) {
    discountsAdapterMembersInjector.injectMembers(target);
  }

  /**
   * Fills PastOrderDiscountsAdapter.
   */
  @Override
  public void inject(PastOrderDiscountsAdapter target) {
    pastOrderDiscountsAdapterMembersInjector.injectMembers(target);
  }

  /**
   * Fills PasswordResetHelper.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.PasswordResetHelper target) {
    passwordResetCodeSenderMembersInjector.injectMembers(target);
  }

  /**
   * Fills the StoreHolderWithLogo view holder.
   */
  @Override
  public void inject(StoreAdapter.StoreHolderWithLogo target) {
    storeHolderWithLogoMembersInjector.injectMembers(target);
  }

  /**
   * Fills the StoreHolderForTable view holder.
   */
  @Override
  public void inject(StoreAdapterForTable.StoreHolderForTable target) {
    storeHolderForTableMembersInjector.injectMembers(target);
  }

  /**
   * Fills LoyaltyCircleBuilder.
   */
  @Override
  public void inject(com.garrevio.whitelabel.fragments.loyalty.LoyaltyCircleBuilder target) {
    loyaltyCircleViewMembersInjector.injectMembers(target);
  }

  /**
   * Fills ToolbarForDialogHelper.
   */
  @Override
  public void inject(ToolbarForDialogHelper target) {
    toolbarForDialogHelperMembersInjector.injectMembers(target);
  }

  /**
   * Styled view overloads from here to GrayToggleButton all take view objects and set their
   * styling providers.
   */
  @Override
  public void inject(TextViewStyled target) {
    textViewStyledMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TextViewTwoLabels target) {
    textViewTwoLabelsMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AutofitTextViewStyled target) {
    autofitTextViewStyledMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CustomToggleButton target) {
    customToggleButtonMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TintableImageView target) {
    tintableImageViewMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(StyledButton target) {
    styledButtonMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(StyledCheckBox target) {
    styledCheckBoxMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ImageViewStyled target) {
    imageViewStyledMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(QuantityButtonStyled target) {
    quantityButtonStyledMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(StyledHorizontalDivider target) {
    styledHorizontalDividerMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(EditTextSimple target) {
    editTextSimpleMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(GrayToggleButton target) {
    grayToggleButtonMembersInjector.injectMembers(target);
  }

  /**
   * Fills FacebookShareButton.
   */
  @Override
  public void inject(FacebookShareButton target) {
    facebookShareButtonMembersInjector.injectMembers(target);
  }

  /**
   * Use case overloads from here fill fields of use case objects; the module-built instances need
   * this call before relying on those fields.
   */
  @Override
  public void inject(UCAppStyleCheckUpdate target) {
    uCAppStyleCheckUpdateMembersInjector.injectMembers(target);
  }

  /**
   * Fills UCAppStyleGet.
   */
  @Override
  public void inject(UCAppStyleGet target) {
    uCAppStyleGetMembersInjector.injectMembers(target);
  }

  /**
   * Fills UCGetBusinessProfile.
   */
  @Override
  public void inject(UCGetBusinessProfile target) {
    uCGetBusinessProfileMembersInjector.injectMembers(target);
  }

  /**
   * Fills UCRestoreSession.
   */
  @Override
  public void inject(UCRestoreSession target) {
    uCRestoreSessionMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCItemGetCategories target) {
    uCItemGetCategoriesMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCItemGetItem target) {
    uCItemGetItemMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCGlobalSearch target) {
    uCGlobalSearchMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCGetGlobalSearchDetails target) {
    uCGetGlobalSearchDetailsMembersInjector.injectMembers(target);
  }

  /**
   * Basket use case overloads follow.
   */
  @Override
  public void inject(UCBasketApplyCoupon target) {
    uCBasketApplyCouponMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCBasketChangeLineQuantity target) {
    uCBasketChangeLineQuantityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCBasketToggleSurcharge target) {
    uCBasketToggleSurchargeMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCBasketSetAddress target) {
    uCBasketSetAddressMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCBasketRemoveRestrictedItems target) {
    uCBasketRemoveRestrictedItemsMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCBasketRemoveLine target) {
    uCBasketRemoveLineMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCBasketChangeItemQuantity target) {
    uCBasketChangeItemQuantityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCBasketRedeemLoyaltyPoints target) {
    uCBasketRedeemLoyaltyPointsMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCBasketRemoveCoupon target) {
    uCBasketRemoveCouponMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCBasketGet target) {
    uCBasketGetMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCBasketRemoveLoyaltyPoints target) {
    uCBasketRemoveLoyaltyPointsMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCBasketClear target) {
    uCBasketClearMembersInjector.injectMembers(target);
  }

  /**
   * Subscription use case overloads.
   */
  @Override
  public void inject(UCRevertToCurrentSubscription target) {
    uCRevertToCurrentSubscriptionMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCCancelSubscription target) {
    uCCancelSubscriptionMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCUpdateSubscription target) {
    uCUpdateSubscriptionMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCSetDriverTip target) {
    uCSetDriverTipMembersInjector.injectMembers(target);
  }

  /**
   * User use case overloads.
   */
  @Override
  public void inject(UCUserLogin target) {
    uCUserLoginMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCUserLogout target) {
    uCUserLogoutMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCUserPasswordReset target) {
    uCUserPasswordResetMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCUpdateProfile target) {
    uCUpdateProfileMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCUserSendPasswordResetCode target) {
    uCUserSendPasswordResetCodeMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCUserRegisterFCM target) {
    uCUserRegisterFCMMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCUserSetLocation target) {
    uCUserSetLocationMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment target) {
    uCUserUpdateStoresMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCUserChangeSelectedStore target) {
    uCUserChangeSelectedStoreMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCRequestVerificationCode target) {
    uCRequestVerificationCodeMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCCheckMobileVerificationCode target) {
    uCCheckMobileVerificationCodeMembersInjector.injectMembers(target);
  }

  /**
   * Order use case overloads.
   */
  @Override
  public void inject(UCCreateSourceOrder target) {
    uCCreateSourceOrderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCOrderVerifyPayment target) {
    uCOrderVerifyPaymentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCMyOrdersGet target) {
    uCMyOrdersGetMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCGetPastOrder target) {
    uCGetPastOrderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCMyOrdersRepeatOrder target) {
    uCMyOrdersRepeatOrderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCGetDriverLocationForOrder target) {
    uCGetDriverLocationForOrderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCGetHelpSlides target) {
    uCGetHelpSlidesMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCGalleryGet target) {
    uCGalleryGetMembersInjector.injectMembers(target);
  }

  /**
   * Fills UCComingSoonSubmission with the app provider.
   */
  @Override
  public void inject(UCComingSoonSubmission target) {
    uCComingSoonSubmissionMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCGetNotificationAction target) {
    uCGetNotificationActionMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCRecordPopupDisplay target) {
    uCRecordPopupDisplayMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCGetLocationMatchingCampaign target) {
    uCGetLocationMatchingCampaignMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCSubmitStoreReview target) {
    uCSubmitStoreReviewMembersInjector.injectMembers(target);
  }

  /**
   * View holder overloads for complex items, basket lines, menu and past orders.
   */
  @Override
  public void inject(GridAddersHolder target) {
    gridAddersHolderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SingleInstanceViewHolder target) {
    singleInstanceViewHolderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(SteppedOptionsInstanceViewHolder target) {
    steppedOptionsInstanceViewHolderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(GridCheckboxHolder target) {
    gridCheckboxHolderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MultiInstanceValueHolder target) {
    multiInstanceValueHolderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(BasketItemVH target) {
    basketItemVHMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(BasketMissedDiscountVH target) {
    basketMissedDiscountVHMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(com.garrevio.whitelabel.fragments.menu.CartQuantityViewHolder target) {
    menuCategoryViewHolderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(com.garrevio.whitelabel.fragments.menu.CartItemViewHolder target) {
    menuBannerViewHolderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PastOrderLineViewHolder target) {
    pastOrderLineViewHolderMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(com.garrevio.whitelabel.fragments.pastorders.PastOrderViewHolder target) {
    pastOrderSurchargeViewHolderMembersInjector.injectMembers(target);
  }

  /**
   * Address use case overloads.
   */
  @Override
  public void inject(UCGetMemberDeliveryAddresses target) {
    uCGetMemberDeliveryAddressesMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCAddressLookUp target) {
    uCAddressLookUpMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCUpdateUserAddress target) {
    uCUpdateUserAddressMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCDeleteUserAddress target) {
    uCDeleteUserAddressMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCUserGetMemberSummary target) {
    uCUserGetMemberSummaryMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCGetStoreTimeSlots target) {
    uCGetStoreTimeSlotsMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCGetStoreTables target) {
    uCGetStoreTablesMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCGetSubscriptionHolidays target) {
    uCGetSubscriptionHolidaysMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCAddSubscriptionHoliday target) {
    uCAddSubscriptionHolidayMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCDeleteSubscriptionHoliday target) {
    uCDeleteSubscriptionHolidayMembersInjector.injectMembers(target);
  }

  /**
   * Payment use case overloads for Stripe, Realex and Square.
   */
  @Override
  public void inject(UCGetStripeCustomer target) {
    uCGetStripeCustomerMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCUpdateStripeSource target) {
    uCUpdateStripeSourceMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCUpdateStripePaymentMethod target) {
    uCUpdateStripePaymentMethodMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCCreateStripeSetupIntent target) {
    uCCreateStripeSetupIntentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCGetRealexCards target) {
    uCGetRealexCardsMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCRealexDeleteCard target) {
    uCRealexDeleteCardMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCRealexAddCard target) {
    uCRealexAddCardMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCUpdateSubscriptionPaymentCard target) {
    uCUpdateSubscriptionPaymentCardMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCGetSquareCards target) {
    uCGetSquareCardsMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCSquareDeleteCard target) {
    uCSquareDeleteCardMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCSquareAddCard target) {
    uCSquareAddCardMembersInjector.injectMembers(target);
  }

  /**
   * Driver use case overloads.
   */
  @Override
  public void inject(UCGetDriverOrders target) {
    uCGetDriverOrdersMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCUpdateDriverLocation target) {
    uCUpdateDriverLocationMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UCUpdateDriverOrder target) {
    uCUpdateDriverOrderMembersInjector.injectMembers(target);
  }

  /**
   * The no-op injector sets nothing, so a UCEndDriverShift passed here keeps whatever fields it
   * already had.
   */
  @Override
  public void inject(UCEndDriverShift target) {
    MembersInjectors.noOp().injectMembers(target);
  }

  /**
   * Fills F1HostFragment.
   */
  @Override
  public void inject(F1HostFragment target) {
    f1HostFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills OrderTypeFragment.
   */
  @Override
  public void inject(
      com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype.OrderTypeFragment target) {
    f1LocationFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills ChooseStoreFragment.
   */
  @Override
  public void inject(
      com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore.ChooseStoreFragment target) {
    f1StoresFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Returns the cached registry; repeated calls and every injected consumer get the same object
   * because the provider is DoubleCheck-wrapped.
   */
  @Override
  public com.garrevio.whitelabel.core.ActivityListenerRegistry<WhitelabelActivity> activityHolder() {
    return activityHolderProvider.get();
  }

  /**
   * Returns the cached AppStyle, the one styled views and screens also hold.
   */
  @Override
  public com.garrevio.whitelabel.models.appstyle.AppStyle appStyle() {
    return appStyleProvider.get();
  }

  /**
   * Returns the cached BusinessProfile; it is the same object every screen receives.
   */
  @Override
  public com.garrevio.whitelabel.models.store.BusinessProfile businessRepository() {
    return businessRepositoryProvider.get();
  }

  /**
   * Returns the cached StoreDeliveryState shared with all injected consumers.
   */
  @Override
  public com.garrevio.whitelabel.models.location.StoreDeliveryState userSession() {
    return userSessionProvider.get();
  }

  /**
   * The app-wide registry of the current activity, the same instance activityHolder() returns.
   * Code outside any screen hands it to an ErrorHandler so its alerts reach whichever activity is
   * showing.
   */
  @Override
  public com.garrevio.whitelabel.core.ActivityListenerRegistry<WhitelabelActivity> applicationContext() {
    return activityHolder();
  }

  /**
   * Collects the three modules before build(); only builder() creates one, since its constructor
   * is private.
   */
  public static final class Builder {
    /**
     * Required; build() throws if it is still null.
     */
    private AppModule appModule;

    /**
     * Optional; build() stores a new NetworkModule here when unset, so a second build() on the
     * same builder reuses that module object.
     */
    private NetworkModule networkModule;

    /**
     * Optional; defaulted the same way as the network module.
     */
    private UseCaseModule useCaseModule;

    private Builder() {
    }

    /**
     * Example: with only appModule set, build() creates a NetworkModule and a UseCaseModule and
     * returns a wired component; with appModule unset it throws IllegalStateException reading
     * "com.garrevio.whitelabel.di.AppModule must be set".
     */
    public AppComponent build() {
      // Checked first, so a missing app module fails before any default module is created.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // No-argument default, stored on the builder itself.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // No-argument default, stored on the builder itself.
      if (useCaseModule == null) {
        this.useCaseModule = new UseCaseModule();
      }
      // Each call makes a new component with its own DoubleCheck wrappers, so cached instances are
      // not shared between two components unless a module method itself returns a shared object.
      return new DaggerAppComponent(this);
    }

    /**
     * Sets the use case module; calling it again replaces the earlier value.
     */
    public Builder useCaseModule(UseCaseModule useCaseModule) {
      // checkNotNull throws NullPointerException on null, so a null module is rejected here rather
      // than replaced by a default in build().
      this.useCaseModule = Preconditions.checkNotNull(useCaseModule);
      return this;
    }

    /**
     * Sets the network module; the last value passed wins.
     */
    public Builder networkModule(NetworkModule networkModule) {
      // A null argument throws at once instead of falling back to the default.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Sets the one module build() requires.
     */
    public Builder appModule(AppModule appModule) {
      // A null argument throws NullPointerException here; leaving the module unset instead
      // surfaces later as the IllegalStateException in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
