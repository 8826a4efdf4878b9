/*
 * Parcelable view shared by saved cards: display details, expiry as numbers, and id lookup.
 */
package com.garrevio.whitelabel.models.payment;

import android.os.Parcelable;

public interface SavedPaymentMethod extends Parcelable
{
    String getBrand();
    String getLastDigits();
    int getExpiryMonth();
    int getExpiryYear();

    boolean matchesId(String id);
    String getId();
}
