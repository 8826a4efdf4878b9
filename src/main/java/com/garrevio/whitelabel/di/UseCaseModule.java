/*
 * Registers the listed use case types with Dagger, building each one from a single
 * UseCaseDependencies object that the component must supply. Every provider has the same shape:
 * Dagger resolves UseCaseDependencies, passes it in, and hands the new use case to whatever
 * requested that type. No method carries a scope annotation, so each request runs the method again
 * and yields a separate instance. This applies to a field, a constructor parameter or a
 * Provider.get() call alike. The methods share no state and need no call order, and Dagger calls
 * only those whose types something actually requests.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.UCFacebookShare;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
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
import com.garrevio.whitelabel.logic.usecases.user.UCUserResolveFulfilment;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger reads this class when building the component. It has no fields and only the implicit
 * no-argument constructor, so Dagger can create the module instance itself when no instance is
 * handed to the component.
 */
@Module
public final class UseCaseModule {
   /**
    * Dagger keys each binding on the return type alone, so renaming a provider method has no
    * effect on injection. A second provider of UCGetVersionUrl anywhere in the same component
    * would be rejected at compile time as a duplicate binding.
    */
   @Provides UCGetVersionUrl provideGetVersionUrl(UseCaseDependencies useCaseDependencies) {
      return new UCGetVersionUrl(useCaseDependencies);
   }

   /**
    * Because the binding is unscoped, two classes that both inject UCRestoreSession receive two
    * distinct objects. Any state one of them changes inside its instance is not seen through the
    * other.
    */
   @Provides UCRestoreSession provideRestoreSession(UseCaseDependencies useCaseDependencies) {
      return new UCRestoreSession(useCaseDependencies);
   }

   /**
    * The constructor call is this module's only tie to the use case class. If UCAppStyleGet gains
    * a second constructor parameter, this line stops compiling until the parameter is added here
    * as another method argument, which Dagger then resolves from the graph.
    */
   @Provides UCAppStyleGet provideAppStyleGet(UseCaseDependencies useCaseDependencies) {
      return new UCAppStyleGet(useCaseDependencies);
   }

   @Provides UCAppStyleCheckUpdate provideAppStyleCheckUpdate(UseCaseDependencies useCaseDependencies) {
      return new UCAppStyleCheckUpdate(useCaseDependencies);
   }

   /**
    * Injecting Provider<UCRecordPopupDisplay> instead of the type itself makes every get() call
    * rerun this method and return a new object, rather than reusing the first one.
    */
   @Provides UCRecordPopupDisplay provideRecordPopupDisplay(UseCaseDependencies useCaseDependencies) {
      return new UCRecordPopupDisplay(useCaseDependencies);
   }

   /**
    * Nothing here catches exceptions. Anything thrown by the UCSubmitStoreReview constructor
    * surfaces at the injection site, at the moment the object is requested.
    */
   @Provides UCSubmitStoreReview provideSubmitStoreReview(UseCaseDependencies useCaseDependencies) {
      return new UCSubmitStoreReview(useCaseDependencies);
   }

   /**
    * The basket package's use cases follow, from here through UCBasketClear. Each request gets its
    * own instance, so two holders of UCBasketApplyCoupon do not share anything held inside the use
    * case objects themselves.
    */
   @Provides UCBasketApplyCoupon provideBasketApplyCoupon(UseCaseDependencies useCaseDependencies) {
      return new UCBasketApplyCoupon(useCaseDependencies);
   }

   @Provides UCBasketRemoveCoupon provideBasketRemoveCoupon(UseCaseDependencies useCaseDependencies) {
      return new UCBasketRemoveCoupon(useCaseDependencies);
   }

   @Provides UCBasketChangeItemQuantity provideBasketChangeItemQuantity(UseCaseDependencies useCaseDependencies) {
      return new UCBasketChangeItemQuantity(useCaseDependencies);
   }

   @Provides UCBasketChangeLineQuantity provideBasketChangeLineQuantity(UseCaseDependencies useCaseDependencies) {
      return new UCBasketChangeLineQuantity(useCaseDependencies);
   }

   @Provides UCBasketRemoveLine provideBasketRemoveLine(UseCaseDependencies useCaseDependencies) {
      return new UCBasketRemoveLine(useCaseDependencies);
   }

   @Provides UCBasketRemoveRestrictedItems provideBasketRemoveRestrictedItems(UseCaseDependencies useCaseDependencies) {
      return new UCBasketRemoveRestrictedItems(useCaseDependencies);
   }

   @Provides UCBasketRedeemLoyaltyPoints provideBasketRedeemLoyaltyPoints(UseCaseDependencies useCaseDependencies) {
      return new UCBasketRedeemLoyaltyPoints(useCaseDependencies);
   }

