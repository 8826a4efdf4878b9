package com.garrevio.whitelabel.models.menu;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

/**
 * One value of an item option (for example "Extra cheese" in "Toppings").
 */
public final class ItemOption2 implements Parcelable {
    public final int id;
    public final String name;
    /**
     * Extra cost of the value.
     */
    public final double price;
    /**
     * Size id -> extra cost of the value with that size, for sizes that change it; null when no
     * size does.
     */
    public final SparseArray<Double> sizePrices;
    /**
     * The same size prices (size id -> extra cost), as the option picker reads them for the
     * item's chosen price level (its size).
     */
    public final SparseArray<Double> pricesByQuantity;
    /**
     * How many instances of the value an item starts with (0 when it is not a default).
     */
    public final int defaultCount;
    /**
     * The same default count, read by the stepped options text.
     */
    public final int includedByDefault;
    /**
     * Image URL of the value; the menu data gives values no image, so this is null.
     */
    public final String image;

    /**
     * freeInstances is the option's number of instances chosen before extra costs apply (the
     * option itself counts them; see ItemOption.freeInstances).
     */
    public ItemOption2(UCItemGetCategories.JOptionValue value, int freeInstances) {
        this.id = value.id;
        this.name = value.name;
        this.price = value.extraCost;
        this.defaultCount = value.defaultQuantity;
        this.includedByDefault = value.defaultQuantity;
        this.image = null;

        if (value.extraSizeCosts != null && value.extraSizeCosts.length > 0) {
            sizePrices = new SparseArray<>(value.extraSizeCosts.length);
            for (UCItemGetCategories.JExtraSizeCost cost : value.extraSizeCosts) {
                sizePrices.put(cost.sizeId, cost.extraCost);
            }
        } else {
            sizePrices = null;
        }

        pricesByQuantity = sizePrices;
    }

    private ItemOption2(Parcel in) {
        id = in.readInt();
        name = in.readString();
        price = in.readDouble();
        sizePrices = readPrices(in);
        pricesByQuantity = sizePrices;
        defaultCount = in.readInt();
        includedByDefault = in.readInt();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeDouble(price);
        writePrices(dest, sizePrices);
        dest.writeInt(defaultCount);
        dest.writeInt(includedByDefault);
        dest.writeString(image);
    }

    /**
     * Written as the entry count (-1 for null) followed by key/value pairs.
     */
    private static void writePrices(Parcel dest, SparseArray<Double> prices) {
        if (prices == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(prices.size());
        for (int i = 0; i < prices.size(); i++) {
            dest.writeInt(prices.keyAt(i));
            dest.writeDouble(prices.valueAt(i));
        }
    }

    private static SparseArray<Double> readPrices(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        SparseArray<Double> prices = new SparseArray<>(size);
        for (int i = 0; i < size; i++) {
            int key = in.readInt();
            prices.put(key, in.readDouble());
        }
        return prices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ItemOption2> CREATOR = new Creator<ItemOption2>() {
        @Override
        public ItemOption2 createFromParcel(Parcel in) {
            return new ItemOption2(in);
        }

        @Override
        public ItemOption2[] newArray(int size) {
            return new ItemOption2[size];
        }
    };
}
