/*
 * Runs card authentication for a Stripe PaymentIntent on behalf of a tab fragment. A start call
 * builds a Stripe client from the store's public key and fetches the intent on a background
 * thread, retrying on failure; the intent's status then decides whether to launch the 3D Secure
 * challenge, hand the intent id to the completion handler, or show an error dialog. The
 * challenge's outcome must be passed to onPaymentResult, which relies on the client made by an
 * earlier start call.
 */
package com.garrevio.whitelabel.helpers;

import android.content.Intent;
import android.os.AsyncTask;

import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.models.store.Store;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

import uk.co.hungrrr.foodappe.R;

public class PaymentAuthenticator {
    private final WhitelabelActivity activity;
    private final BaseTabFragment fragment;

    /**
     * Rebuilt on each start call and kept for onPaymentResult; null until a start call finds a
     * public key.
     */
    private Stripe stripe;
    private Store profile;

    public PaymentAuthenticator(WhitelabelActivity activity, BaseTabFragment fragment, Store storeConfiguration) {
        this.activity = activity;
        this.fragment = fragment;
        this.profile = storeConfiguration;
    }

    /**
     * A fresh attempt: not cancelled, with the default retry count.
     */
    public void authenticate(String paymentIntentClientSecret, rx.functions.Action1<String> onCompleteHandler) {
        startPaymentAuthentication(paymentIntentClientSecret, null, null, onCompleteHandler);
    }

    /**
     *
     * @param paymentIntentClientSecret - the client secret of the payment intent
     * @param retriesLeft - the number of retries left when trying to fetch a PaymentIntent
     * @param stepCancelled - whether the authentication step was cancelled
     * @param onCompleteHandler - what to do after authentication
     */
    public void startPaymentAuthentication(String paymentIntentClientSecret, Integer retriesLeft, Boolean stepCancelled, rx.functions.Action1<String> onCompleteHandler){
        // set cancelled to whether authentication was cancelled by fragment
        boolean isStepCancelled = (stepCancelled != null) && stepCancelled;

        // default to two retries
        int retries = (retriesLeft != null) ? retriesLeft : 2;

        // Without a public key the call returns silently and onCompleteHandler is never invoked.
        if (profile.getStripePublicKey() == null) {
            return;
        }

        // Configuration and client are rebuilt on every call, including each retry, because
        // retries re-enter this method.
        PaymentConfiguration.init(profile.getStripePublicKey());

        stripe = new Stripe(activity, profile.getStripePublicKey());

        // The synchronous retrieval blocks, so it runs on AsyncTask's background executor instead
        // of the calling thread.
        AsyncTask.execute(() -> retrieveIntentWithRetries(paymentIntentClientSecret, isStepCancelled, onCompleteHandler, retries));
    }

    private void retrieveIntentWithRetries(String paymentIntentClientSecret, boolean isStepCancelled, rx.functions.Action1<String> onCompleteHandler, int retriesLeft) {
        try {
            final PaymentIntent paymentIntent = stripe.retrievePaymentIntentSynchronous(paymentIntentClientSecret);
            handlePaymentIntent(paymentIntent, isStepCancelled, onCompleteHandler);
        } catch (Exception e) {
            // With the default of 2 the fetch is tried up to three times: failures at 2 and 1
            // re-enter with one less, and a failure at 0 shows the general error on the UI thread
            // when an activity was supplied.
            if (retriesLeft == 0) {
                if (activity != null) {
                    activity.runOnUiThread(this::showGeneralError);
                }
            } else { // retry fetching the payment intent
                startPaymentAuthentication(paymentIntentClientSecret, (retriesLeft - 1), null, onCompleteHandler);
            }
        }
    }

    private void showGeneralError() {
        activity.createErrorDialog(
                R.string.payment_authentication_step_error_dialog_title_general,
                R.string.payment_authentication_step_error_dialog_message_unprocessed,
                null
        );
    }

