/*
 * Models the basket payload that basket requests return: totals, lines, surcharges, discounts,
 * loyalty, delivery, billing, coupon and recommendations, each nested type being a plain holder of
 * public fields. Gson fills these by reflection, so absent keys leave primitives at 0 or false and
 * object, array and boxed fields null. The one custom piece is JOptionValues, whose adapter turns
 * a JSON object keyed by numeric option IDs into a map of int arrays, and turns the map back into
 * that object.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the whole basket as a mutable set of public fields; nothing here validates or derives
 * values, so cost_subtotal and cost_total are exactly what the response carried.
 */
@Keep
public final class JBasket {
    public int menuGroupId;
    public int store_id;

    public boolean basket_item_removed;
    public JCheckoutConflict[] checkoutConflicts;

    public JLine[] lines;

    /**
     * Subtotal cost.
     */
    public double cost_subtotal;
    /**
     * Total cost.
     */
    public double cost_total;

    public JSurcharge surcharges;

    public JLoyaltyPoints loyaltyPoints;

    public JBasketDiscount[] discounts;

    public JBasketMissedDiscount[] missedDiscounts;

    public double members_discount;

    public String members_discount_description;

    public JDeliveryInformation delivery;

    public JDeliveryDetails deliveryDetails;

    public JBillingDetails billingDetails;

    public boolean hasSubscription;

    public boolean unsavedSubscriptionUpdate;

    public JCoupon coupon;

    public JPaymentGatewaySurcharge[] paymentGatewaySurcharges;

    public JRecommendations recommendations;

    public String subscriptionType;

    @Keep
    public static final class JRecommendations {
        public UCItemGetCategories.JItem[] items;
        public UCItemGetCategories.JImagePath[] imagePaths;
        public UCItemGetCategories.JImagePath[] markerImagePaths;
    }

    @Keep
    public static final class JCheckoutConflict {
        public Integer[] lineIds;
        public String message;
    }

    @Keep
    public static final class JLoyaltyPoints {
        public int loyaltyPoints;
        public double loyaltyReferRewardAccumulated;
        public int accumulatedPoints;
        public String loyaltyPointsName;
        public double pointsToCurrencyRatio;
        public double currencyToPointsRatio;
        public double minimumBasketValue;
        public double deductCost;
        public int minimumPointsSpend;
        public int maximumPointsSpend;
        public int pointsToBeEarned;
        public String loyaltySystem;
    }

    @Keep
    public static final class JPaymentGatewaySurcharge {
        public String name;
        public double cost;
        public String code;
    }

    @Keep
    public static final class JSurchargeLine {
        public int type_id;
        public double cost;
        public String name;
        public boolean can_remove;
        public boolean removed;
    }

    @Keep
    public static final class JSurcharge {
        public JSurchargeLine[] lines;
        public double cost;
    }

    @Keep
    public static final class JLine {
        public int id;
        public String size;
        public int sizeId;
        public double unitPrice;
        public double pricePaid;
        public String shortDescription;
        public String customerInstructions;
        public String[] arrayDescription;
        public int quantity;
        public int itemId;
        public String compatibleMethods;
        /**
         * Declared as Object, so Gson yields whatever JSON shape arrives (a map, a list, a Double
         * for any number, a String or a Boolean), and readers must check the type before using it.
         */
        public Object reward;
        public boolean allowSubstitution;
        /**
         * Boxed so that a missing weekday stays null rather than reading as 0.
         */
        public Integer weekday;
        public JOptionValues optionValues;
        public boolean timeSaleRestriction;
    }

    @Keep
    public static final class JBasketDiscount {
        @SerializedName("discount_id")
        public int discountId;
        @SerializedName("discount_name")
        public String discountName;
        @SerializedName("discount_type")
        public String discountType;
        @SerializedName("discount_amount")
        public double discountAmount;
    }

    @Keep
    public static final class JBasketMissedDiscount {
        public String name;
        public int id;
        public Integer[] lineIds;
    }

    @Keep
    public static final class JDeliveryInformation {
        public String delivery_name;
        public String order_method;
        public double delivery_min_spend;
        public double delivery_cost;
        public double driverTip;
        public int delivery_time;
        public int build_time;
        public int delivery_available;
        public int deliveryDistanceMetres;
    }

    @Keep
    public static final class JDeliveryDetails {
        public String addressLine1;
        public String addressLine2;
        public String town;
        public String postcode;
    }

    @Keep
    public static final class JBillingDetails {
        public String firstName;
        public String lastName;
        public String email;
        public String telephone;
        public String addressLine1;
        public String addressLine2;
        public String town;
        public String postcode;
        public String country;
    }

    @Keep
    public static final class JCoupon {
        public String name;
        public String code;
        public double deductCost;
    }

    /**
     * Map of option ID to the selected value IDs, read and written by its own TypeAdapter.
     */
    @Keep
    public static final class JOptionValues extends HashMap<Integer, int[]> {
        /**
         * read and write only delegate to the two public helpers below, which can also be called
         * directly with an existing reader or writer.
         */
        public static final class OptionValuesAdapter extends TypeAdapter<JOptionValues> {

            @Override
            public void write(JsonWriter out, JOptionValues value) throws IOException {
                writeOptionValues(out, value);
            }

            @Override
            public JOptionValues read(JsonReader in) throws IOException {
                return readOptionValues(in);
            }

            /**
             * Expects an object such as {"12":[3,5],"14":[]}, which becomes key 12 mapped to {3,5}
             * and key 14 mapped to an empty array; a JSON null yields null rather than an empty
             * map.
             */
            public JOptionValues readOptionValues(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }

                // One scratch list is reused for every entry and cleared at the top of each pass;
                // each entry gets its own freshly sized int array, so clearing the list never
                // affects values already stored.
                final ArrayList<Integer> ids = new ArrayList<>(20);
                int i;
                int nameId;
                final JOptionValues optionValues = new JOptionValues();
                in.beginObject();

                while (in.peek() != JsonToken.END_OBJECT) {
                    ids.clear();
                    // Keys arrive as strings and must parse as ints, so a non-numeric key throws
                    // NumberFormatException; a repeated key overwrites the earlier array.
                    nameId = Integer.parseInt(in.nextName());
                    in.beginArray();

                    // Only numeric elements are consumed, and nextInt throws on a fractional
                    // number; any non-numeric element makes endArray below throw
                    // IllegalStateException because the array is not at its end.
                    while (in.peek() == JsonToken.NUMBER) {
                        ids.add(in.nextInt());
                    }

                    in.endArray();

                    int size = ids.size();
                    final int[] idPrimitives = new int[size];

                    for (i = 0; i < size; i++) {
                        idPrimitives[i] = ids.get(i);
                    }

                    optionValues.put(nameId, idPrimitives);
                }

                in.endObject();
                return optionValues;
            }

            /**
             * A null map is written as an empty object {} and not as JSON null, so reading it back
             * gives an empty map instead of null. Entries come out in HashMap iteration order,
             * each key written as its decimal string.
             */
            public void writeOptionValues(JsonWriter out, JOptionValues value) throws IOException {
                out.beginObject();

                if (value != null) {
                    for (Map.Entry<Integer, int[]> entry : value.entrySet()) {
                        out.name(String.valueOf(entry.getKey()));
                        out.beginArray();

                        for (int id : entry.getValue()) {
                            out.value(id);
                        }

                        out.endArray();
                    }
                }

                out.endObject();
            }

        }
    }
}
