package com.garrevio.whitelabel.logic;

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
import com.garrevio.whitelabel.logic.usecases.appstyle.UCGetNotificationColor;
import com.garrevio.whitelabel.logic.usecases.basket.SimpleBasketResponse;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Single;

/**
 * The ordering server's calls, built by NetworkModule.provideApi with Retrofit, Gson and the Rx 1
 * call adapter. One method per server call.
 *
 * Every call but getVersionUrl takes its full URL from the use case (UseCase.getUrl(): the API
 * base that UCGetVersionUrl stored in AppConfig, followed by the call's file name such as
 * "login.json") and posts the request object as a JSON body. getNonce only reads a one-time nonce,
 * which the nonce-protected calls copy into their request.
 *
 * The calls are synchronous; UseCase.execute moves them off the main thread.
 */
public interface Api {

    // region Session and configuration

    /** mobile_api/getVersionURL.json, relative to the server URL: where the API and assets live. */
    @POST("mobile_api/getVersionURL.json")
    Single<UCGetVersionUrl.Response> getVersionUrl(@Body UCGetVersionUrl.Request request);

    /** getNonce.json */
    @GET
    Single<NonceResponse> getNonce(@Url String url);

    /** restoreSession.json */
    @POST
    Single<UCRestoreSession.Response> restoreSession(@Url String url, @Body UCRestoreSession.Request request);

    /** getBusinessProfile.json */
    @POST
    Single<UCGetBusinessProfile.Response> getBusinessProfile(@Url String url, @Body UCGetBusinessProfile.Request request);

    /** checkAppStyleUpdate.json */
    @POST
    Single<UCAppStyleCheckUpdate.Response> appStyleCheckUpdate(@Url String url, @Body UCAppStyleCheckUpdate.Request request);

    /** getAppStyle.json */
    @POST
    Single<UCAppStyleGet.Response> getAppStyle(@Url String url, @Body UCAppStyleGet.Request request);

    /** Colours of the app style (getAppStyle.json shape). UCGetNotificationColor gives no path. */
    @POST
    Single<UCGetNotificationColor.Response> getNotificationColor(@Url String url, @Body UCGetNotificationColor.Request request);

    /** getHelpSlides.json */
    @POST
    Single<UCGetHelpSlides.Response> getHelpSlides(@Url String url, @Body UCGetHelpSlides.Request request);

    /** getGallery.json */
    @POST
    Single<UCGalleryGet.Response> galleryGet(@Url String url, @Body UCGalleryGet.Request request);

    /** facebookShare.json; the answer's body is not read. */
    @POST
    Single<Void> facebookShare(@Url String url, @Body UCFacebookShare.Request request);

    /** Beacon enter/exit; UCBeaconUpdate gives no path. The answer's body is not read. */
    @POST
    Single<Void> beaconUpdate(@Url String url, @Body UCBeaconUpdate.Request request);

    // endregion

    // region Location and stores

    /** setUserLocation.json */
    @POST
    Single<UCUserSetLocation.Response> userSetLocation(@Url String url, @Body UCUserSetLocation.Request request);

    /** changeSelectedStore.json */
    @POST
    Single<UCUserChangeSelectedStore.Response> userChangeSelectedStore(@Url String url, @Body UCUserChangeSelectedStore.Request request);

    /** getStoreTables.json */
    @POST
    Single<UCGetStoreTables.Response> getStoreTables(@Url String url, @Body UCGetStoreTables.Request request);

    /** getStoreTimeSlots.json */
    @POST
    Single<UCGetStoreTimeSlots.Response> getStoreTimeSlots(@Url String url, @Body UCGetStoreTimeSlots.Request request);

    /** comingSoonSubmission.json */
    @POST
    Single<UCComingSoonSubmission.Response> comingCoonSubmission(@Url String url, @Body UCComingSoonSubmission.Request request);

    /** getLocationMatchingCampaign.json */
    @POST
    Single<UCGetLocationMatchingCampaign.Response> getLocationMatchingCampaign(@Url String url, @Body UCGetLocationMatchingCampaign.Request request);

