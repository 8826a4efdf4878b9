/*
 * Declares the application-wide object graph as many inject overloads and five getters. Each
 * inject call takes an object that already exists, built outside the graph, fills its injectable
 * fields from the graph and returns nothing. The targets range from the application, activities,
 * fragments and dialogs to presenters, adapters, view holders, custom views, use cases and a few
 * models. The getters hand graph objects to code that has no injection of its own, such as the
 * registry through which alerts reach the front activity. Java picks an overload by the
 * compile-time type of the argument, not by the runtime class of the object passed.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.ImageDetailActivity;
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
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots;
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
import com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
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
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.cashowed.DriverCashOwedFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails.DriverOrderDetailsFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.DriverOrderNotesFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.RefundOptionsDialog;

/**
 * The application-wide object graph. Each inject method fills the injectable fields of an object
 * that already exists; the getters hand out the shared instances of the graph.
 * DaggerAppComponent is the only implementation, and AppComponentHolder.getComponent() returns it.
 */
public interface AppComponent {
  /**
   * Fields that an inject call fills stay at their Java defaults until the call runs, so reference
   * fields are null and primitives are zero or false. Any code in WhitelabelApp that reads them
   * before this call sees those defaults. BaseContextInstaller.get is the Context source in this
   * document that does not depend on this call, once install has run.
   */
  void inject(WhitelabelApp target);

  /**
   * Overload choice is static. A call such as inject(this) written inside a method of
   * WhitelabelActivity binds to this overload whatever the runtime class of this is. The
   * implementation behind this overload only ever sees the object as a WhitelabelActivity.
   */
  void inject(com.garrevio.whitelabel.activities.WhitelabelActivity target);

  /**
   * MainActivity and StartActivity each have an overload, so inject(this) written inside either
   * class binds to that class's own overload. An exact type match is the most specific one, so it
   * wins over a supertype overload.
   */
  void inject(MainActivity target);

  void inject(StartActivity target);

  void inject(com.garrevio.whitelabel.activities.f1startactivity.F1StartActivity target);

  /**
   * Presenters and controllers are plain objects handed to inject after construction. Their
   * injectable fields are null from the constructor until this call returns, so constructor code
   * that uses them would fail. Such work has to come after inject.
   */
  void inject(StoresResultsPresenter target);

  void inject(com.garrevio.whitelabel.activities.startactivity.StartupController target);

  void inject(LocationFinderPresenter target);

  /**
   * DeepLinkManager, StoreReviewPrompter and the other helpers that follow are each filled by a
   * call of their own. Injecting the fragment or activity that owns one does not reach the
   * helper's fields. A helper created with new needs its own inject call before its first use.
   */
  void inject(com.garrevio.whitelabel.fragments.deeplink.DeepLinkManager target);

  void inject(com.garrevio.whitelabel.fragments.storereview.StoreReviewPrompter target);

  void inject(com.garrevio.whitelabel.fragments.refer.ReferVerificationPresenter target);

  void inject(com.garrevio.whitelabel.fragments.locationcampaign.LocationCampaignChecker target);

  void inject(com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignStore target);

  void inject(DriverTipPresenter target);

  void inject(RecommendedItemsPresenter target);

  /**
   * The driver screens, from the activity through the location updater and the order fragments,
   * take the same graph as the customer screens. Nothing in this interface scopes them apart, so
   * both draw on the same component.
   */
  void inject(DriverActivity target);

  void inject(com.garrevio.whitelabel.youmesushistyling.location.DriverLocationUpdater target);

  void inject(DriverUnableToDeliverFragment target);

  void inject(DriverOrderListFragment target);

  void inject(DriverCashOwedFragment target);

  void inject(DriverOrderDetailsFragment target);

  void inject(DriverOrderNotesFragment target);

  void inject(RefundOptionsDialog target);

  /**
   * Only AgeProofBaseFrag has an overload. A subclass without one that calls inject(this) binds
   * here at compile time, and the implementation receives it typed as AgeProofBaseFrag.
   */
  void inject(com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag.AgeProofBaseFrag target);

  void inject(LoginPresenter target);

  void inject(ImageDetailActivity target);

  /**
   * The messaging service and ConnectivityReceiver exist before any call here, like every target
   * of this interface. Each one must call inject itself before it reads an injected field.
   */
  void inject(MyFirebaseMessagingService target);

  void inject(com.garrevio.whitelabel.ConnectivityReceiver target);

  void inject(com.garrevio.whitelabel.location.GpsLocator target);

