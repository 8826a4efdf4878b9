/*
 * Adapts a saved Square card payload to the saved payment method interface so it can travel in a
 * Parcel and be matched by id. Expiry month and year are parsed from one slash-separated expiry
 * string on each call.
 */
package com.garrevio.whitelabel.models.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;

public final class CardPaymentMethod implements SavedPaymentMethod
{
    public final String brand;
    public final String expiryDate;
    public final String cardId;
    public final String lastDigits;

    public CardPaymentMethod(UCGetSquareCards.JSquareCard jSquareCard)
    {
        brand = jSquareCard.brand;
        expiryDate = jSquareCard.expiry_date;
        cardId = jSquareCard.id;
        lastDigits = jSquareCard.last_digits;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // The four strings must be written in the order the Parcel constructor reads them.
        parcel.writeString(brand);
        parcel.writeString(expiryDate);
        parcel.writeString(cardId);
        parcel.writeString(lastDigits);
    }

    protected CardPaymentMethod(Parcel parcel)
    {
        brand = parcel.readString();
        expiryDate = parcel.readString();
        cardId = parcel.readString();
        lastDigits = parcel.readString();
    }

    public static final Parcelable.Creator<CardPaymentMethod> CREATOR = new Parcelable.Creator<CardPaymentMethod>()
    {
        @Override public CardPaymentMethod createFromParcel(Parcel parcel) { return new CardPaymentMethod(parcel); }
        @Override public CardPaymentMethod[] newArray(int size) { return new CardPaymentMethod[size]; }
    };

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public String getLastDigits() {
        return lastDigits;
    }

    @Override
    public int getExpiryMonth() {
        try {
            // Takes the text before the first slash, so 08/27 gives 8; a null or non-numeric
            // expiry gives -1.
            return Integer.valueOf(expiryDate.split("/")[0]);
        } catch (Exception ex) {
            return -1;
        }
    }

    @Override
    public int getExpiryYear() {
        try {
            // Takes the second slash-separated part as written, so 08/27 gives 27, not a
            // four-digit year; a string without a slash gives -1.
            return Integer.valueOf(expiryDate.split("/")[1]);
        } catch (Exception ex) {
            return -1;
        }
    }

    @Override
    public boolean matchesId(String id)
    {
        // A null cardId matches nothing, not even a null id.
        return cardId != null && cardId.equals(id);
    }

    @Override
    public String getId()
    {
        return cardId;
    }
}
