package com.garrevio.whitelabel.fragments.paymentcards;

import com.garrevio.whitelabel.models.payment.SavedPaymentMethod;

/**
 * Callbacks for choosing or clearing the address of a SavedPaymentMethod.
 */
public interface AddressSelectionListener {

    void onAddressSelected(SavedPaymentMethod paymentMethod);

    void onAddressCleared(SavedPaymentMethod paymentMethod);
}
