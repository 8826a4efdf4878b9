/*
 * Saves billing and delivery details for the basket and, when updateUser is 1, also updates the
 * user's account in the same call. fetch fills blank request fields from the stored checkout
 * details, fetches a nonce, and only then submits the address request carrying that nonce. On a
 * true status the reply refreshes the basket state, the checkout details and the user session, and
 * returns true. On a false status it maps the backend message code to an alert title and body,
 * shows them through errorHandler, and returns false.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.NonceResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.location.VerificationCodeState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import rx.Single;
import uk.co.hungrrr.foodappe.R;

public final class UCBasketSetAddress extends UseCase<UCBasketSetAddress.Request, Boolean> {

    /**
     * These fields are assigned only by the inject call in the constructor and are read by fetch
     * and handleAddressResponse.
     */
    SessionStore sessionTokenStore;
    BasketState basketStore;
    BillingAddress checkoutDetails;
    UserSession userAccount;
    BusinessProfile businessSettings;
    WhitelabelApp application;

    public UCBasketSetAddress(UseCaseDependencies dependencies) {
        super(dependencies, "setBasketAddresses.json");
        AppComponentHolder.getComponent().inject(this);
    }

    /**
     * fetch writes into the caller's Request in place, so handleAddressResponse later sees the
     * filled-in fields, session token and nonce on the same object.
     */
    @Override
    public Single<Boolean> fetch(Request request) {

        request.sessionToken = sessionTokenStore.getSessionToken();

        //Blank fields are filled from the stored checkout details
        if (isBlank(request.email)) {
            request.email = checkoutDetails.getEmail();
        }
        if (isBlank(request.firstName)) {
            request.firstName = checkoutDetails.getFirstName();
        }
        if (isBlank(request.lastName)) {
            request.lastName = checkoutDetails.getLastName();
        }
        if (isBlank(request.telephone)) {
            request.telephone = checkoutDetails.getTelephone();
        }
        if (isBlank(request.addressLine1)) {
            request.addressLine1 = checkoutDetails.getAddressLine1();
        }
        // addressLine2 becomes an empty string when the stored value is also null, so it is never
        // sent as null. The name, contact, addressLine1, town, postcode and country fields get no
        // such fallback and can stay null.
        if (isBlank(request.addressLine2)) {
            request.addressLine2 = checkoutDetails.getAddressLine2();
            if (request.addressLine2 == null) {
                request.addressLine2 = "";
            }
        }
        if (isBlank(request.town)) {
            request.town = checkoutDetails.getTown();
        }
        if (isBlank(request.postcode)) {
            request.postcode = checkoutDetails.getPostcode();
        }
        // Each of the four delivery fields gets the same empty-string fallback, so a checkout with
        // no stored delivery address sends "" for all four.
        if (isBlank(request.deliveryAddressLine1)) {
            request.deliveryAddressLine1 = checkoutDetails.getDeliveryAddressLine1();
            if (request.deliveryAddressLine1 == null) {
                request.deliveryAddressLine1 = "";
            }
        }
        if (isBlank(request.deliveryAddressLine2)) {
            request.deliveryAddressLine2 = checkoutDetails.getDeliveryAddressLine2();
            if (request.deliveryAddressLine2 == null) {
                request.deliveryAddressLine2 = "";
            }
        }
        if (isBlank(request.deliveryTown)) {
            request.deliveryTown = checkoutDetails.getDeliveryTown();
            if (request.deliveryTown == null) {
                request.deliveryTown = "";
            }
        }
        if (isBlank(request.deliveryPostcode)) {
            request.deliveryPostcode = checkoutDetails.getDeliveryPostcode();
            if (request.deliveryPostcode == null) {
                request.deliveryPostcode = "";
            }
        }
        if (isBlank(request.country)) {
            request.country = checkoutDetails.getCountry();
        }

        // This runs after the blank-filling, so username takes the email as completed from the
        // checkout details. For a logged-in user, businessId stays null and username keeps
        // whatever the caller set.
        if (request.updateUser == 1 && !userAccount.isLoggedIn()) {
            request.businessId = businessSettings.businessId;
            request.username = request.email;
        }

        // If the nonce call fails, the Single errors and the address request is never sent.
        return api.getNonce(getNonceUrl())
                .flatMap(response -> submitBasketAddress(request, response))
                .map(response -> handleAddressResponse(request, response));
    }

    private Single<SimpleBasketResponse> submitBasketAddress(Request request, NonceResponse response) {
        // The nonce is set before onRequest, so onRequest already receives it.
        request.nonce = response.result.nonce;

        onRequest(request);

        return api.basketSetAddress(getUrl(), request);
    }

    private Boolean handleAddressResponse(Request request, SimpleBasketResponse response) {

        onResponse(response);

        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);

        if (response.result.status) {
            basketStore.update(response.result.basket);

            //Update the checkout details
            checkoutDetails.setFromRequest(request);
            // The session's billing address is taken from the request as filled in by fetch, not
            // from the response basket.
            userAccount.setCheckoutBillingAddress(request.addressLine1, request.addressLine2, request.town, request.postcode);

            if (request.updateUser == 1) {
                //Store the credentials the backend accepted
                if (request.password != null && !request.password.isEmpty()) {
                    // Reached only for a non-empty password; a null or "" password leaves the
                    // stored credentials unchanged.
                    userAccount.updateCredentials(request.email, request.password, null);
                }

                userAccount.setMarketingOptIn(request.marketing_opt_in);
                userAccount.setDateOfBirth(request.dob);
                // Verification is reset to null first and set to true below only when inviteCode
                // is non-null, so an empty invite code string still marks the account as verified.
                userAccount.setAccountVerified(null);
                userAccount.setBillingDetails(response.result.basket.billingDetails);
                userAccount.setReferFriendCode(response.result.referFriendCode);
                if (request.inviteCode != null) {
                    userAccount.setAccountVerified(true);
                }

                // save runs after every setter above, so all of them are persisted together.
                userAccount.setVerificationCodeState(VerificationCodeState.CODE_NOT_SENT);
                userAccount.save();
            }

            //Update the user's invite verification status if one is set
            String inviteVerificationStatus = response.result.inviteVerificationStatus;
            // This check runs even when updateUser is 0; a null or empty status leaves the stored
            // one unchanged.
            if (inviteVerificationStatus != null && !inviteVerificationStatus.isEmpty()) {
                userAccount.setInviteVerificationStatus(inviteVerificationStatus, true);
            }

            return true;
        } else {
            // title stays null when the response has no message; then no alert is shown, but false
            // is still returned.
            String title = null;
            String body = null;

            if (response.result.message != null) {
                //Map the backend error code to a dialog title and body
                if ("USEREXISTS".equals(response.result.message)) {
                    title = application.getString(R.string.user_details_dialog_user_exists_title);
                    body = application.getString(R.string.user_details_dialog_user_exists_body);
                } else if ("INVALIDEMAIL".equals(response.result.message)) {
                    title = application.getString(R.string.user_details_dialog_invalid_email_title);
                    body = application.getString(R.string.user_details_dialog_invalid_email_body);
                } else if ("INVALIDPASSWORD".equals(response.result.message)) {
                    title = application.getString(R.string.forgot_password_error_invalid_password_title);

                    // For INVALIDPASSWORD the backend's detail text is preferred, and the local
                    // string is used only when that text is null or empty.
                    body = response.result.messageDetail;
                    if (body == null || body.isEmpty()) {
                        body = application.getString(R.string.forgot_password_error_invalid_password_body);
                    }
                } else if ("INVALID_INVITE_CODE".equals(response.result.message)) {
                    title = application.getString(R.string.invalid_invite_code_title);
                    body = application.getString(R.string.invalid_invite_code_message);
                } else if ("MOBILE_USED_WITH_INVITE".equals(response.result.message)) {
                    title = application.getString(R.string.mobile_used_with_invite_alert_title);
                    body = application.getString(R.string.mobile_used_with_invite_alert_message);
                } else if (response.result.messageDetail != null && !response.result.messageDetail.isEmpty()) {
                    title = application.getString(R.string.error_updating);
                    body = response.result.messageDetail;
                } else {
                    title = application.getString(R.string.error_general_header);
                    body = application.getString(R.string.error_general_body);
                }
            }

            if (title != null) {
                errorHandler.show(AlertMessages.create(title, body));
            }
        }
        // Reached only by the failure branch, since the success branch returns true and the
        // version check returns false earlier.
        return false;
    }

    /**
     * Only null and zero-length strings count as blank, so a value of " " is kept and sent as is.
     */
    private boolean isBlank(String str) {
        return str == null || str.length() == 0;
    }

    @Keep
    public static final class Request {

        /**
         * Values the caller sets here are overwritten by fetch and submitBasketAddress.
         */
        public String sessionToken;
        public String nonce;

        public String firstName;
        public String lastName;
        public String telephone;
        public String email;
        public String addressLine1;
        public String addressLine2;
        public String town;
        public String postcode;
        public String deliveryAddressLine1;
        public String deliveryAddressLine2;
        public String deliveryTown;
        public String deliveryPostcode;
        public String country;

        //1 also updates the user account with the details in the request
        public int updateUser = 0;

        //fields used when the user account is updated
        public String username; //set to the email when the user is not logged in
        public String password; //optional password
        /**
         * Stored through setDateOfBirth only when updateUser is 1, and never filled from the
         * checkout details.
         */
        public String dob;
        public boolean marketing_opt_in;
        public Integer businessId = null; //set when the user is not logged in
        public String inviteCode; //optional invite code
    }
}