  /**
   * Each dialog type has its own overload. A new dialog class that needs fields from the graph
   * needs a new overload here, or an inject(this) inside it binds to a supertype overload, if any
   * applies, or does not compile.
   */
  void inject(OrderMethodPickerDialog target);

  void inject(InviteVerificationDialog target);

  void inject(CarouselDialog target);

  void inject(SubscriptionHolidayPickerDialog target);

  void inject(DeepLinkDialog target);

  /**
   * BusinessProfile is both an inject target and the return type of businessRepository. One
   * instance can come from the graph, and another can be built elsewhere and then filled here.
   * Which path an instance took decides how its fields were set.
   */
  void inject(com.garrevio.whitelabel.models.store.BusinessProfile target);

  void inject(MenuFragment target);

  void inject(com.garrevio.whitelabel.fragments.menu.MenuCallbacks target);

  /**
   * Fragments are filled one instance at a time. A fragment recreated by the platform is a new
   * object with default fields, so each new instance must call inject again before it uses them.
   */
  void inject(BasketFragment target);

  void inject(AccountFragment target);

  void inject(EditMemberProfileFragment target);

  void inject(DeliveryAddressesListFragment target);

  void inject(SelectPaymentCardFragment target);

  void inject(StoredPaymentCardsFragment target);

  void inject(UpdateStripeCardFragment target);

  void inject(UpdateRealexCardFragment target);

  /**
   * AddressFinderDialog is named fully qualified rather than imported. The overload works the same
   * as the imported ones around it.
   */
  void inject(com.garrevio.whitelabel.fragments.addresses.AddressFinderDialog target);

  void inject(UpdateAddressFragment target);

  void inject(LoyaltyCirclesFragment target);

  void inject(OrderTimeFragment target);

  /**
   * OrderTimeHelper has an overload separate from OrderTimeFragment. Injecting the fragment leaves
   * a helper's fields untouched, so whoever constructs the helper must inject it.
   */
  void inject(com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimeHelper target);

  void inject(StorePickerFragment target);

  void inject(StorePickerFragmentForTable target);

  void inject(CuisinePickerFragment target);

  void inject(DeliveryAddressFragment target);

  void inject(LoginForCheckoutFragment target);

  void inject(ForgetPasswordFragment target);

  void inject(UserDetailsFragment target);

  void inject(ComplexItemFragment target);

  void inject(SteppedOptionsFragment target);

  void inject(AboutFragment target);

  void inject(GalleryCategoryFragment target);

  void inject(com.garrevio.whitelabel.fragments.gallery.GalleryImagesFragment target);

  void inject(OrderCompleteFragment target);

  void inject(LoginForAccountFragment target);

  void inject(ReferFriendInfoFragment target);

  /**
   * PastOrderRepeatFragment, PastOrderDialog and PastOrderDetailsProvider each take a separate
   * call. Sharing a package gives them no common injection.
   */
  void inject(com.garrevio.whitelabel.fragments.pastorders.PastOrderRepeatFragment target);

  void inject(PastOrderDialog target);

  void inject(PastOrderDetailsProvider target);

  void inject(CardPaymentCheckoutFragment target);

  /**
   * Each payment strategy has an overload of its own, with none for a shared supertype in this
   * interface. A new strategy class therefore needs a matching overload before inject(this) inside
   * it binds to that class.
   */
  void inject(com.garrevio.whitelabel.fragments.stripe.RealexStrategy target);

  void inject(com.garrevio.whitelabel.fragments.stripe.StripeStrategy target);

  void inject(MapFragment target);

  /**
   * A nested type such as ImageDetailActivity.ImageDetailFragment is its own target. Injecting the
   * outer activity does not fill the fields of the nested fragment.
   */
  void inject(ImageDetailActivity.ImageDetailFragment target);

  void inject(MyOrdersFragment target);

  void inject(SubscriptionHolidaysFragment target);

  void inject(com.garrevio.whitelabel.fragments.realex.GenericPaymentFragment target);

  void inject(com.garrevio.whitelabel.models.addresses.AddressStore target);

  void inject(DateOfBirthStrategy target);

  /**
   * Adapters and view holders are injected per instance. Each holder an adapter creates needs its
   * own call, because one inject fills exactly the object passed in.
   */
  void inject(com.garrevio.whitelabel.fragments.menu.MenuAdapter target);

  void inject(com.garrevio.whitelabel.fragments.menu.grid.MenuGridItemViewHolder target);

  void inject(QuantityButtonsStrategy target);

