/*
 * Converts one parsed past order into an immutable model, wrapping each nested part in its own
 * Past type and turning the order time into a Joda DateTime. OrdersState.setOrders builds one of
 * these for each parsed order. The query methods read only the lines array, the delivery and the
 * status fields: they total refunds, split main lines from substitute lines that point at another
 * line's id, and test refund and delivery states.
 */
package com.garrevio.whitelabel.models.orders;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.models.DiscountableItem;

import java.util.ArrayList;
import java.util.List;

public final class PastOrder {
    public final int businessOrderId;

    public final int businessId;

    public final String status;

    public final String rejectionReason;

    public final double totalCost;

    public final String checkOutStatus;

    /**
     * Null rather than empty when the order has no lines; every method below checks for null
     * before looping.
     */
    public final PastOrderLine[] lines;

    public final PastDelivery delivery;

    public final Surcharge[] surcharges;

    public final PastLoyaltyPoints loyaltyPoints;

    public final PastLoyaltyOrders loyaltyOrders;

    public final PastLoyaltyReferReward loyaltyReferReward;

    public final PastDiscount[] discounts;

    public final DiscountableItem paymentGateway;

    public final String currencyCode;

    public final String currencyCharSymbol;

    public final String storeName;

    public final org.joda.time.DateTime orderTime;

    public final int menuGroupId;

    public final String storePostcode;

    public final String storeContactNumber;

    public final String orderTimeDelay;

    public final String orderMessage;

    /**
     * Each optional array becomes null when it is missing or empty, and each nested object becomes
     * null when absent, so callers see no difference between an empty list and a missing one.
     */
    public PastOrder(UCMyOrdersGet.JPastOrder order) {
        this.businessId = order.businessId;
        this.businessOrderId = order.businessOrderId;
        this.status = order.status;
        this.rejectionReason = order.rejectionReason;
        this.totalCost = order.totalCost;
        this.checkOutStatus = order.checkOutStatus;

        if (order.lines != null && order.lines.length > 0) {
            final int length = order.lines.length;
            items:
            {
                PastOrderLine[] lines_ = new PastOrderLine[length];

                for (int i = 0; i < length; ++i) {
                    lines_[i] = new PastOrderLine(order.lines[i]);
                }

                lines = lines_;
            }
        } else {
            lines = null;
        }

        if (order.delivery != null) {
            delivery = new PastDelivery(order.delivery);
        } else {
            delivery = null;
        }

        if (order.surcharges != null && order.surcharges.length > 0) {
            final int length = order.surcharges.length;
            items:
            {
                Surcharge[] surcharges_ = new Surcharge[length];

                for (int i = 0; i < length; ++i) {
                    UCMyOrdersGet.JPastSurcharge surcharge = order.surcharges[i];
                    // Only the name and cost of each surcharge are kept.
                    surcharges_[i] = new Surcharge(surcharge.name, surcharge.cost);
                }

                surcharges = surcharges_;
            }
        } else {
            surcharges = null;
        }

        if (order.loyaltyPoints != null) {
            loyaltyPoints = new PastLoyaltyPoints(order.loyaltyPoints);
        } else {
            loyaltyPoints = null;
        }

        if (order.loyaltyOrders != null) {
            loyaltyOrders = new PastLoyaltyOrders(order.loyaltyOrders);
        } else {
            loyaltyOrders = null;
        }

        if (order.loyaltyReferReward != null) {
            loyaltyReferReward = new PastLoyaltyReferReward(order.loyaltyReferReward);
        } else {
            loyaltyReferReward = null;
        }

        if (order.discounts != null && order.discounts.length > 0) {
            final int length = order.discounts.length;
            items:
            {
                PastDiscount[] discounts_ = new PastDiscount[length];

                for (int i = 0; i < length; ++i) {
                    discounts_[i] = new PastDiscount(order.discounts[i]);
                }

                discounts = discounts_;
            }
        } else {
            discounts = null;
        }

        paymentGateway = DiscountableItem.fromGateway(order.paymentGateway);
        currencyCode = order.currencyCode;
        currencyCharSymbol = order.currencyCharSymbol;
        storeName = order.storeName;
        // The Joda constructor interprets the raw order time according to its runtime type.
        orderTime = new org.joda.time.DateTime(order.orderTime);
        menuGroupId = order.menuGroupId;
        storePostcode = order.storePostcode;
        storeContactNumber = order.storeContactNumber;
        orderTimeDelay = order.orderTimeDelay;
        orderMessage = order.orderMessage;
    }

    /**
     * True as soon as any line has a positive refund amount; zero or negative amounts are ignored.
     */
    public boolean hasRefund() {
        if (lines != null && lines.length > 0) {
            for (PastOrderLine line : lines) {
                if (line.refundAmount > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Case-insensitive match on either field, so "Refunded" in checkOutStatus alone is enough.
     * This does not depend on the line refunds that hasRefund checks.
     */
    public boolean isRefunded() {
        return (checkOutStatus != null && checkOutStatus.equalsIgnoreCase("refunded")) ||
                (status != null && status.equalsIgnoreCase("refunded"));
    }

    /**
     * Returns the stored total as received; getRefundTotal does not reduce it.
     */
    public double getTotalCost() {
        return totalCost;
    }

    /**
     * Adds only positive line refunds: refunds of 2.0, 0 and 1.5 give 3.5. Returns 0 when there
     * are no lines.
     */
    public double getRefundTotal() {
        double total = 0;

        if (lines != null && lines.length > 0) {
            for (PastOrderLine line : lines) {
                if (line.refundAmount > 0) {
                    total += line.refundAmount;
                }
            }
        }

        return total;
    }

    /**
     * Lines that replace nothing, in their original order; this always returns a new list, which
     * is empty when there are no lines.
     */
    public List<PastOrderLine> getMainLines() {
        List<PastOrderLine> mainLines = new ArrayList<>();
        if (lines != null && lines.length > 0) {
            for (PastOrderLine line : lines) {
                if (!line.isSubstitute()) {
                    mainLines.add(line);
                }
            }
        }
        return mainLines;
    }

    /**
     * Returns the first line with this id, or null when none matches or the order has no lines.
     */
    public PastOrderLine getLineById(int lineId) {
        if (lines != null && lines.length > 0) {
            for (PastOrderLine line : lines) {
                if (line.lineId == lineId) {
                    return line;
                }
            }
        }

        return null;
    }

    /**
     * Collects the substitute lines whose target id equals lineId. Passing 0 matches nothing,
     * because isSubstitute excludes lines whose id is null or not positive.
     */
    public List<PastOrderLine> getSubstituteLines(int lineId) {
        List<PastOrderLine> substituteLines = new ArrayList<>();
        if (lines != null && lines.length > 0) {
            for (PastOrderLine line : lines) {
                if (line.isSubstitute()) {
                    if (line.getSubstitutesLineId() == lineId) {
                        substituteLines.add(line);
                    }
                }
            }
        }
        return substituteLines;
    }

    /**
     * True only for a delivered (not collected) order whose checkout status is exactly "enRoute";
     * unlike isRefunded, this match is case-sensitive.
     */
    public boolean isOutForDelivery() {
        return (delivery != null)
                && !delivery.collection
                && (checkOutStatus != null)
                && checkOutStatus.equals("enRoute");
    }
}