    /** getNotificationAction.json */
    @POST
    Single<UCGetNotificationAction.Response> getNotificationAction(@Url String url, @Body UCGetNotificationAction.Request request);

    /** recordPopupDisplay.json */
    @POST
    Single<UCRecordPopupDisplay.Response> recordPopupDisplay(@Url String url, @Body UCRecordPopupDisplay.Request request);

    /** submitStoreReview.json */
    @POST
    Single<UCSubmitStoreReview.Response> submitStoreReview(@Url String url, @Body UCSubmitStoreReview.Request request);

    // endregion

    // region Menu

    /** getCategoriesAndItems.json */
    @POST
    Single<UCItemGetCategories.Response> itemGetCategories(@Url String url, @Body UCItemGetCategories.Request request);

    /** getItem.json */
    @POST
    Single<UCItemGetItem.Response> itemGetItem(@Url String url, @Body UCItemGetItem.Request request);

    /** globalSearch.json */
    @POST
    Single<UCGlobalSearch.Response> globalSearch(@Url String url, @Body UCGlobalSearch.Request request);

    /** getGlobalSearchDetails.json */
    @POST
    Single<UCGetGlobalSearchDetails.Response> getGlobalSearchDetails(@Url String url, @Body UCGetGlobalSearchDetails.Request request);

    // endregion

    // region Basket

    /** getBasket.json */
    @POST
    Single<SimpleBasketResponse> basketGet(@Url String url, @Body UCBasketGet.Request request);

    /** clearBasket.json */
    @POST
    Single<SimpleBasketResponse> basketClear(@Url String url, @Body UCBasketClear.Request request);

    /** changeItemBasketQuantity.json */
    @POST
    Single<SimpleBasketResponse> basketChangeItemQuantity(@Url String url, @Body UCBasketChangeItemQuantity.ApiRequest request);

    /** changeBasketLineQuantity.json */
    @POST
    Single<SimpleBasketResponse> basketChangeLineQuantity(@Url String url, @Body UCBasketChangeLineQuantity.Request request);

    /** removeBasketLine.json */
    @POST
    Single<SimpleBasketResponse> basketRemoveLine(@Url String url, @Body UCBasketRemoveLine.Request request);

    /** applyCoupon.json */
    @POST
    Single<UCBasketApplyCoupon.Response> basketApplyCoupon(@Url String url, @Body UCBasketApplyCoupon.Request request);

    /** removeCoupon.json */
    @POST
    Single<SimpleBasketResponse> basketRemoveCoupon(@Url String url, @Body UCBasketRemoveCoupon.Request request);

    /** redeemLoyaltyPoints.json */
    @POST
    Single<SimpleBasketResponse> basketRedeemLoyaltyPoints(@Url String url, @Body UCBasketRedeemLoyaltyPoints.Request request);

    /** removeLoyaltyPoints.json */
    @POST
    Single<SimpleBasketResponse> basketRemoveLoyaltyPoints(@Url String url, @Body UCBasketRemoveLoyaltyPoints.Request request);

    /** removeTimeRestrictedItems.json */
    @POST
    Single<SimpleBasketResponse> basketRemoveRestrictedItems(@Url String url, @Body UCBasketRemoveRestrictedItems.Request request);

    /** toggleSurcharge.json */
    @POST
    Single<SimpleBasketResponse> basketToggleSurcharge(@Url String url, @Body UCBasketToggleSurcharge.Request request);

    /** setDriverTip.json */
    @POST
    Single<SimpleBasketResponse> setDriverTip(@Url String url, @Body UCSetDriverTip.Request request);

    /** setBasketAddresses.json (nonce-protected) */
    @POST
    Single<SimpleBasketResponse> basketSetAddress(@Url String url, @Body UCBasketSetAddress.Request request);

    // endregion

    // region Orders and payment

    /** createSourceOrder.json */
    @POST
    Single<UCCreateSourceOrder.Response> createSourceOrder(@Url String url, @Body UCCreateSourceOrder.Request request);