  void inject(PastOrderOptionsDialog target);

  void inject(DriverLocationDialog target);

  void inject(DriverEnRouteWarningDialog target);

  void inject(com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject target);

  /**
   * SearchResultsAdapter, StoreAdapter, StoreAdapterForTable, SurchargesAdapter, DiscountsAdapter
   * and PastOrderDiscountsAdapter each have an overload. None of these calls reaches the holders
   * those adapters create.
   */
  void inject(com.garrevio.whitelabel.fragments.menu.searchresults.SearchResultsAdapter target);

  void inject(StoreReviewDialog target);

  void inject(StoreAdapter target);

  void inject(StoreAdapterForTable target);

  void inject(SurchargesAdapter target);

  void inject(DiscountsAdapter target);

  void inject(PastOrderDiscountsAdapter target);

  void inject(com.garrevio.whitelabel.fragments.PasswordResetHelper target);

  /**
   * StoreHolderWithLogo is nested in StoreAdapter but is still a separate target with its own
   * overload. The adapter's injection does not fill the holder.
   */
  void inject(StoreAdapter.StoreHolderWithLogo target);

  void inject(StoreAdapterForTable.StoreHolderForTable target);

  void inject(com.garrevio.whitelabel.fragments.loyalty.LoyaltyCircleBuilder target);

  /**
   * ToolbarForDialogHelper is filled by its own call. Injecting the dialog that uses it does not
   * reach its fields.
   */
  void inject(ToolbarForDialogHelper target);

  /**
   * The styled view types in the views package each have an overload. Each view instance makes its
   * own call, so a screen with many styled views performs one injection per view. Any field read
   * before that call, for example during construction, is still at its default.
   */
  void inject(TextViewStyled target);

  void inject(TextViewTwoLabels target);

  void inject(AutofitTextViewStyled target);

  void inject(CustomToggleButton target);

  void inject(TintableImageView target);

  void inject(StyledButton target);

  void inject(StyledCheckBox target);

  void inject(ImageViewStyled target);

  void inject(QuantityButtonStyled target);

  void inject(StyledHorizontalDivider target);

  void inject(EditTextSimple target);

  void inject(GrayToggleButton target);

  void inject(FacebookShareButton target);

  /**
   * Use cases are filled through these overloads after they are built. A use case must be injected
   * before it runs, or its injected reference fields are still null when it reads them.
   */
  void inject(UCAppStyleCheckUpdate target);

  void inject(UCAppStyleGet target);

  void inject(UCGetBusinessProfile target);

  void inject(UCRestoreSession target);

  void inject(UCItemGetCategories target);

  void inject(UCItemGetItem target);

  void inject(UCGlobalSearch target);

  void inject(UCGetGlobalSearchDetails target);

  /**
   * The basket use cases each have an overload of their own. Adding a new basket operation class
   * needs a new overload here before inject(this) inside it can bind to it.
   */
  void inject(UCBasketApplyCoupon target);

  void inject(UCBasketChangeLineQuantity target);

  void inject(UCBasketToggleSurcharge target);

  void inject(UCBasketSetAddress target);

  void inject(UCBasketRemoveRestrictedItems target);

  void inject(UCBasketRemoveLine target);

  void inject(UCBasketChangeItemQuantity target);

  void inject(UCBasketRedeemLoyaltyPoints target);

  void inject(UCBasketRemoveCoupon target);

  void inject(UCBasketGet target);

  void inject(UCBasketRemoveLoyaltyPoints target);

  void inject(UCBasketClear target);

  void inject(UCRevertToCurrentSubscription target);

  void inject(UCCancelSubscription target);

  void inject(UCUpdateSubscription target);

  void inject(UCSetDriverTip target);

  void inject(UCUserLogin target);

  void inject(UCUserLogout target);

  void inject(UCUserPasswordReset target);

  void inject(UCUpdateProfile target);

  void inject(UCUserSendPasswordResetCode target);

  void inject(UCUserRegisterFCM target);

  void inject(UCUserSetLocation target);

  /**
   * UCUserResolveFulfilment is named fully qualified, unlike its imported neighbours. It is
   * injected the same way.
   */
  void inject(com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment target);

  void inject(UCUserChangeSelectedStore target);

  void inject(UCRequestVerificationCode target);

  void inject(UCCheckMobileVerificationCode target);

  void inject(UCCreateSourceOrder target);

  void inject(UCOrderVerifyPayment target);

  void inject(UCMyOrdersGet target);

