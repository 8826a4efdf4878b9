/*
 * Builds an order model from the API's driver order and answers questions about its lines. The
 * constructor copies the scalar fields, attaches driver notes to lines by line id, gathers the
 * line ids that other lines substitute and parses the estimated delivery time. The query methods
 * then scan the items array for age restrictions, refund amounts, substitute groups and picker
 * state. Each of them treats a null items array as an order with no lines.
 */
package com.garrevio.whitelabel.youmesushistyling.driverorders;

import android.util.SparseArray;

import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DriverOrder {
    public final int id;
    public final int businessOrderId;
    public final String status;
    public final String message;
    public final String paymentType;
    public final String lastUpdatedTime;
    public final String requestedDeliveryTime;
    public final String estimatedDeliveryTime;
    public final String email;
    public final String contactNumber;
    public final String storeContactNumber;
    public final float latitude;
    public final float longitude;
    public final float totalCost;
    @Deprecated
    public final float cashToReturnAmount;
    public final String firstName;
    public final String lastName;
    public final String addressLine1;
    public final String addressLine2;
    public final String city;
    public final String postcode;
    public final String processedEndTime;
    public final String undeliveredType;
    public final String undeliveredNotes;
    public final String storeName;
    public final DriverOrderNote orderNote;
    public final OrderLine[] items;
    public final org.joda.time.DateTime estimatedDeliveryDateTime;
    public final int storeId;
    /**
     * Line ids named by some line's substitutesLineId, filled once in the constructor;
     * isItemSelected looks lines up here.
     */
    public List<Integer> itemIds;


    public DriverOrder(UCGetDriverOrders.JDriverOrder jOrder) {
        this.id = jOrder.id;
        this.businessOrderId = jOrder.businessOrderId;
        this.status = jOrder.status;
        this.message = jOrder.message;
        this.paymentType = jOrder.paymentType;
        this.lastUpdatedTime = jOrder.lastUpdatedTime;
        this.requestedDeliveryTime = jOrder.requestedDeliveryTime;
        this.estimatedDeliveryTime = jOrder.estimatedDeliveryTime;
        this.email = jOrder.email;
        this.contactNumber = jOrder.contactNumber;
        this.storeContactNumber = jOrder.storeContactNumber;
        this.latitude = jOrder.latitude;
        this.longitude = jOrder.longitude;
        this.totalCost = jOrder.totalCost;
        this.cashToReturnAmount = jOrder.cashToReturn;
        this.firstName = jOrder.firstname;
        this.lastName = jOrder.lastname;
        this.addressLine1 = jOrder.addressLine1;
        this.addressLine2 = jOrder.addressLine2;
        this.city = jOrder.city;
        this.postcode = jOrder.postcode;
        this.processedEndTime = jOrder.processedEndTime;
        this.undeliveredType = jOrder.undeliveredType;
        this.undeliveredNotes = jOrder.undeliveredNotes;
        this.storeName = jOrder.storeName;

        // Notes keyed by line id; line id 0 holds the note for the whole order
        SparseArray<DriverOrderNote> linesById = new SparseArray<>();
        // Notes with a null line id are dropped, and if two notes share a line id, put keeps the
        // later one.
        if (jOrder.driverNotes != null && jOrder.driverNotes.length > 0) {
            for (UCGetDriverOrders.JDriverNote note : jOrder.driverNotes) {
                if (note.lineId != null) {
                    linesById.put(note.lineId, new DriverOrderNote(note));
                }
            }
        }
        // Null when no note has line id 0.
        this.orderNote = linesById.get(0);

        itemIds = new ArrayList<>();
        // An order with no lines keeps items null rather than an empty array, and every query
        // below checks for that.
        if (jOrder.items != null && jOrder.items.length > 0) {
            this.items = new OrderLine[jOrder.items.length];
            for (int i = 0; i < items.length; i++) {
                // A line with no matching note gets a null note.
                DriverOrderNote orderNote = linesById.get(jOrder.items[i].id);
                OrderLine line = new OrderLine(jOrder.items[i], orderNote);
                this.items[i] = line;
                if (line.getSubstitutesLineId() != null) {
                    itemIds.add(line.getSubstitutesLineId());
                }
            }
        } else {
            this.items = null;
        }

        if (estimatedDeliveryTime != null) {
            // Joda parses the string as an ISO date-time and throws IllegalArgumentException if it
            // cannot.
            estimatedDeliveryDateTime = new org.joda.time.DateTime(estimatedDeliveryTime);
        } else {
            estimatedDeliveryDateTime = null;
        }

        storeId = jOrder.storeId;
    }


    public boolean hasAnyFlaggedItem() {
        if (items != null && items.length > 0) {
            for (OrderLine line : items) {
                if (line.isAgeRestricted()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the highest age requirement among age-restricted lines, or 0 when there are none;
     * lines needing 16 and 18 give 18.
     */
    public int getMaxFlaggedValue() {
        int maxAge = 0;
        if (items != null && items.length > 0) {
            for (OrderLine line : items) {
                if (line.isAgeRestricted()) {
                    int ageRequirement = line.getAgeRequirement();
                    if (ageRequirement > maxAge) {
                        maxAge = ageRequirement;
                    }
                }
            }
        }
        return maxAge;
    }

    /**
     * Adds only positive refund amounts, whether or not a line is age-restricted: refunds of 2.5,
     * 1.0 and 0 give 3.5.
     */
    public double getFlaggedAmountTotal() {
        double total = 0;
        if (items != null && items.length > 0) {
            for (OrderLine line : items) {
                if (line.getRefundAmount() > 0) {
                    total += line.getRefundAmount();
                }
            }
        }
        return total;
    }

    /**
     * Returns the lines for which hasSubstitute is false; the local list shadows the items field,
     * so the field is reached as this.items.
     */
    public List<OrderLine> getUnflaggedItems() {
        List<OrderLine> items = new ArrayList<>();
        if (this.items != null && this.items.length > 0) {
            for (OrderLine line : this.items) {
                if (!line.hasSubstitute()) {
                    items.add(line);
                }
            }
        }
        return items;
    }

    /**
     * Returns the lines that substitute the line with id groupId; the && short-circuit tests
     * hasSubstitute before the substitute id is compared.
     */
    public List<OrderLine> getItemsByGroup(int groupId) {
        List<OrderLine> groupItems = new ArrayList<>();
        if (this.items != null && this.items.length > 0) {
            for (OrderLine line : this.items) {
                if (line.hasSubstitute() && line.getSubstitutesLineId() == groupId) {
                    groupItems.add(line);
                }
            }
        }
        return groupItems;
    }

    /**
     * True when some line in this order names this line's item id as the one it substitutes.
     */
    public boolean isItemSelected(OrderLine line) {
        return itemIds.contains(line.getItemId());
    }

    /**
     * Returns a fresh list on each call, so changing it leaves the items array as it is.
     */
    public List<OrderLine> getAllItems() {
        List<OrderLine> orderItems = new ArrayList<>();
        if (this.items != null && this.items.length > 0) {
            orderItems.addAll(Arrays.asList(this.items));
        }
        return orderItems;
    }

    /**
     * Returns the first line with a matching item id, or null when none matches or the order has
     * no lines.
     */
    public OrderLine getItemById(int id) {
        if (items != null && items.length > 0) {
            for (OrderLine line : items) {
                if (line.getItemId() == id) {
                    return line;
                }
            }
        }
        return null;
    }

    public DriverOrderNote getOrderNote() {
        return orderNote;
    }

    /**
     * Counts the lines whose picker state is AVAILABLE; an order with no lines gives 0.
     */
    public int countAvailableItems() {
        List<OrderLine> orderItems = getAllItems();
        int c = 0;
        if (orderItems != null && !orderItems.isEmpty()) {
            for (OrderLine orderItem : orderItems) {
                if (orderItem.getPickerState() == PickerState.AVAILABLE) {
                    ++c;
                }
            }
        }
        return c;
    }
}
