/*
 * Stripe card payments behind PaymentStrategy, with two flows chosen by the use3DSecure2 flag
 * given at construction. Without the flag, submitNewCard creates a card source carrying the
 * billing address and registers it for the store, then pays by creating a token and verifying it
 * against the last order; submitPayment goes straight to the token. With the flag, both create a
 * payment method with billing details and verify it, asking the backend to save it only for a new
 * card. A verify response that needs authentication goes to handleVerifyResponse, and activity
 * results go to onActivityResult. Both re-verify with the payment intent id, reusing the stored
 * paymentMethod and savePaymentMethod.
 */
package com.garrevio.whitelabel.fragments.stripe;

import android.content.Context;
import android.content.Intent;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.checkout.address.Country;
import com.garrevio.whitelabel.helpers.PaymentAuthenticator;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.models.DiscountableItem;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Address;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;
import com.stripe.android.model.Token;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

public class StripeStrategy implements PaymentStrategy {
    private Context context;
    private Store config;
    private Stripe stripe;
    private CardPaymentCheckoutView callback;
    private String currency;
    /**
     * The store's Stripe publishable key, used both for the SDK configuration and for token
     * creation.
     */
    private String publishableKey;
    private WhitelabelActivity activity;
    private BaseTabFragment fragment;
    /**
     * Created in the constructor from the activity, fragment and store; runs the authentication
     * step of the SCA flow.
     */
    private PaymentAuthenticator scaHandler;
    /**
     * Fixed for the object's life; chooses between the source/token flow and the payment-method
     * flow.
     */
    private boolean use3DSecure2;

    //payment method created for SCA verification and whether it should be saved
    private PaymentMethod paymentMethod;
    /**
     * Kept in a field because the authentication callbacks that re-verify receive only an intent
     * id.
     */
    private boolean savePaymentMethod;

    @Inject
    BusinessProfile session;
    @Inject
    StoreDeliveryState settings;
    @Inject
    BasketState surchargeCalculator;
    @Inject
    ProgressHandler progressView;

    @Inject
    BillingAddress billingInfo;
    @Inject
    UCUpdateStripeSource updateSourceUseCase;
    @Inject
    OrdersState orderInfo;
    @Inject
    UCOrderVerifyPayment verifyPaymentUseCase;
    /**
     * Only its stripeReturnUrl is read, for 3D Secure 2 verify requests.
     */
    @Inject
    AppConfig returnUrlProvider;

    public StripeStrategy(WhitelabelActivity activity, BaseTabFragment fragment, boolean use3DSecure2, CardPaymentCheckoutView callback){
        // Injection must come first because settings is read below.
        AppComponentHolder.getComponent().inject(this);

        this.context = activity;
        this.activity = activity;
        this.fragment = fragment;
        this.callback = callback;
        this.use3DSecure2 = use3DSecure2;


        config = settings.getCurrent().store;
        currency = config.currencyCode;

        publishableKey = config.getStripePublicKey();

        // Sets the SDK's global configuration to this store's key before the client is built.
        PaymentConfiguration.init(publishableKey);
        stripe = new Stripe(context, publishableKey);
        scaHandler = new PaymentAuthenticator(activity, fragment, config);
    }

    /**
     * All progress shown through this helper shares one tag, so a show in one step can be hidden
     * by a later step of the same flow.
     */
    void showProgress(boolean show) {
        if (show)
            progressView.show(R.string.progress_updating_card,"stripestrategy");
        else progressView.hide("stripestrategy");
    }

    @Override
    public double getSurcharge() {
        return surchargeCalculator.getPaymentSurchargeAmount(DiscountableItem.STRIPE);
    }

    @Override
    public void submitNewCard(com.stripe.android.model.Card card) {
        // A null or invalid card returns silently, with no error shown.
        if (card == null || !card.validateCard()) {
            // Ignore missing or invalid cards
            return;
        }

        // In the SCA flow new cards are saved (true); the other flow registers a source first.
        if(use3DSecure2)
            createPaymentMethod(card, true);
        else
            createSource(card);
    }

    @Override
    public void submitPayment(com.stripe.android.model.Card card) {
        // With SCA the payment method is not saved; otherwise a token is created directly.
        if(use3DSecure2)
            createPaymentMethod(card, false);
        else createToken(card);
    }

