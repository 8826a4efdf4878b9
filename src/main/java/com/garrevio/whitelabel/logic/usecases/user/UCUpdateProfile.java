/*
 * Sends the user's edited profile to the API and, when the server reports success, copies the same
 * values from the request into the local user session. The work runs in two network steps: a nonce
 * is fetched first and written into the caller's Request, then the profile update is posted. The
 * caller's Request object is changed in place, because fetch sets its session token and nonce
 * before sending. That same object later supplies the values for the local update. On failure, a
 * dialog chosen from the server's message code may be shown, and the result is false.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.NonceResponse;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.location.UserSession;

import javax.inject.Inject;

import rx.Single;
import uk.co.hungrrr.foodappe.R;

/**
 * Attempt to update the user's details in the API, applying them locally if successful.
 *
 * Usage:
 *
 *  UseCase.execute(x)
 *      .subscribe(subscriberThatHandlesResponse);
 */
public final class UCUpdateProfile extends UseCase<UCUpdateProfile.Request, Boolean> {

    /**
     * Used only to resolve string resources for the failure dialogs built in handleResponse.
     */
    @Inject WhitelabelApp app;
    @Inject UserSession userStore;

    public UCUpdateProfile(UseCaseDependencies dependencies) {
        super(dependencies, "updateProfile.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Request request) {
        // Any token the caller set is overwritten with the current session token before sending.
        request.sessionToken = sessionStore.get().getSessionToken();

        // flatMap makes the update wait for the nonce reply, so the profile is never posted
        // without a nonce. The final map turns the update reply into the Boolean result.
        return api.getNonce(getNonceUrl())
                .flatMap(response -> submitWithNonce(request, response))
                .map(response -> handleResponse(request, response));
    }

    private Single<Response> submitWithNonce(Request request, NonceResponse response) {
        // The nonce travels in the request body of the update call that follows.
        request.nonce = response.result.nonce;

        return api.updateProfile(
                getUrl(),
                request
        );
    }

    /**
     * Returns true only on server success. Every other path returns false, with or without a
     * dialog.
     */
    private Boolean handleResponse(Request request, Response response) {
        onResponse(response);

        // When the minimum app version handling claims the response, false is returned before the
        // session token is stored or any dialog is shown.
        if (handleMinAppVersion(response)) {
            return false;
        }

        // Runs for both success and failure replies, so a refreshed token is kept even when the
        // update is rejected.
        storeSessionToken(response);

        if (response.result.status) {
            // Local values come from the request rather than the response, so the session reflects
            // exactly what was sent. clearDob is a boxed Boolean and may be null.
            userStore.updateDetails(request.firstName,
                    request.lastName,
                    request.addressLine1,
                    request.addressLine2,
                    request.town,
                    request.postcode,
                    request.country,
                    request.telephone,
                    request.marketing_opt_in,
                    request.dob,
                    request.clearDob);

            // Any non-null invite code, including an empty string, marks the invite as accepted.
            if (request.inviteCode != null) {
                userStore.setInviteAccepted(true);
            }

            String inviteVerifyStatus = response.result.inviteVerificationStatus;
            // A null or empty status is ignored, so a blank reply never overwrites the stored
            // verification status.
            if (inviteVerifyStatus != null && !inviteVerifyStatus.isEmpty()) {
                userStore.setInviteVerificationStatus(inviteVerifyStatus, true);
            }
            return true;
        }

        // Show (hopefully) helpful failure message
        String errorTitle = null;
        // Both title and body stay null when the server sent no message, and in that case no
        // dialog is shown.
        String errorBody = null;

        if (response.result.message != null) {
            if ("USEREXISTS".equals(response.result.message)) {
                errorTitle = app.getString(R.string.user_details_dialog_user_exists_title);
                errorBody = app.getString(R.string.user_details_dialog_user_exists_body);
            } else if ("INVALIDEMAIL".equals(response.result.message)) {
                errorTitle = app.getString(R.string.user_details_dialog_invalid_email_title);
                errorBody = app.getString(R.string.user_details_dialog_invalid_email_body);
            } else if (("INVALIDPASSWORD".equals(response.result.message))) {
                errorTitle = app.getString(R.string.forgot_password_error_invalid_password_title);

                // For INVALIDPASSWORD, the server's detail text is preferred. The stock body is
                // used only when that detail is null or empty.
                errorBody = response.result.messageDetail;
                if (errorBody == null || errorBody.isEmpty()) {
                    errorBody = app.getString(R.string.forgot_password_error_invalid_password_body);
                }
            } else if ((response.result.messageDetail != null) && !response.result.messageDetail.isEmpty()) {
                // An unrecognised code that has a non-empty detail gets a generic saving-error
                // title with the server's own detail as the body.
                errorTitle = app.getString(R.string.error_saving);
                errorBody = response.result.messageDetail;
            } else {
                // The last resort is an unrecognised code with no usable detail, which gets fully
                // generic title and body.
                errorTitle = app.getString(R.string.error_general_header);
                errorBody = app.getString(R.string.error_general_body);
            }
        }

        // errorTitle is non-null exactly when response.result.message was non-null, because every
        // branch above sets a title.
        if (errorTitle != null) {
            errorHandler.show(AlertMessages.create(errorTitle, errorBody));
        }

        return false;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;

        @Keep
        public static final class Result extends BaseResult {
            /**
             * Maps the JSON key message_detail onto the camel-case field.
             */
            @SerializedName("message_detail") public String messageDetail;
            public String inviteVerificationStatus;
        }
    }

    @Keep
    public static final class Request {
        public String nonce;
        public String sessionToken;
        public String firstName;
        public String lastName;
        public String addressLine1;
        public String addressLine2;
        public String town;
        public String postcode;
        public String country;
        public String telephone;
        public String dob;
        public Boolean clearDob;
        /**
         * Being a primitive, this defaults to false when the caller does not set it, and it is
         * passed to updateDetails as is.
         */
        public boolean marketing_opt_in;
        public String password;
        public String inviteCode;
    }
}
