package com.garrevio.whitelabel.youmesushistyling.driverorders;

import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;

/**
 * One item line of a driver order, with the driver note attached to it (if any).
 */
public class OrderLine {
    private final int itemId;
    private final String name;
    private final double pricePaid;
    private final int quantity;
    private final PickerState pickerState;
    private final double refundAmount;
    private final Integer substitutesLineId;
    private final Integer ageRequirement;
    private final DriverOrderNote note;

    public OrderLine(UCGetDriverOrders.JOrderedItem jItem, DriverOrderNote note) {
        this.itemId = jItem.id;
        this.name = jItem.name;
        this.pricePaid = jItem.pricePaid;
        this.quantity = jItem.quantity;
        this.pickerState = PickerState.parse(jItem.pickerState);
        this.refundAmount = jItem.refundAmount;
        this.substitutesLineId = jItem.substitutesLineId;
        this.ageRequirement = jItem.ageRequirement;
        this.note = note;
    }

    /**
     * Id of this line within the order.
     */
    public int getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    /**
     * Price paid for one unit.
     */
    public double getPricePaid() {
        return pricePaid;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Quantity and name as one line of the order summary, e.g. "2 × Cola".
     */
    public String getLabel() {
        return quantity + " \u00d7 " + name;
    }

    public PickerState getPickerState() {
        return pickerState;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    /**
     * Id of the line this line replaces, or 0 for a line that is no substitute.
     */
    public Integer getSubstitutesLineId() {
        return substitutesLineId != null ? substitutesLineId : 0;
    }

    /**
     * True when this line is a substitute for another line of the order.
     */
    public boolean hasSubstitute() {
        return substitutesLineId != null && substitutesLineId > 0;
    }

    /**
     * True when the customer must prove an age to receive this line. A line the driver has
     * refunded is not handed over, so it needs no proof.
     */
    public boolean isAgeRestricted() {
        return ageRequirement != null && ageRequirement > 0 && (note == null || note.getRefundReason() == null);
    }

    /**
     * Minimum age in years, or 0 when the line is not age restricted.
     */
    public int getAgeRequirement() {
        return ageRequirement != null ? ageRequirement : 0;
    }

    /**
     * The driver note left on this line, or null.
     */
    public DriverOrderNote getOrder() {
        return note;
    }
}
