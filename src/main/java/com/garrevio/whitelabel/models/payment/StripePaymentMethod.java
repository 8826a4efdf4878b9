/*
 * Builds a saved card from either of two Stripe customer payloads, a payment method or a sources
 * entry, recording which in fromPaymentMethod. Both copy id, type and card details and use empty
 * strings when no address is given. The object is parcelable, with the flag written as a leading
 * byte before the strings and ints.
 */
package com.garrevio.whitelabel.models.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;

public final class StripePaymentMethod implements SavedPaymentMethod
{
    public static String cashSelectedKey = "cashSelected";

    public final String id;
    public final String type;
    public final String brand;
    public final String last4;
    public final int expMonth;
    public final int expYear;
    public final String country;
    public final String line1;
    public final String postalCode;
    public final boolean fromPaymentMethod;

    public StripePaymentMethod(UCGetStripeCustomer.JStripePaymentMethod jSource)
    {
        id = jSource.id;
        type = jSource.type;
        // A payment method without a card gets null brand and digits and expiry 0, so callers
        // showing expiry must expect 0.
        if (jSource.card != null) {
            brand = jSource.card.brand;
            last4 = jSource.card.last4;
            expMonth = jSource.card.exp_month;
            expYear = jSource.card.exp_year;
        }
        else {
            brand = null;
            last4 = null;
            expMonth = 0;
            expYear = 0;
        }

        // Empty strings when billing details or their address are missing; a present address can
        // still hold null fields.
        if (jSource.billing_details != null && jSource.billing_details.address != null) {
            country = jSource.billing_details.address.country;
            line1 = jSource.billing_details.address.line1;
            postalCode = jSource.billing_details.address.postal_code;
        } else {
            country = "";
            line1 = "";
            postalCode = "";
        }

        // True marks objects built from the payment method payload; the sources constructor sets
        // false and parcelling carries the value across.
        fromPaymentMethod = true;
    }

    /**
     * A sources entry must carry a card, since card is read here without a null check.
     */
    public StripePaymentMethod(UCGetStripeCustomer.JSourcesData jSource)
    {
        id = jSource.id;
        type = jSource.type;

        brand = jSource.card.brand;
        last4 = jSource.card.last4;
        expMonth = jSource.card.exp_month;
        expYear = jSource.card.exp_year;

        if (jSource.owner != null && jSource.owner.address != null) {
            country = jSource.owner.address.country;
            line1 = jSource.owner.address.line1;
            postalCode = jSource.owner.address.postal_code;
        } else {
            country = "";
            line1 = "";
            postalCode = "";
        }

        fromPaymentMethod = false;
    }

    public boolean isFromPaymentMethod()
    {
        return fromPaymentMethod;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // The flag goes first as one byte, and the Parcel constructor must read fields in this
        // exact order and type.
        parcel.writeByte((byte)(fromPaymentMethod ? 1 : 0));

        parcel.writeString(id);
        parcel.writeString(type);
        parcel.writeString(brand);
        parcel.writeString(last4);
        parcel.writeInt(expMonth);
        parcel.writeInt(expYear);

        parcel.writeString(country);
        parcel.writeString(line1);
        parcel.writeString(postalCode);
    }

    protected StripePaymentMethod(Parcel parcel)
    {
        // Mirrors writeToParcel: a change to either order breaks unparcelling.
        fromPaymentMethod = (parcel.readByte() != 0);

        id = parcel.readString();
        type = parcel.readString();
        brand = parcel.readString();
        last4 = parcel.readString();
        expMonth = parcel.readInt();
        expYear = parcel.readInt();

        country = parcel.readString();
        line1 = parcel.readString();
        postalCode = parcel.readString();
    }

    public static final Parcelable.Creator<StripePaymentMethod> CREATOR = new Parcelable.Creator<StripePaymentMethod>()
    {
        @Override public StripePaymentMethod createFromParcel(Parcel parcel) { return new StripePaymentMethod(parcel); }
        @Override public StripePaymentMethod[] newArray(int size) { return new StripePaymentMethod[size]; }
    };

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public String getLastDigits() {
        return last4;
    }

    @Override
    public int getExpiryMonth() {
        return expMonth;
    }

    @Override
    public int getExpiryYear() {
        return expYear;
    }

    public boolean matchesId(String id)
    {
        // A null id matches nothing, not even a null argument.
        return this.id != null && this.id.equals(id);
    }

    public String getId()
    {
        return id;
    }
}
