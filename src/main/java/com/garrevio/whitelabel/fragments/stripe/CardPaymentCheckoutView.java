/*
 * Lets the card checkout screen receive error messages and payment verification responses;
 * CardPaymentCheckoutFragment implements it.
 */
package com.garrevio.whitelabel.fragments.stripe;

import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;

public interface CardPaymentCheckoutView {
    void showError(String title, String reason);

    void onPaymentVerified(UCOrderVerifyPayment.Response response);
}
