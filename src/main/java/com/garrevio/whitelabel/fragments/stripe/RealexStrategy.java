/*
 * Realex card payments behind the PaymentStrategy interface, with results and errors reported to
 * the checkout view passed in as callback. submitNewCard checks the card and billing fields and
 * registers the card for the current store through the add-card use case. On success it verifies
 * the order payment with the returned card id and the CVC kept from the card. submitPayment skips
 * registration and sends the card number, expiry and CVC in a form on the verify request. Each
 * network step shows progress under a tag, and its success and error handlers hide it under that
 * same tag.
 */
package com.garrevio.whitelabel.fragments.stripe;

import android.content.Context;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.models.DiscountableItem;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.progress.ProgressHandler;

import java.util.Locale;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

public class RealexStrategy implements PaymentStrategy {
    /**
     * Store from the current delivery state, read once in the constructor; its id scopes the
     * add-card request.
     */
    private Store config;
    private Context context;
    private CardPaymentCheckoutView callback;

    /**
     * Injected fields stay null until the inject call at the top of the constructor fills them, so
     * nothing may read them before that call.
     */
    @Inject
    BusinessProfile surcharges;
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
    @Inject
    UCRealexAddCard addCardUseCase;

    public RealexStrategy(Context context, CardPaymentCheckoutView callback) {
        AppComponentHolder.getComponent().inject(this);

        this.context = context;
        this.callback = callback;

        // Reads settings, so it must come after the inject call; the store is read here once, not
        // per request.
        config = settings.getCurrent().store;
    }

    @Override
    public double getSurcharge() {
        // Surcharge the basket computes for the Realex payment type; it is sent with every verify
        // request.
        return surchargeCalculator.getPaymentSurchargeAmount(DiscountableItem.REALEX);
    }

    @Override
    public void submitNewCard(com.stripe.android.model.Card card) {
        String code = card.getNumber();
        // Cardholder name is the billing first and last names joined by one space.
        String holder = billingInfo.getFirstName()+" "+billingInfo.getLastName();

        //format expiry date
        String month = String.format(Locale.getDefault(), "%02d", card.getExpMonth());
        // Keeps every digit after the first two, so 2027 becomes 27.
        String year = String.valueOf(card.getExpYear()).substring(2);

        String addressLine1 = billingInfo.getAddressLine1();
        String postcode = billingInfo.getPostcode();
        String addressCountry = billingInfo.getCountry();
        String cvc = card.getCVC();

        // Every field must be non-null and non-empty; any gap shows the empty-fields error and
        // nothing is sent.
        if(!isFilled(code) || !isFilled(month) || !isFilled(year) || !isFilled(holder) || !isFilled(addressLine1) || !isFilled(postcode) || !isFilled(addressCountry) || !isFilled(cvc)){
            callback.showError(context.getString(R.string.update_payment_card_fragment_add_card_empty_filled_title), context.getString(R.string.update_payment_card_fragment_add_card_empty_filled_message));
            return;
        }

        // The CVC is not part of this request; the response lambda below carries it to the verify
        // step.
        UCRealexAddCard.Request request = UCRealexAddCard.createRequest(config.id, code, holder, month, year, addressLine1, postcode, addressCountry);

        progressView.show(R.string.progress_updating_card,"sendAddCardRequestRealex");

        // On success the CVC captured above travels with the response; on failure onAddCardError
        // runs.
        addCardUseCase.run(request)
            .subscribe(response -> onAddCardResponse(cvc, response), true, this::onAddCardError);
    }