  void inject(UCGetPastOrder target);

  void inject(UCMyOrdersRepeatOrder target);

  void inject(UCGetDriverLocationForOrder target);

  void inject(UCGetHelpSlides target);

  void inject(UCGalleryGet target);

  void inject(UCComingSoonSubmission target);

  void inject(UCGetNotificationAction target);

  void inject(UCRecordPopupDisplay target);

  void inject(UCGetLocationMatchingCampaign target);

  void inject(UCSubmitStoreReview target);

  /**
   * The complex-item holders each take a separate overload. Like the adapters above, every holder
   * instance needs its own call.
   */
  void inject(GridAddersHolder target);

  void inject(SingleInstanceViewHolder target);

  void inject(SteppedOptionsInstanceViewHolder target);

  void inject(GridCheckboxHolder target);

  void inject(MultiInstanceValueHolder target);

  void inject(BasketItemVH target);

  void inject(BasketMissedDiscountVH target);

  void inject(com.garrevio.whitelabel.fragments.menu.CartQuantityViewHolder target);

  void inject(com.garrevio.whitelabel.fragments.menu.CartItemViewHolder target);

  void inject(PastOrderLineViewHolder target);

  void inject(com.garrevio.whitelabel.fragments.pastorders.PastOrderViewHolder target);

  /**
   * The address, store, subscription and payment use cases that follow are each filled by a
   * separate call. The payment use cases cover Stripe, Realex and Square.
   */
  void inject(UCGetMemberDeliveryAddresses target);

  void inject(UCAddressLookUp target);

  void inject(UCUpdateUserAddress target);

  void inject(UCDeleteUserAddress target);

  void inject(UCUserGetMemberSummary target);

  void inject(UCGetStoreTimeSlots target);

  void inject(UCGetStoreTables target);

  void inject(UCGetSubscriptionHolidays target);

  void inject(UCAddSubscriptionHoliday target);

  void inject(UCDeleteSubscriptionHoliday target);

  void inject(UCGetStripeCustomer target);

  void inject(UCUpdateStripeSource target);

  void inject(UCUpdateStripePaymentMethod target);

  void inject(UCCreateStripeSetupIntent target);

  void inject(UCGetRealexCards target);

  void inject(UCRealexDeleteCard target);

  void inject(UCRealexAddCard target);

  void inject(UCUpdateSubscriptionPaymentCard target);

  void inject(UCGetSquareCards target);

  void inject(UCSquareDeleteCard target);

  void inject(UCSquareAddCard target);

  /**
   * The driver use cases share the component with the customer use cases above. This interface
   * gives them no separate scope.
   */
  void inject(UCGetDriverOrders target);

  void inject(UCUpdateDriverLocation target);

  void inject(UCUpdateDriverOrder target);

  void inject(UCEndDriverShift target);

  /**
   * The F1 start flow fragments, from the host fragment through order type and store choice, each
   * take their own call. Injecting F1StartActivity does not fill them.
   */
  void inject(F1HostFragment target);

  void inject(com.garrevio.whitelabel.activities.f1startactivity.fragments.ordertype.OrderTypeFragment target);

  void inject(com.garrevio.whitelabel.activities.f1startactivity.fragments.findstore.ChooseStoreFragment target);

  /**
   * Returns the ActivityListenerRegistry typed on WhitelabelActivity. That registry keeps the
   * front activity, pending alerts and shown tags in instance fields. Tag de-duplication and the
   * handoff of waiting alerts to the next registered activity only work among callers that use the
   * same instance.
   */
  com.garrevio.whitelabel.core.ActivityListenerRegistry<com.garrevio.whitelabel.activities.WhitelabelActivity> activityHolder();

  /**
   * Returns the AppStyle graph object, for code that cannot take it through an inject overload.
   */
  com.garrevio.whitelabel.models.appstyle.AppStyle appStyle();

  /**
   * Returns a BusinessProfile, the same type that also has an inject overload above.
   */
  com.garrevio.whitelabel.models.store.BusinessProfile businessRepository();

  /**
   * Returns a StoreDeliveryState from the graph.
   */
  com.garrevio.whitelabel.models.location.StoreDeliveryState userSession();

  /**
   * Declares the same return type as activityHolder, an ActivityListenerRegistry of
   * WhitelabelActivity. It does not return a Context, so a caller gets a registry from either
   * getter.
   */
  com.garrevio.whitelabel.core.ActivityListenerRegistry<com.garrevio.whitelabel.activities.WhitelabelActivity> applicationContext();
}