    //region Direct card payments
    public void createSource(com.stripe.android.model.Card card) {

        // The billing country is turned into its code for the card address.
        final Country country = Country.from(billingInfo.getCountry());

        // A copy of the card with currency and billing address; this copy, not the original, is
        // later paid with.
        final com.stripe.android.model.Card addressedCard = card.toBuilder()
            .currency(currency)
            .addressLine1(billingInfo.getAddressLine1())
            .addressZip(billingInfo.getPostcode())
            .addressCountry(country.getCode())
            .build();

        SourceParams cardSourceParams = SourceParams.createCardParams(addressedCard);
        cardSourceParams.setCurrency(currency);

        showProgress(true);

        // Progress stays shown on success; onUpdateSourceResponse or onUpdateSourceError hides it.
        stripe.createSource(cardSourceParams, new com.stripe.android.SourceCallback() {
            @Override
            public void onSuccess(Source source) {
                //successfully created source
                updateSource(source, addressedCard);
            }

            @Override
            public void onError(Exception exception) {
                showProgress(false);

                // The SDK's message passes through UCUpdateStripeSource.getErrorMessage before
                // display.
                callback.showError(context.getString(R.string.update_payment_card_fragment_update_card_issue_title), UCUpdateStripeSource.getErrorMessage(exception.getLocalizedMessage()));
            }
        });
    }

    public void updateSource(Source source, com.stripe.android.model.Card card) {
        // Links the new source id to the store id through the backend.
        UCUpdateStripeSource.Request request = UCUpdateStripeSource.createRequest(config.id, source.getId());

        updateSourceUseCase.run(request)
            .subscribe(response -> onUpdateSourceResponse(card, response), true, this::onUpdateSourceError);
    }

    private void onUpdateSourceResponse(com.stripe.android.model.Card card, UCUpdateStripeSource.Response response) {
        showProgress(false);

        // On success the addressed card is paid through submitPayment; when reached from
        // submitNewCard, use3DSecure2 is false, so that creates a token.
        if (response.result.status) {
            submitPayment(card);
        } else {
            // A backend error message is mapped for display; without one, the generic update
            // message is shown.
            if(response.result.error!=null) {
                callback.showError(context.getString(R.string.update_payment_card_fragment_update_card_issue_title), UCUpdateStripeSource.getErrorMessage(response.result.error.message));
            } else {
                callback.showError(context.getString(R.string.update_payment_card_fragment_update_card_issue_title), context.getString(R.string.update_payment_card_fragment_update_card_issue_message));
            }
        }
    }

    /**
     * Hides progress only; this path shows no error.
     */
    private void onUpdateSourceError() {
        showProgress(false);
    }

    public void createToken(com.stripe.android.model.Card card) {

        // Uses a separate tag from showProgress, hidden in both token callbacks.
        progressView.show(R.string.progress_creating_payment,"doPayment");

        stripe.createToken(
            card,
            publishableKey,
            new TokenCallback() {
                @Override
                public void onSuccess(Token token) {
                    //successfully created token, send to your backend to proceed with payment
                    progressView.hide("doPayment");

                    // The surcharge is read when the token arrives, not when the payment started.
                    verifyToken(token, getSurcharge());
                }
                @Override
                public void onError(Exception error) {
                    // Show localized error message
                    progressView.hide("doPayment");

                    callback.showError(context.getString(R.string.stripe_error_title), error.getLocalizedMessage());
                }
            }
        );
    }

    private void verifyToken(Token token, double paymentGatewaySurcharge) {
        final UCOrderVerifyPayment.Request request = new UCOrderVerifyPayment.Request();
        // The token id is the gateway reference for the last order.
        request.paymentGatewayRef = token.getId();
        request.orderId = orderInfo.lastOrderId;
        request.checkStripeSource = false;
        request.paymentGatewaySurcharge = paymentGatewaySurcharge;

        progressView.show(R.string.progress_verifying_payment,"sendVerificationRequest");

        verifyPaymentUseCase.run(request)
            .subscribe(this::onTokenVerifyResponse, true, this::onTokenVerifyError);
    }

    private void onTokenVerifyResponse(UCOrderVerifyPayment.Response response) {
        progressView.hide("sendVerificationRequest");

        callback.onPaymentVerified(response);
    }

    private void onTokenVerifyError() {
        progressView.hide("sendVerificationRequest");
    }
    //endregion

