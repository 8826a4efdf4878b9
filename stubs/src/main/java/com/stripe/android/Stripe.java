/*
 * Stand-in for com.stripe.android.Stripe of the Stripe Android SDK. The real class sends card data
 * to Stripe's servers (billing), which can't be reached here. This one never leaves the device:
 * every call answers "declined" unless a test's own call has set StandInControl.setApproving(true),
 * and then answers with made-up ids ("tok_paid_", "src_paid_", "pm_paid_" + a counter), which the
 * server stand-in takes as paid. An id ends with what Stripe would know of the card, the brand as
 * Stripe's API names it, the last four digits and the expiry ("src_paid_3_mastercard_4444_9_2033"),
 * which the server stand-in reads as a backend looks the id up at Stripe. Callbacks run later on the
 * main thread, as the real SDK's do. Only the members the app calls.
 */
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.stripe.android.model.Card;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.model.Token;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class Stripe {

    /** Request codes of the real SDK's authentication screens. */
    public static final int PAYMENT_REQUEST_CODE = 50000;
    public static final int SETUP_REQUEST_CODE = 50001;

    static final String DECLINED_MESSAGE = "Your card was declined.";

    private static final String EXTRA_CLIENT_SECRET = "com.stripe.android.standin.client_secret";
    private static final String EXTRA_APPROVED = "com.stripe.android.standin.approved";

    private static final AtomicLong ids = new AtomicLong();

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public Stripe(Context context, String publishableKey) {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid Publishable Key: You must use a valid publishable key to create a token.");
        }
    }

    public void createToken(final Card card, final String publishableKey, final TokenCallback callback) {
        final boolean approved = StandInControl.isApproving() && card != null && card.validateCard();
        mainThread.post(() -> {
            if (approved) callback.onSuccess(new Token(newId("tok_", card)));
            else callback.onError(new Exception(DECLINED_MESSAGE));
        });
    }

    public void createSource(final SourceParams params, final SourceCallback callback) {
        final boolean approved = StandInControl.isApproving() && params != null && params.getCard() != null
                && params.getCard().validateCard();
        mainThread.post(() -> {
            if (approved) callback.onSuccess(new Source(newId("src_", params.getCard())));
            else callback.onError(new Exception(DECLINED_MESSAGE));
        });
    }

    public void createPaymentMethod(final PaymentMethodCreateParams params, final ApiResultCallback<PaymentMethod> callback) {
        final boolean approved = StandInControl.isApproving() && params != null && params.isCardValid();
        mainThread.post(() -> {
            if (approved) callback.onSuccess(new PaymentMethod(newId("pm_", params.getCard()), params.getBillingDetails()));
            else callback.onError(new Exception(DECLINED_MESSAGE));
        });
    }

    /**
     * Answers at once, on the calling thread. An approved intent is ready for the server to
     * confirm; a declined one needs another payment method.
     */
    public PaymentIntent retrievePaymentIntentSynchronous(String clientSecret) {
        if (clientSecret == null || !clientSecret.contains("_secret_")) {
            throw new IllegalArgumentException("Invalid client secret: " + clientSecret);
        }
        return new PaymentIntent(clientSecret, StandInControl.isApproving()
                ? StripeIntent.Status.RequiresConfirmation
                : StripeIntent.Status.RequiresPaymentMethod);
    }

    /**
     * The real SDK opens its authentication screen here. The stand-in has none, so the outcome
     * comes straight back to the fragment's onActivityResult with PAYMENT_REQUEST_CODE, where
     * onPaymentResult reads it.
     */
    public void authenticatePayment(final Fragment fragment, final String clientSecret) {
        deliverAuthResult(fragment, PAYMENT_REQUEST_CODE, clientSecret);
    }

    /** Like authenticatePayment, for a setup intent; the outcome is read by onSetupResult. */
    public void confirmSetupIntent(final Fragment fragment, final ConfirmSetupIntentParams params) {
        deliverAuthResult(fragment, SETUP_REQUEST_CODE, params.getClientSecret());
    }

    private void deliverAuthResult(final Fragment fragment, final int requestCode, final String clientSecret) {
        final Intent data = new Intent()
                .putExtra(EXTRA_CLIENT_SECRET, clientSecret)
                .putExtra(EXTRA_APPROVED, StandInControl.isApproving());
        mainThread.post(() -> {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
            }
        });
    }

    /**
     * Returns false, and calls nothing, for a result that is not this SDK's payment
     * authentication. An approved authentication leaves the intent ready for confirmation; a
     * declined one needs another payment method.
     */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null || !data.hasExtra(EXTRA_CLIENT_SECRET)) {
            return false;
        }
        boolean approved = data.getBooleanExtra(EXTRA_APPROVED, false);
        callback.onSuccess(new PaymentIntentResult(new PaymentIntent(data.getStringExtra(EXTRA_CLIENT_SECRET),
                approved ? StripeIntent.Status.RequiresConfirmation : StripeIntent.Status.RequiresPaymentMethod)));
        return true;
    }

    /** Like onPaymentResult, for a setup intent: approved means succeeded. */
    public boolean onSetupResult(int requestCode, Intent data, ApiResultCallback<SetupIntentResult> callback) {
        if (requestCode != SETUP_REQUEST_CODE || data == null || !data.hasExtra(EXTRA_CLIENT_SECRET)) {
            return false;
        }
        boolean approved = data.getBooleanExtra(EXTRA_APPROVED, false);
        callback.onSuccess(new SetupIntentResult(new SetupIntent(data.getStringExtra(EXTRA_CLIENT_SECRET),
                approved ? StripeIntent.Status.Succeeded : StripeIntent.Status.RequiresPaymentMethod)));
        return true;
    }

    private static String newId(String prefix, Card card) {
        String brand = Card.AMERICAN_EXPRESS.equals(card.getBrand()) ? "amex" : Card.DINERS_CLUB.equals(card.getBrand()) ? "diners"
                : card.getBrand().toLowerCase(Locale.ROOT);
        return prefix + "paid_" + ids.incrementAndGet() + "_" + brand + "_" + card.getNumber().substring(card.getNumber().length() - 4)
                + "_" + card.getExpMonth() + "_" + card.getExpYear();
    }
}
