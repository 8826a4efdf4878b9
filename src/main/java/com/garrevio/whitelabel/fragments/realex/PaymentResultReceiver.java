package com.garrevio.whitelabel.fragments.realex;

import com.realexpayments.hpp.HPPError;

import java.util.Map;

/**
 * A screen that takes the outcome of the hosted payment page, which reaches the activity first.
 */
public interface PaymentResultReceiver {
    /**
     * The payment page finished; response holds the fields the payment server sent back.
     */
    void onPaymentResult(Map<String, String> response);

    void onPaymentError(HPPError error);

    void onPaymentCancelled();
}
