package com.garrevio.whitelabel.models.basket;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;

import com.garrevio.whitelabel.spans.HtmlTagHandler;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.models.store.DaySlot;

import java.util.Map;

/**
 * An item in the basket.
 */
public final class BasketLine implements DiscountableItem {
    /**
     * Unique ID.
     */
    public final int id;
    /**
     * Non-HTML description.
     */
    public final String shortDescription;
    /**
     * HTML description for display in the UI
     */
    public final Spanned description;
    /**
     * Unit price.
     */
    public final double unitPrice;
    /**
     * Paid price of the line.
     */
    public final double pricePaid;
    /**
     * The associated item ID.
     */
    public final int itemId;
    /**
     * Size ID
     */
    public final int sizeId;
    /**
     * Size name.
     */
    public final String size;
    /**
     * The quantity.
     */
    public final int quantity;
    /**
     * Whether or not substitution is allowed.
     */
    public final boolean allowSubstitution;
    /**
     * Whether this item is restricted to a particular sale time.
     */
    public final boolean timeSaleRestriction;
    /**
     * Map of item option ID -> option value IDs.
     */
    public final SparseArray<int[]> optionValues;

    /**
     * Compatible order methods, e.g. "all" or "delivery".
     */
    public final String compatibleMethods;

    /**
     * The instructions from the customer for this line.
     */
    public final String customerInstructions;

    /**
     * Loyalty reward (for rewards lines).
     */
    public final int reward;

    /**
     * For subscription orders, this indicates the weekday in which this line is to run on (1 -> 7).
     */
    public final Integer weekday;

    /**
     * shortDescription, under the name the basket screen titles the line with.
     */
    public final String name;

    /**
     * reward, under the name the basket screen reads: above 0 for a line paid with loyalty.
     */
    public final int loyaltyCount;

    private static final StringBuilder descriptionBuilder = new StringBuilder();

    /**
     * size must not be null. An empty option map was already stored as null, so it counts as no
     * options.
     */
    public boolean hasSizeOrOptions() {
        // does this have a specified size or options?
        return (size.length() > 0 || optionValues != null);
    }

    public BasketLine(JBasket.JLine lineData) {
        id = lineData.id;
        shortDescription = Html.fromHtml(lineData.shortDescription, null, HtmlTagHandler.tagHandler).toString();

        // does this line have descriptive text?
        if (lineData.arrayDescription != null && lineData.arrayDescription.length > 0) {
            // first string is skipped
            descriptionBuilder.setLength(0);

            // Joins the remaining strings with line breaks: ["Pizza", "Large", "Extra cheese"]
            // gives "Large", a break, then "Extra cheese". A one-element array gives a null
            // description.
            int count = lineData.arrayDescription.length;
            for (int j = 1; j < count; j++) {
                descriptionBuilder.append(lineData.arrayDescription[j]);

                if (j + 1 != count)
                    descriptionBuilder.append("<br\\/>");
            }

            if (descriptionBuilder.length() > 0)
                description = Html.fromHtml(descriptionBuilder.toString(), null, HtmlTagHandler.tagHandler);
            else
                description = null;
        } else {
            description = null;
        }

        unitPrice = lineData.unitPrice;
        pricePaid = lineData.pricePaid;

        itemId = lineData.itemId;
        sizeId = lineData.sizeId;
        size = lineData.size;

        quantity = lineData.quantity;
        allowSubstitution = lineData.allowSubstitution;
        timeSaleRestriction = lineData.timeSaleRestriction;

        // Keys and value arrays are put in as they are. An empty map gives null, not an empty
        // SparseArray.
        if (lineData.optionValues != null && lineData.optionValues.size() > 0) {
            optionValues = new SparseArray<>(lineData.optionValues.size());

            for (Map.Entry<Integer, int[]> entry : lineData.optionValues.entrySet()) {
                optionValues.put(entry.getKey(), entry.getValue());
            }
        } else {
            optionValues = null;
        }

        compatibleMethods = lineData.compatibleMethods;
        customerInstructions = lineData.customerInstructions;

        // can be int, double, float or bool
        if (lineData.reward instanceof Integer) {
            reward = ((Integer)lineData.reward).intValue();
        } else if (lineData.reward instanceof Double) {
            reward = ((Double)lineData.reward).intValue();
        } else if (lineData.reward instanceof Float) {
            reward = ((Float)lineData.reward).intValue();
        } else if (lineData.reward instanceof Boolean) {
            reward = (((Boolean)lineData.reward).booleanValue()) ? 1 : 0;
        } else {
            // no reward
            reward = 0;
        }

        // add in the weekday, if there is one
        weekday = DaySlot.toWeekdayNumber(lineData.weekday);

        name = shortDescription;
        loyaltyCount = reward;
    }

    /**
     * null or "all" suits any mode, "delivery" suits delivery only, and any other value suits only
     * non-delivery. deliveryInfo must not be null in the last two cases.
     */
    public boolean isCompatibleWith(DeliveryInfo deliveryInfo) {
        if (compatibleMethods == null || compatibleMethods.equals("all")) {
            return true;
        }

        // check
        return (compatibleMethods.equals("delivery") == deliveryInfo.isForDelivery);
    }

    @Override
    public boolean equals(Object other) {
        if (other != null && (other instanceof BasketLine)) {
            BasketLine otherLine = (BasketLine)other;
            return (id == otherLine.id && unitPrice == otherLine.unitPrice && itemId == otherLine.itemId && quantity == otherLine.quantity && sizeId == otherLine.sizeId && sameOptionValues(optionValues, otherLine.optionValues));
        }

        return false;
    }

    /**
     * SparseArray and int[] have no content equality of their own: compares keys and value ids.
     */
    private static boolean sameOptionValues(SparseArray<int[]> a, SparseArray<int[]> b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.keyAt(i) != b.keyAt(i) || !java.util.Arrays.equals(a.valueAt(i), b.valueAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when weekday is missing or outside 1 to 7.
     */
    public String getWeekdayName() {
        if (weekday != null && weekday.intValue() >= 1 && weekday.intValue() <= 7) {
            return new org.joda.time.LocalDate().withDayOfWeek(weekday.intValue()).dayOfWeek().getAsShortText();
        }

        return null;
    }
}