    /** Order create; UCOrderCreate gives no path. */
    @POST
    Single<UCOrderCreate.Response> orderCreate(@Url String url, @Body UCOrderCreate.ApiRequest request);

    /** verifyPayment.json (nonce-protected) */
    @POST
    Single<UCOrderVerifyPayment.Response> orderVerifyPayment(@Url String url, @Body UCOrderVerifyPayment.Request request);

    /** Checkout status of an order; UCGetOrderCheckoutStatus gives no path. */
    @POST
    Single<UCGetOrderCheckoutStatus.Response> getOrderCheckoutStatus(@Url String url, @Body UCGetOrderCheckoutStatus.Request request);

    /** getPastOrders.json */
    @POST
    Single<UCMyOrdersGet.Response> myOrdersGet(@Url String url, @Body UCMyOrdersGet.Request request);

    /** getPastOrder.json */
    @POST
    Single<UCGetPastOrder.Response> getPastOrder(@Url String url, @Body UCGetPastOrder.Request request);

    /** repeatPastOrder.json */
    @POST
    Single<UCMyOrdersRepeatOrder.Response> myOrdersRepeatResponse(@Url String url, @Body UCMyOrdersRepeatOrder.ApiRequest request);

    /** getDriverLocationForOrder.json */
    @POST
    Single<UCGetDriverLocationForOrder.Response> getDriverLocationForOrder(@Url String url, @Body UCGetDriverLocationForOrder.Request request);

    /** getStripeCustomer.json */
    @POST
    Single<UCGetStripeCustomer.Response> getStripeCustomer(@Url String url, @Body UCGetStripeCustomer.Request request);

    /** createStripeSetupIntent.json */
    @POST
    Single<UCCreateStripeSetupIntent.Response> createStripeSetupIntent(@Url String url, @Body UCCreateStripeSetupIntent.Request request);

    /** updateStripePaymentMethod.json */
    @POST
    Single<UCUpdateStripePaymentMethod.Response> updateStripePaymentMethod(@Url String url, @Body UCUpdateStripePaymentMethod.Request request);

    /** updateStripeSource.json */
    @POST
    Single<UCUpdateStripeSource.Response> updateStripeSource(@Url String url, @Body UCUpdateStripeSource.Request request);

    /** realexListCards.json */
    @POST
    Single<UCGetRealexCards.Response> getRealexCards(@Url String url, @Body UCGetRealexCards.Request request);

    /** realexAddCard.json (nonce-protected) */
    @POST
    Single<UCRealexAddCard.Response> realexAddCard(@Url String url, @Body UCRealexAddCard.Request request);

    /** realexDeleteCard.json */
    @POST
    Single<UCRealexDeleteCard.Response> realexDeleteCard(@Url String url, @Body UCRealexDeleteCard.Request request);

    /** squareListCards.json */
    @POST
    Single<UCGetSquareCards.Response> getSquareCards(@Url String url, @Body UCGetSquareCards.Request request);

    /** squareAddCard.json (nonce-protected) */
    @POST
    Single<UCSquareAddCard.Response> squareAddCard(@Url String url, @Body UCSquareAddCard.Request request);

    /** squareDeleteCard.json */
    @POST
    Single<UCSquareDeleteCard.Response> squareDeleteCard(@Url String url, @Body UCSquareDeleteCard.Request request);

    // endregion

    // region Account

    /** login.json (nonce-protected) */
    @POST
    Single<UCUserLogin.Response> userLogin(@Url String url, @Body UCUserLogin.Request request);

    /** logout.json */
    @POST
    Single<UCUserLogout.Response> userLogout(@Url String url, @Body UCUserLogout.Request request);

    /** updateProfile.json (nonce-protected) */
    @POST
    Single<UCUpdateProfile.Response> updateProfile(@Url String url, @Body UCUpdateProfile.Request request);

    /** getMemberAccountSummary.json */
    @POST
    Single<UCUserGetMemberSummary.Response> userGetMemberSummary(@Url String url, @Body UCUserGetMemberSummary.Request request);