   @Provides UCBasketSetAddress provideBasketSetAddress(UseCaseDependencies useCaseDependencies) {
      return new UCBasketSetAddress(useCaseDependencies);
   }

   @Provides UCBasketToggleSurcharge provideBasketToggleSurcharge(UseCaseDependencies useCaseDependencies) {
      return new UCBasketToggleSurcharge(useCaseDependencies);
   }

   @Provides UCBasketGet provideBasketGet(UseCaseDependencies useCaseDependencies) {
      return new UCBasketGet(useCaseDependencies);
   }

   @Provides UCBasketRemoveLoyaltyPoints provideBasketRemoveLoyaltyPoints(UseCaseDependencies useCaseDependencies) {
      return new UCBasketRemoveLoyaltyPoints(useCaseDependencies);
   }

   @Provides UCBasketClear provideBasketClear(UseCaseDependencies useCaseDependencies) {
      return new UCBasketClear(useCaseDependencies);
   }

   /**
    * UCSetDriverTip is imported from the basket package, like the providers above it, and is built
    * the same way with the same single argument.
    */
   @Provides UCSetDriverTip provideSetDriverTip(UseCaseDependencies useCaseDependencies) {
      return new UCSetDriverTip(useCaseDependencies);
   }

   /**
    * Subscription use cases follow. Grouping providers by package only aids reading, since Dagger
    * resolves bindings by type and the order of methods has no effect.
    */
   @Provides UCRevertToCurrentSubscription provideRevertToCurrentSubscription(UseCaseDependencies useCaseDependencies) {
      return new UCRevertToCurrentSubscription(useCaseDependencies);
   }

   @Provides UCCancelSubscription provideCancelSubscription(UseCaseDependencies useCaseDependencies) {
      return new UCCancelSubscription(useCaseDependencies);
   }

   @Provides UCUpdateSubscription provideUpdateSubscription(UseCaseDependencies useCaseDependencies) {
      return new UCUpdateSubscription(useCaseDependencies);
   }

   @Provides UCGetSubscriptionHolidays provideGetSubscriptionHolidays(UseCaseDependencies useCaseDependencies) {
      return new UCGetSubscriptionHolidays(useCaseDependencies);
   }

   @Provides UCAddSubscriptionHoliday provideAddSubscriptionHoliday(UseCaseDependencies useCaseDependencies) {
      return new UCAddSubscriptionHoliday(useCaseDependencies);
   }

   @Provides UCDeleteSubscriptionHoliday provideDeleteSubscriptionHoliday(UseCaseDependencies useCaseDependencies) {
      return new UCDeleteSubscriptionHoliday(useCaseDependencies);
   }

   @Provides UCItemGetCategories provideItemGetCategories(UseCaseDependencies useCaseDependencies) {
      return new UCItemGetCategories(useCaseDependencies);
   }

   @Provides UCItemGetItem provideItemGetItem(UseCaseDependencies useCaseDependencies) {
      return new UCItemGetItem(useCaseDependencies);
   }

   @Provides UCGlobalSearch provideGlobalSearch(UseCaseDependencies useCaseDependencies) {
      return new UCGlobalSearch(useCaseDependencies);
   }

   @Provides UCGetGlobalSearchDetails provideGetGlobalSearchDetails(UseCaseDependencies useCaseDependencies) {
      return new UCGetGlobalSearchDetails(useCaseDependencies);
   }

   /**
    * A screen that injects UCMyOrdersGet into two fields causes Dagger to call this method twice.
    * The two fields then hold different objects.
    */
   @Provides UCMyOrdersGet provideMyOrdersGet(UseCaseDependencies useCaseDependencies) {
      return new UCMyOrdersGet(useCaseDependencies);
   }

   @Provides UCGetPastOrder provideGetPastOrder(UseCaseDependencies useCaseDependencies) {
      return new UCGetPastOrder(useCaseDependencies);
   }

   @Provides UCMyOrdersRepeatOrder provideMyOrdersRepeatOrder(UseCaseDependencies useCaseDependencies) {
      return new UCMyOrdersRepeatOrder(useCaseDependencies);
   }

   @Provides UCGetDriverLocationForOrder provideGetDriverLocationForOrder(UseCaseDependencies useCaseDependencies) {
      return new UCGetDriverLocationForOrder(useCaseDependencies);
   }

   @Provides UCCreateSourceOrder provideCreateSourceOrder(UseCaseDependencies useCaseDependencies) {
      return new UCCreateSourceOrder(useCaseDependencies);
   }

   @Provides UCOrderVerifyPayment provideOrderVerifyPayment(UseCaseDependencies useCaseDependencies) {
      return new UCOrderVerifyPayment(useCaseDependencies);
   }

