/*
 * Runs the phone-verification step of refer-a-friend. It listens to the session's
 * verification-state and send-code streams, asks the server for an SMS code when none has been
 * sent, and opens dialogs that collect and check the code. Dependencies arrive by field injection
 * in the constructor, so bindSubscriptions must come after construction, and the caller's
 * CompositeSubscription holds the subscriptions. Each network call shows a progress indicator
 * under a string tag, and both of its callbacks hide that same tag. A correct code pushes the
 * returned referral balance into the shared balance store and the session, then clears the
 * session's verification flags and reloads the basket.
 */
package com.garrevio.whitelabel.fragments.refer;

import android.content.res.Resources;

import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode;
import com.garrevio.whitelabel.models.location.MemberSummarySubject;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.location.VerificationCodeState;
import com.garrevio.whitelabel.progress.ProgressHandler;

import uk.co.hungrrr.foodappe.R;

public class ReferVerificationPresenter {
    /**
     * Fields with no modifier can be seen from this package, so the members injector can assign
     * them; they stay null until the constructor's inject call.
     */
    MemberSummarySubject balanceStore;
    UCBasketGet basketGetUseCase;
    UCCheckMobileVerificationCode checkCodeUseCase;
    UserSession model;
    ProgressHandler progress;
    UCRequestVerificationCode requestCodeUseCase;
    private Resources resources;
    private WhitelabelActivity activity;

    public ReferVerificationPresenter(WhitelabelActivity activity) {
        // Injection runs first so that model, progress and the use cases are set before any method
        // here reads them.
        AppComponentHolder.getComponent().inject(this);
        this.activity = activity;
        this.resources = activity.getResources();
    }

    public void bindSubscriptions(rx.subscriptions.CompositeSubscription subscriptions) {
        // Every emitted state goes straight to the dialog logic: for example, 2 shows the
        // just-registered prompt, 4 the SMS-not-sent notice and 3 the generic send error.
        subscriptions.add(this.model.getVerificationStateObservable().subscribe(this::handleCodeState));
        subscriptions.add(this.model.getSendCodeRequestObservable().subscribe(this::onSendCodeRequested));
    }

    private void handleCodeState(Integer state) {
        showVerificationDialog(state.intValue(), false);
    }

    private void onSendCodeRequested(Integer state) {
        // Only the value 1 triggers a send; any other emitted value is ignored.
        if (state.intValue() == 1) {
            requestCode();
        }
    }

    private void requestCode() {
        // A code is requested only when none was sent. If one was already sent, or the user just
        // registered, the entry dialog opens with no new request; in any other case nothing
        // happens.
        if (this.model.getCodeState() == VerificationCodeState.CODE_NOT_SENT) {
            this.progress.show(R.string.progress_sending_code, "sendcode");
            // The first and third callbacks both hide the "sendcode" progress, so the indicator
            // closes on either outcome; the Boolean result is not used.
            this.requestCodeUseCase.run(null).subscribe(refreshed -> onRequestCodeFinished(refreshed), true, () -> onRequestCodeFailed());
        } else if (this.model.isJustRegistered() || this.model.getCodeState() == VerificationCodeState.CODE_SENT) {
            showVerificationDialog(1, false);
        }
    }

    private void onRequestCodeFinished(Boolean refreshed) {
        this.progress.hide("sendcode");
    }

    private void onRequestCodeFailed() {
        this.progress.hide("sendcode");
    }

    private void showVerificationDialog(int state, boolean resent) {
        showVerificationMessage(state, resent, false, false, false);
    }

    // States 1 and 2 ask for the code; any other state reports that the code could not be sent.
    private void showVerificationMessage(int state, boolean resent, boolean ignored, boolean connectionError, boolean incorrectCode) {
        if (state == 1 || state == 2) {
            String title;
            String message;
            // The flags are checked in priority order: an incorrect code wins over a connection
            // error, which wins over the resent or state-2 wording.
            if (incorrectCode) {
                title = this.resources.getString(R.string.refer_a_friend_incorrect_code_title);
                message = this.resources.getString(R.string.refer_a_friend_verify_invalid_code_instructions_message, this.model.getMobileNumber());
            } else if (connectionError) {
                title = this.resources.getString(R.string.internet_connection_error_dialog_title);
                message = this.resources.getString(R.string.refer_a_friend_verify_connection_error_message);
            } else if (resent || state == 2) {
                title = this.resources.getString(R.string.refer_a_friend_just_registered_title);
                message = this.resources.getString(R.string.refer_a_friend_verify_instructions_message, this.model.getMobileNumber());
            } else {
                title = this.resources.getString(R.string.refer_a_friend_verify_title);
                message = this.resources.getString(R.string.refer_a_friend_verify_instructions_message, this.model.getMobileNumber());
            }
            showInviteDialog(title, message);
        } else {
            String message2;
            String title2;
            // State 4 shows the mobile number under the just-registered title; every other
            // non-entry state, such as 3, gets the generic send-error text with no number.
            if (state == 4) {
                title2 = this.resources.getString(R.string.refer_a_friend_just_registered_title);
                message2 = this.resources.getString(R.string.refer_a_friend_just_registered_SMS_not_sent_message, this.model.getMobileNumber());
            } else {
                title2 = this.resources.getString(R.string.refer_a_friend_verify_title);
                message2 = this.resources.getString(R.string.refer_a_friend_verify_send_error_message);
            }
            this.activity.createConfirmDialog(title2, message2, null, null);
        }
    }