    /** sendPasswordResetCode.json (nonce-protected) */
    @POST
    Single<UCUserSendPasswordResetCode.Response> userSendPasswordResetCode(@Url String url, @Body UCUserSendPasswordResetCode.Request request);

    /** passwordReset.json (nonce-protected) */
    @POST
    Single<UCUserPasswordReset.Response> userPasswordReset(@Url String url, @Body UCUserPasswordReset.Request request);

    /** registerGCMRegisterId.json */
    @POST
    Single<UCUserRegisterFCM.Response> userRegisterFCM(@Url String url, @Body UCUserRegisterFCM.Request request);

    /** requestVerificationCode.json */
    @POST
    Single<UCRequestVerificationCode.Response> requestVerificationCode(@Url String url, @Body UCRequestVerificationCode.Request request);

    /** checkMobileVerificationCode.json */
    @POST
    Single<UCCheckMobileVerificationCode.Response> checkMobileVerificationCode(@Url String url, @Body UCCheckMobileVerificationCode.Request request);

    /** getMemberDeliveryAddresses.json */
    @POST
    Single<UCGetMemberDeliveryAddresses.Response> getMemberDeliveryAddresses(@Url String url, @Body UCGetMemberDeliveryAddresses.Request request);

    /** updateMemberDeliveryAddress.json (edit) */
    @POST
    Single<UCUpdateUserAddress.Response> updateMemberAddress(@Url String url, @Body UCUpdateUserAddress.Request request);

    /** updateMemberDeliveryAddress.json (delete: the request names deleteAddressId) */
    @POST
    Single<UCDeleteUserAddress.Response> deleteUserAddress(@Url String url, @Body UCDeleteUserAddress.Request request);

    /** lookupPostcode.json */
    @POST
    Single<UCAddressLookUp.Response> addressLookup(@Url String url, @Body UCAddressLookUp.Request request);

    /** updateSubscriptionPaymentCard.json */
    @POST
    Single<UCUpdateSubscriptionPaymentCard.Response> updateSubscriptionPaymentCard(@Url String url, @Body UCUpdateSubscriptionPaymentCard.Request request);

    // endregion

    // region Subscriptions

    /** updateSubscription.json */
    @POST
    Single<SimpleBasketResponse> updateSubscription(@Url String url, @Body UCUpdateSubscription.Request request);

    /** revertToCurrentSubscription.json */
    @POST
    Single<SimpleBasketResponse> revertToCurrentSubscription(@Url String url, @Body UCRevertToCurrentSubscription.Request request);

    /** cancelSubscription.json */
    @POST
    Single<SimpleBasketResponse> cancelSubscription(@Url String url, @Body UCCancelSubscription.Request request);

    /** getSubscriptionHolidays.json */
    @POST
    Single<UCGetSubscriptionHolidays.Response> getSubscriptionHolidays(@Url String url, @Body UCGetSubscriptionHolidays.Request request);

    /** addSubscriptionHoliday.json */
    @POST
    Single<UCAddSubscriptionHoliday.Response> addSubscriptionHoliday(@Url String url, @Body UCAddSubscriptionHoliday.Request request);

    /** deleteSubscriptionHoliday.json */
    @POST
    Single<UCDeleteSubscriptionHoliday.Response> deleteSubscriptionHoliday(@Url String url, @Body UCDeleteSubscriptionHoliday.Request request);

    // endregion

    // region Driver mode

    /** getDriverOrders.json */
    @POST
    Single<UCGetDriverOrders.Response> getDriverOrders(@Url String url, @Body UCGetDriverOrders.Request request);

    /** updateDriverOrder.json; answers with the driver's orders like getDriverOrders. */
    @POST
    Single<UCGetDriverOrders.Response> updateDriverOrder(@Url String url, @Body UCUpdateDriverOrder.Request request);

    /** updateDriverLocation.json */
    @POST
    Single<UCUpdateDriverLocation.Response> updateDriverLocation(@Url String url, @Body UCUpdateDriverLocation.Request request);

    /** endDriverShift.json */
    @POST
    Single<UCEndDriverShift.Response> endDriverShift(@Url String url, @Body UCEndDriverShift.Request request);

    // endregion
}
