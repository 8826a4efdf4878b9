package com.garrevio.whitelabel.fragments.paymentcards;

import com.garrevio.whitelabel.models.payment.PaymentMethod2;

/**
 * Callbacks for choosing or clearing the address of a PaymentMethod2.
 */
public interface AddressSelectionListener {

    void onAddressSelected(PaymentMethod2 paymentMethod);

    void onAddressCleared(PaymentMethod2 paymentMethod);
}