    private void showInviteDialog(String title, String message) {
        InviteVerificationDialog.InviteVerificationListener listener = new InviteVerificationDialog.InviteVerificationListener() {
            @Override
            public void onCodeSubmitted(String code) {
                ReferVerificationPresenter.this.progress.show(R.string.progress_verifying_code, "verifycode");
                // The code is wrapped by createRequest and checked remotely; the third callback
                // only hides the "verifycode" progress and shows no dialog.
                ReferVerificationPresenter.this.checkCodeUseCase.run(UCCheckMobileVerificationCode.createRequest(code)).subscribe(response -> onVerificationResponse(response), true, () -> hideVerifyingProgress());
            }

            private void onVerificationResponse(UCCheckMobileVerificationCode.Response response) {
                ReferVerificationPresenter.this.progress.hide("verifycode");
                // A missing response, a missing result or a false status all count as a wrong
                // code, and the entry dialog reopens with the incorrect-code wording.
                if (response == null || response.result == null || !response.result.status) {
                    onVerificationFailed();
                    return;
                }
                // The balance is written to both the shared store and the session only when the
                // server sent one; otherwise both keep their previous value.
                if (response.result.referFriendBalance != null) {
                    ReferVerificationPresenter.this.balanceStore.updateReferFriendBalance(response.result.referFriendBalance.doubleValue());
                    ReferVerificationPresenter.this.model.setReferFriendBalance(response.result.referFriendBalance.doubleValue());
                }
                onVerificationSucceeded(response.result.verificationMessage);
            }

            private void hideVerifyingProgress() {
                ReferVerificationPresenter.this.progress.hide("verifycode");
            }

            @Override
            public void onResendRequested() {
                ReferVerificationPresenter.this.progress.show(R.string.progress_resending_code, "resendcode");
                // A resend reuses the request use case under its own "resendcode" tag, and both
                // callbacks hide that tag; the dialog is not reopened here.
                ReferVerificationPresenter.this.requestCodeUseCase.run(null).subscribe(refreshed -> onResendResponse(refreshed), true, () -> hideResendingProgress());
            }

            private void onResendResponse(Boolean refreshed) {
                ReferVerificationPresenter.this.progress.hide("resendcode");
            }

            private void hideResendingProgress() {
                ReferVerificationPresenter.this.progress.hide("resendcode");
            }

            @Override
            public void onCancelled() {
                // Cancelling only shows an untitled try-later hint and leaves the session's code
                // state as it was.
                ReferVerificationPresenter.this.activity.createConfirmDialog(null, ReferVerificationPresenter.this.resources.getString(R.string.refer_a_friend_try_later_hint), null, null);
            }

            public void onVerificationSucceeded(String verificationMessage) {
                String dialogTitle = ReferVerificationPresenter.this.resources.getString(R.string.refer_a_friend_verification_complete_title);
                // A null or empty server message falls back to the bundled completion text.
                String dialogMessage = (verificationMessage == null || verificationMessage.isEmpty()) ? ReferVerificationPresenter.this.resources.getString(R.string.refer_a_friend_verification_complete_message) : verificationMessage;
                ReferVerificationPresenter.this.activity.createConfirmDialog(dialogTitle, dialogMessage, null, null);
                // Clearing justRegistered stops requestCode from reopening the entry dialog on
                // that flag alone.
                ReferVerificationPresenter.this.model.setJustRegistered(false);
                ReferVerificationPresenter.this.model.setCodeState(VerificationCodeState.fromValue(null));
                ReferVerificationPresenter.this.balanceStore.notifyPointsChanged();
                // The basket reload runs after the points notification; its result goes to an
                // empty handler, and no failure callback is given.
                ReferVerificationPresenter.this.basketGetUseCase.run(null).subscribe(result -> onBalanceRefreshed(result), false, null);
            }

            public void onVerificationFailed() {
                ReferVerificationPresenter.this.showVerificationMessage(1, false, false, false, true);
            }

            private static void onBalanceRefreshed(Boolean result) {
            }
        };
        InviteVerificationDialog.newInstance(title, message, listener).show(this.activity.getSupportFragmentManager(), InviteVerificationDialog.class.getSimpleName());
    }
}
