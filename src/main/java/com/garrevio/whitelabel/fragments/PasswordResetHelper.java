/*
 * Handles a forgotten-password tap. It opens the store's own reset page in a browser when the
 * store has one, and otherwise checks the email field and requests a reset code through a use case
 * while a progress indicator shows. start and handleForgotPassword lead to the same path, and
 * onResetCodeSent runs only when the request reports success.
 */
package com.garrevio.whitelabel.fragments;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.helpers.AppUtils;

import rx.functions.Action0;

import uk.co.hungrrr.foodappe.R;

/**
 * Handles forgotten-password requests for an email address
 */
public final class PasswordResetHelper {

    ProgressHandler progressHandler;

    UCUserSendPasswordResetCode resetCodeUseCase;

    // Fragment references
    private final Action0 onResetCodeSent;
    private final BaseTabFragment fragment;

    public PasswordResetHelper(BaseTabFragment fragment, Action0 onResetCodeSent) {
        this.fragment = fragment;
        this.onResetCodeSent = onResetCodeSent;
        // Sets progressHandler and resetCodeUseCase through the app component, and nothing else in
        // this class assigns them.
        AppComponentHolder.getComponent().inject(this); // Inject dependencies
    }

    public void onForgotPasswordClicked(
            final BaseTabFragment f, final BusinessProfile store, final EditText edtEmail) {

        // If the store has an external password reset page, open it
        if (store.passwordResetUrl != null && !store.passwordResetUrl.isEmpty()) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(store.passwordResetUrl));
            try{
                // If the activity fails to start, for example when no app handles the link, the
                // failure is logged and shown as a general error dialog.
                f.startActivity(browserIntent);
            } catch (Exception ex) {
                timber.log.Timber.e(ex);
                f.showErrorDialog(R.string.error_general_header, R.string.error_general_body);
            }
        }
        else {
            // Otherwise request a reset code for the entered email
            if (edtEmail.length() == 0) {
                // The empty field is reported before the format check, so the two cases get
                // different messages.
                fragment.showErrorDialog(
                        R.string.forgot_password_empty_email_title,
                        R.string.forgot_password_empty_email_body);
            }
            else if (!AppUtils.isValidEmail(edtEmail.getText())) {
                fragment.showErrorDialog(
                        R.string.forgot_password_email_invalid_title,
                        R.string.forgot_password_email_invalid_body);
            } else {

                // The request runs with the text as typed. Results go to onResetCodeResult and
                // errors go to onResetCodeError.
                resetCodeUseCase.run(edtEmail.getText().toString()).subscribe(
                    this::onResetCodeResult,
                    true,
                    this::onResetCodeError
                );


                // The tag "sendingCode" must match the one that hide uses in both callbacks, or
                // the indicator stays visible.
                progressHandler.show(R.string.progress_sending_reset_code, "sendingCode");
            }
        }
    }

    public void start(final BaseTabFragment f, final BusinessProfile store, final EditText edtEmail) {
        onForgotPasswordClicked(f, store, edtEmail);
    }

    public void handleForgotPassword(final BaseTabFragment f, final BusinessProfile store, final EditText edtEmail) {
        onForgotPasswordClicked(f, store, edtEmail);
    }

    private void onResetCodeResult(Boolean result) {

        // Hide loading spinner
        progressHandler.hide("sendingCode");

        // A false result only hides the indicator, and the caller's action runs only for true.
        if (result) {
            onResetCodeSent.call();
        }
    }

    private void onResetCodeError() {
        progressHandler.hide("sendingCode"); // hide loading spinner
    }
}