   /**
    * No method carries a qualifier annotation, so each use case type can have exactly one binding
    * here. A second, differently configured UCUserChangeSelectedStore would need a qualifier on
    * both its provider and its injection point.
    */
   @Provides UCUserChangeSelectedStore provideUserChangeSelectedStore(UseCaseDependencies useCaseDependencies) {
      return new UCUserChangeSelectedStore(useCaseDependencies);
   }

   /**
    * This method runs only when UCRequestVerificationCode is requested. Injecting
    * Lazy<UCRequestVerificationCode> defers the call until the first get(), after which that Lazy
    * keeps returning the same instance.
    */
   @Provides UCRequestVerificationCode provideRequestVerificationCode(UseCaseDependencies useCaseDependencies) {
      return new UCRequestVerificationCode(useCaseDependencies);
   }

   @Provides UCCheckMobileVerificationCode provideCheckMobileVerificationCode(UseCaseDependencies useCaseDependencies) {
      return new UCCheckMobileVerificationCode(useCaseDependencies);
   }

   /**
    * In every method here, the declared return type names the same class that is constructed.
    * Returning a subclass instead would still bind it under UCUserLogin, because the declared
    * return type is the key.
    */
   @Provides UCUserLogin provideUserLogin(UseCaseDependencies useCaseDependencies) {
      return new UCUserLogin(useCaseDependencies);
   }

   @Provides UCUserLogout provideUserLogout(UseCaseDependencies useCaseDependencies) {
      return new UCUserLogout(useCaseDependencies);
   }

   @Provides UCUpdateProfile provideUpdateProfile(UseCaseDependencies useCaseDependencies) {
      return new UCUpdateProfile(useCaseDependencies);
   }

   @Provides UCUserPasswordReset provideUserPasswordReset(UseCaseDependencies useCaseDependencies) {
      return new UCUserPasswordReset(useCaseDependencies);
   }

   @Provides UCUserResolveFulfilment provideUserSessionRefresh(UseCaseDependencies useCaseDependencies) {
      return new UCUserResolveFulfilment(useCaseDependencies);
   }

   @Provides UCUserRegisterFCM provideUserRegisterFCM(UseCaseDependencies useCaseDependencies) {
      return new UCUserRegisterFCM(useCaseDependencies);
   }

   @Provides UCUserSendPasswordResetCode provideUserSendPasswordResetCode(UseCaseDependencies useCaseDependencies) {
      return new UCUserSendPasswordResetCode(useCaseDependencies);
   }

   @Provides UCUserSetLocation provideUserSetLocation(UseCaseDependencies useCaseDependencies) {
      return new UCUserSetLocation(useCaseDependencies);
   }

   @Provides UCGetBusinessProfile provideGetBusinessProfile(UseCaseDependencies useCaseDependencies) {
      return new UCGetBusinessProfile(useCaseDependencies);
   }

   @Provides UCGalleryGet provideGalleryGet(UseCaseDependencies useCaseDependencies) {
      return new UCGalleryGet(useCaseDependencies);
   }

   @Provides UCFacebookShare provideFacebookShare(UseCaseDependencies useCaseDependencies) {
      return new UCFacebookShare(useCaseDependencies);
   }

   @Provides UCComingSoonSubmission provideComingSoonSubmission(UseCaseDependencies useCaseDependencies) {
      return new UCComingSoonSubmission(useCaseDependencies);
   }

   @Provides UCGetNotificationAction provideGetNotificationAction(UseCaseDependencies useCaseDependencies) {
      return new UCGetNotificationAction(useCaseDependencies);
   }

   @Provides UCGetLocationMatchingCampaign provideGetLocationMatchingCampaign(UseCaseDependencies useCaseDependencies) {
      return new UCGetLocationMatchingCampaign(useCaseDependencies);
   }

   /**
    * The addresses use cases are split across this method and the three providers near
    * UCAddressLookUp. Position in the module does not matter; the return type alone decides what
    * each one binds.
    */
   @Provides UCGetMemberDeliveryAddresses provideGetMemberDeliveryAddresses(UseCaseDependencies useCaseDependencies) {
      return new UCGetMemberDeliveryAddresses(useCaseDependencies);
   }

   @Provides UCUserGetMemberSummary provideUserGetMemberSummary(UseCaseDependencies useCaseDependencies) {
      return new UCUserGetMemberSummary(useCaseDependencies);
   }

   /**
    * The Stripe, Realex and Square use cases take the same single argument as every other use
    * case. None of their providers passes any other value into the constructor.
    */
   @Provides UCGetStripeCustomer provideGetStripeCustomer(UseCaseDependencies useCaseDependencies) {
      return new UCGetStripeCustomer(useCaseDependencies);
   }

