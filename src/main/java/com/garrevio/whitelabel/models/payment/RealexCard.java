package com.garrevio.whitelabel.models.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;

/**
 * A card saved with Realex for the member. The expiry is kept as the raw Realex "MMYY" string
 * ("MM/YY" is read too) and parsed each time it is read.
 */
public final class RealexCard implements SavedPaymentMethod
{
    /**
     * The saved card's id; sent as the payment source when charging it. cardId holds the same
     * value and is sent when deleting it.
     */
    public final int id;
    public final int cardId;
    public final String brand;
    public final String lastDigits;
    public final String expiryDate;
    public final String cardRef;

    public RealexCard(UCGetRealexCards.JRealexCard jCard)
    {
        id = jCard.id;
        cardId = jCard.id;
        brand = jCard.brand;
        lastDigits = jCard.last_digits;
        expiryDate = jCard.expiry_date;
        cardRef = jCard.card_ref;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // The write order must match the read order in the Parcel constructor.
        parcel.writeInt(id);
        parcel.writeString(brand);
        parcel.writeString(lastDigits);
        parcel.writeString(expiryDate);
        parcel.writeString(cardRef);
    }

    private RealexCard(Parcel parcel)
    {
        id = parcel.readInt();
        cardId = id;
        brand = parcel.readString();
        lastDigits = parcel.readString();
        expiryDate = parcel.readString();
        cardRef = parcel.readString();
    }

    public static final Parcelable.Creator<RealexCard> CREATOR = new Parcelable.Creator<RealexCard>()
    {
        @Override public RealexCard createFromParcel(Parcel parcel) { return new RealexCard(parcel); }
        @Override public RealexCard[] newArray(int size) { return new RealexCard[size]; }
    };

    @Override
    public String getBrand()
    {
        return brand;
    }

    @Override
    public String getLastDigits()
    {
        return lastDigits;
    }

    /**
     * The first two digits, so "0526" and "05/26" give 5. -1 when the date cannot be read.
     */
    @Override
    public int getExpiryMonth()
    {
        String digits = expiryDigits();
        return digits != null ? Integer.parseInt(digits.substring(0, 2)) : -1;
    }

    /**
     * The last two digits as written, so "0526" gives 26. -1 when the date cannot be read.
     */
    @Override
    public int getExpiryYear()
    {
        String digits = expiryDigits();
        return digits != null ? Integer.parseInt(digits.substring(2, 4)) : -1;
    }

    /**
     * The expiry as four digits MMYY, or null when it is not in that form.
     */
    private String expiryDigits()
    {
        if (expiryDate == null) {
            return null;
        }
        String digits = expiryDate.replace("/", "").trim();
        if (digits.length() != 4) {
            return null;
        }
        for (int i = 0; i < 4; i++) {
            if (!Character.isDigit(digits.charAt(i))) {
                return null;
            }
        }
        return digits;
    }

    @Override
    public boolean matchesId(String id)
    {
        return id != null && id.equals(String.valueOf(this.id));
    }

    @Override
    public String getId()
    {
        return String.valueOf(id);
    }
}