    //region SCA payments
    public void createPaymentMethod(com.stripe.android.model.Card card, boolean savePaymentMethod) {
        // Cleared first so that, if this creation fails, an earlier method is not reused.
        paymentMethod = null;
        this.savePaymentMethod = savePaymentMethod;

        final Country country = Country.from(billingInfo.getCountry());

        final Address cardAddress = new Address.Builder()
                .setLine1(billingInfo.getAddressLine1())
                .setPostalCode(billingInfo.getPostcode())
                .setCountry(country.getCode()).build();

        // Billing details carry the address, full name, email and phone from the billing info.
        final PaymentMethod.BillingDetails.Builder billingDetails = new PaymentMethod.BillingDetails.Builder().setAddress(cardAddress);

        billingDetails.setName(billingInfo.getFullName());
        billingDetails.setEmail(billingInfo.getEmail());
        billingDetails.setPhone(billingInfo.getTelephone());

        PaymentMethodCreateParams params = PaymentMethodCreateParams.create(
            card.toPaymentMethodParamsCard(),
            billingDetails.build());

        showProgress(true);

        stripe.createPaymentMethod(params, new ApiResultCallback<PaymentMethod>() {
            @Override
            public void onSuccess(PaymentMethod paymentMethod){
                showProgress(false);
                //successfully created payment method
                StripeStrategy.this.paymentMethod = paymentMethod;

                // First verification pass, with no payment intent id; a later pass supplies one
                // after authentication.
                verifyPaymentMethod(StripeStrategy.this.savePaymentMethod, null);
            }

            @Override
            public void onError(Exception error){
                showProgress(false);

                final String message = error.getLocalizedMessage();
                final String errorTitle = activity.getString(R.string.update_payment_card_fragment_update_card_issue_title);
                // A null or empty SDK message falls back to the generic update message; this error
                // goes to the fragment's alert, not the callback.
                final String fixedMessage = message == null || message.isEmpty() ? activity.getString(R.string.update_payment_card_fragment_update_card_issue_message) : message;

                fragment.showAlert(errorTitle, fixedMessage, null);
            }
        });
    }

    private void verifyPaymentMethod(boolean savePaymentMethod, String stripePaymentIntentId) {
        final UCOrderVerifyPayment.Request request = new UCOrderVerifyPayment.Request();
        // Requires paymentMethod from a successful createPaymentMethod; it is null before that.
        request.paymentGatewayRef = paymentMethod.id;
        request.orderId = orderInfo.lastOrderId;
        request.checkStripeSource = false;
        request.paymentGatewaySurcharge = getSurcharge();
        // The flag is only ever set to true here; otherwise it keeps the request's default.
        if(savePaymentMethod)
            request.savePaymentMethod = true;
        // Adds the 3D Secure 2 flags and the app's return URL, and the intent id only when
        // re-verifying after authentication.
        if(use3DSecure2){
            request.client3DSecure2Enabled = true;
            request.stripeReturnURL = returnUrlProvider.stripeReturnUrl;
            request.useStripeSDK = true;

            if(stripePaymentIntentId != null)
                request.stripePaymentIntentId = stripePaymentIntentId;
        }

        progressView.show(R.string.progress_verifying_payment,"sendVerificationRequestSCA");

        verifyPaymentUseCase.run(request)
            .subscribe(this::onScaVerifyResponse, true, this::onScaVerifyError);
    }

    private void onScaVerifyResponse(UCOrderVerifyPayment.Response response) {
        progressView.hide("sendVerificationRequestSCA");

        callback.onPaymentVerified(response);
    }

    private void onScaVerifyError() {
        progressView.hide("sendVerificationRequestSCA");
    }

    /**
     * Starts authentication using the client secret from the verify response. The authenticator's
     * callback re-verifies through onPaymentIntentAuthenticated.
     */
    public void handleVerifyResponse(UCOrderVerifyPayment.Response response) {
        if(scaHandler != null) {
            // The client secret from the verify result starts authentication; on completion the
            // intent id comes back to onPaymentIntentAuthenticated.
            scaHandler.authenticate(response.result.stripePaymentIntentClientSecret, this::onPaymentIntentAuthenticated);
        }
    }

    private void onPaymentIntentAuthenticated(String stripePaymentIntentId) {
        verifyPaymentMethod(savePaymentMethod, stripePaymentIntentId);
    }

    /**
     * Forwards activity results to the authenticator, which reports an intent id to
     * onPaymentIntentId.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(scaHandler != null) {
            scaHandler.onPaymentResult(requestCode, resultCode, data, this::onPaymentIntentId);
        }
    }

    /**
     * Same re-verification as onPaymentIntentAuthenticated, using the save flag stored by
     * createPaymentMethod.
     */
    private void onPaymentIntentId(String stripePaymentIntentId) {
        verifyPaymentMethod(savePaymentMethod, stripePaymentIntentId);
    }
    //endregion
}