   @Provides UCUpdateStripeSource provideUpdateStripeSource(UseCaseDependencies useCaseDependencies) {
      return new UCUpdateStripeSource(useCaseDependencies);
   }

   @Provides UCUpdateStripePaymentMethod provideUpdateStripePaymentMethod(UseCaseDependencies useCaseDependencies) {
      return new UCUpdateStripePaymentMethod(useCaseDependencies);
   }

   @Provides UCCreateStripeSetupIntent provideCreateStripeSetupIntent(UseCaseDependencies useCaseDependencies) {
      return new UCCreateStripeSetupIntent(useCaseDependencies);
   }

   @Provides UCAddressLookUp provideAddressLookUp(UseCaseDependencies useCaseDependencies) {
      return new UCAddressLookUp(useCaseDependencies);
   }

   @Provides UCDeleteUserAddress provideDeleteUserAddress(UseCaseDependencies useCaseDependencies) {
      return new UCDeleteUserAddress(useCaseDependencies);
   }

   @Provides UCUpdateUserAddress provideUpdateUserAddress(UseCaseDependencies useCaseDependencies) {
      return new UCUpdateUserAddress(useCaseDependencies);
   }

   /**
    * UCGetStoreTimeSlots comes from the top-level use case package, like UCGetVersionUrl and
    * UCRestoreSession. Package placement has no effect on how Dagger binds or creates it.
    */
   @Provides UCGetStoreTimeSlots provideGetStoreTimeSlots(UseCaseDependencies useCaseDependencies) {
      return new UCGetStoreTimeSlots(useCaseDependencies);
   }

   @Provides UCGetRealexCards provideGetRealexCards(UseCaseDependencies useCaseDependencies) {
      return new UCGetRealexCards(useCaseDependencies);
   }

   @Provides UCRealexAddCard provideRealexAddCard(UseCaseDependencies useCaseDependencies) {
      return new UCRealexAddCard(useCaseDependencies);
   }

   @Provides UCRealexDeleteCard provideRealexDeleteCard(UseCaseDependencies useCaseDependencies) {
      return new UCRealexDeleteCard(useCaseDependencies);
   }

   /**
    * Which class is built here is decided by the import of UCUpdateSubscriptionPaymentCard from
    * the user package, not by where this method sits among the card providers.
    */
   @Provides UCUpdateSubscriptionPaymentCard provideUpdateSubscriptionPaymentCard(UseCaseDependencies useCaseDependencies) {
      return new UCUpdateSubscriptionPaymentCard(useCaseDependencies);
   }

   @Provides UCGetSquareCards provideGetSquareCards(UseCaseDependencies useCaseDependencies) {
      return new UCGetSquareCards(useCaseDependencies);
   }

   @Provides UCSquareAddCard provideSquareAddCard(UseCaseDependencies useCaseDependencies) {
      return new UCSquareAddCard(useCaseDependencies);
   }

   @Provides UCSquareDeleteCard provideSquareDeleteCard(UseCaseDependencies useCaseDependencies) {
      return new UCSquareDeleteCard(useCaseDependencies);
   }

   /**
    * Each call builds a fresh UCGetStoreTables. A caller that needs the same instance across
    * several uses must keep its own reference rather than injecting the type again.
    */
   @Provides UCGetStoreTables provideGetStoreTables(UseCaseDependencies useCaseDependencies) {
      return new UCGetStoreTables(useCaseDependencies);
   }

   @Provides UCGetHelpSlides provideGetHelpSlides(UseCaseDependencies useCaseDependencies) {
      return new UCGetHelpSlides(useCaseDependencies);
   }

   /**
    * The driver package's four use cases close the module. Like all the others they are unscoped,
    * so a holder keeps its instance only as long as it keeps the reference, and a fresh injection
    * yields a new one.
    */
   @Provides UCGetDriverOrders provideGetDriverOrders(UseCaseDependencies useCaseDependencies) {
      return new UCGetDriverOrders(useCaseDependencies);
   }

   @Provides UCUpdateDriverLocation provideUpdateDriverLocation(UseCaseDependencies useCaseDependencies) {
      return new UCUpdateDriverLocation(useCaseDependencies);
   }

   @Provides UCUpdateDriverOrder provideUpdateDriverOrder(UseCaseDependencies useCaseDependencies) {
      return new UCUpdateDriverOrder(useCaseDependencies);
   }

   /**
    * Removing this provider compiles only if nothing in the component injects UCEndDriverShift;
    * otherwise Dagger reports a missing binding when the component is built.
    */
   @Provides UCEndDriverShift provideEndDriverShift(UseCaseDependencies useCaseDependencies) {
      return new UCEndDriverShift(useCaseDependencies);
   }
}