    private void onAddCardResponse(String cvc, UCRealexAddCard.Response response) {
        // Hidden first, so the indicator is gone before verification shows its own or an error
        // appears.
        progressView.hide("sendAddCardRequestRealex");

        // A true status means the card was stored, and card_id names it for verification.
        if (response.result.status) {
            verifyPayment(response.result.card_id, cvc);
        } else {

            final String[] errors = response.result.errors;

            // Backend errors are shown one per line, so [a, b] becomes a, newline, b with no
            // trailing newline; a null or empty list falls back to the generic message.
            if(errors != null && errors.length > 0) {

                StringBuilder sb = new StringBuilder();

                for ( int i = 0; i < errors.length; i++ ) {
                    if( i == 0) sb.append( errors[i] );
                    else sb.append("\n"+errors[i]);
                }

                callback.showError(context.getString(R.string.update_realex_card_fragment_add_card_issue_title), sb.toString());

            } else {
                callback.showError(context.getString(R.string.update_realex_card_fragment_add_card_issue_title), context.getString(R.string.update_realex_card_fragment_add_card_issue_message));
            }
        }
    }

    /**
     * Failure of the add-card call itself: hides the progress and shows the generic add-card
     * error.
     */
    private void onAddCardError() {
        progressView.hide("sendAddCardRequestRealex");

        callback.showError(context.getString(R.string.update_realex_card_fragment_add_card_issue_title), context.getString(R.string.update_realex_card_fragment_add_card_issue_message));
    }

    /**
     * True only for a non-null, non-empty string; a string of spaces counts as filled.
     */
    public boolean isFilled(String item) {
        return item != null && !item.isEmpty();
    }

    /**
     * Second step after a successful add: the stored card id, as a string, is the gateway source
     * reference, and the CVC from the card is sent alongside it for the last order.
     */
    private void verifyPayment(int card_id, String cvc) {
        UCOrderVerifyPayment.Request request = new UCOrderVerifyPayment.Request();
        request.paymentGatewaySourceRef = String.valueOf(card_id);
        request.CVC = cvc;
        request.orderId = orderInfo.lastOrderId;
        request.checkStripeSource = false;
        request.paymentGatewaySurcharge = getSurcharge();

        // This tag must match the hide calls in onPaymentResponse and onPaymentError.
        progressView.show(R.string.progress_verifying_payment,"sendPaymentRequest");

        verifyPaymentUseCase.run(request)
            .subscribe(this::onPaymentResponse,true, this::onPaymentError);
    }

    private void onPaymentResponse(UCOrderVerifyPayment.Response response) {
        progressView.hide("sendPaymentRequest");

        // The callback receives the verify response unchanged.
        callback.onPaymentVerified(response);
    }

    /**
     * Hides the progress only; this path passes no error to the callback.
     */
    private void onPaymentError() {
        progressView.hide("sendPaymentRequest");
    }

    @Override
    public void submitPayment(com.stripe.android.model.Card card) {
        String code = card.getNumber();
        String month = String.format(Locale.getDefault(), "%02d", card.getExpMonth());
        String year = String.valueOf(card.getExpYear()).substring(2);
        String cvc = card.getCVC();

        if(!isFilled(code) || !isFilled(month) || !isFilled(year)  || !isFilled(cvc)){
            callback.showError(context.getString(R.string.update_payment_card_fragment_add_card_empty_filled_title), context.getString(R.string.update_payment_card_fragment_add_card_empty_filled_message));
            return;
        }

        // Unlike verifyPayment, no source reference is set; the card details travel in the form
        // instead.
        UCOrderVerifyPayment.Request request = new UCOrderVerifyPayment.Request();
        request.orderId = orderInfo.lastOrderId;
        request.checkStripeSource = false;
        request.paymentGatewaySurcharge = getSurcharge();

        UCOrderVerifyPayment.JCardForm form = new UCOrderVerifyPayment.JCardForm();
        form.cardnumber = code;
        form.expirydate_mm = month;
        form.expirydate_yy = year;
        form.cvc = cvc;

        request.form = form;

        progressView.show(R.string.progress_verifying_payment,"sendPaymentRequest");

        verifyPaymentUseCase.run(request)
            .subscribe(this::onVerifyResponse, true, this::onPaymentFailure);
    }

    /**
     * Same handling as onPaymentResponse, under the same tag.
     */
    private void onVerifyResponse(UCOrderVerifyPayment.Response response) {
        progressView.hide("sendPaymentRequest");

        callback.onPaymentVerified(response);
    }

    private void onPaymentFailure() {
        progressView.hide("sendPaymentRequest");
    }
}