    private void handlePaymentIntent(PaymentIntent intent, boolean isStepCancelled, rx.functions.Action1<String> onCompleteHandler) {
        final StripeIntent.Status status = intent.getStatus();

        // RequiresAction launches the challenge unless the caller reported this step as cancelled,
        // in which case the cancelled dialog is shown.
        if (status == StripeIntent.Status.RequiresAction) {
            if (!isStepCancelled) {
                final PaymentAuthConfig.Stripe3ds2UiCustomization customization =
                        new PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
                                .build();
                // PaymentAuthConfig.init sets static SDK state, so it is set just before each
                // challenge, with a timeout of 5 and default UI customisation.
                PaymentAuthConfig.init(new PaymentAuthConfig.Builder()
                        .set3ds2Config(new PaymentAuthConfig.Stripe3ds2Config.Builder()
                                .setTimeout(5)
                                .setUiCustomization(customization)
                                .build()
                        ).build());

                stripe.authenticatePayment(fragment, intent.getClientSecret());
            } else {
                fragment.showErrorDialog(
                        R.string.payment_authentication_step_error_dialog_title_cancelled,
                        R.string.payment_authentication_step_error_dialog_message_cancelled
                );
            }

        } else if (status == StripeIntent.Status.RequiresConfirmation) {
            // The only status here that calls onCompleteHandler, passing the intent id; Succeeded
            // and the error branches leave it uncalled.
            onCompleteHandler.call(intent.getId());
        } else if (status == StripeIntent.Status.Succeeded) {
            // payment auth succeeded, nothing left to do
        } else if (status == StripeIntent.Status.Canceled) { // payment auth canceled
            fragment.showErrorDialog(
                    R.string.payment_authentication_step_error_dialog_title_cancelled,
                    R.string.payment_authentication_step_error_dialog_message_cancelled
            );
        } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
            fragment.showErrorDialog(
                    R.string.payment_authentication_step_error_dialog_title_general,
                    R.string.payment_authentication_step_error_dialog_message_unprocessed
            );
        } else {
            fragment.showErrorDialog(
                R.string.payment_authentication_step_error_dialog_title_general,
                R.string.payment_authentication_step_error_dialog_message_unprocessed
            );
        }
    }

    /**
     * Does nothing until a start call has created the Stripe client. Here Succeeded also counts,
     * so onSuccess gets the intent id for both RequiresConfirmation and Succeeded.
     */
    public void onPaymentResult(int requestCode, int resultCode, Intent data, rx.functions.Action1<String> onSuccess) {
        if (stripe != null) {
            stripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {

                @Override
                public void onSuccess(PaymentIntentResult o) {
                    handleResult(o);
                }

                public void handleResult(PaymentIntentResult result) {
                    final StripeIntent.Status status = result.getIntent().getStatus();
                    String paymentIntentID = result.getIntent().getId();

                    if (status == StripeIntent.Status.RequiresConfirmation || status == StripeIntent.Status.Succeeded) {
                        onSuccess.call(paymentIntentID);
                    } else if (status != StripeIntent.Status.Canceled && status != StripeIntent.Status.RequiresAction) {
                        fragment.showErrorDialog(
                                R.string.payment_authentication_step_error_dialog_title_general,
                                R.string.payment_authentication_step_error_dialog_message_unprocessed
                        );
                    } else {
                        fragment.showErrorDialog(
                            R.string.payment_authentication_step_error_dialog_title_cancelled,
                            R.string.payment_authentication_step_error_dialog_message_cancelled
                        );
                    }
                }

                @Override
                public void onError(Exception e) {
                    // Prefers the exception's localized message, falling back to the generic
                    // unprocessed text when it is null.
                    final String message = e.getLocalizedMessage() != null ? e.getLocalizedMessage() :
                                                    fragment.getStringResource(
                                                            R.string.payment_authentication_step_error_dialog_message_unprocessed
                                                    );

                    fragment.showMessageDialog(
                        fragment.getStringResource(R.string.payment_authentication_step_error_dialog_title_general),
                        message,
                        null
                    );
                }
            });
        }
    }
}
