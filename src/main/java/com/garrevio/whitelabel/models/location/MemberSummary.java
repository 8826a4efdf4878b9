/*
 * Copies a member summary payload into public counters and balances for readers.
 */
package com.garrevio.whitelabel.models.location;

import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;

public final class MemberSummary
{
    public int stripeSourceCount;
    public int offerCount;
    public int specialOfferCount;
    public int loyaltyPoints;
    public double pointsValue;
    public int orderPoints;
    public double referFriendBalance;
    /**
     * The order points (loyalty circles) under the name the basket reads.
     */
    public final int points;

    /**
     * Package-private, so these objects are built from payloads by classes in this package, such
     * as MemberSummarySubject.setSummary.
     */
    MemberSummary(UCUserGetMemberSummary.JMemberSummaryData jSummary)
    {
        stripeSourceCount = jSummary.stripeSources;
        offerCount = jSummary.offers;
        specialOfferCount = jSummary.specialOffers;
        loyaltyPoints = jSummary.loyaltyPoints;
        pointsValue = jSummary.pointsValue;
        orderPoints = jSummary.orderPoints;
        // A copy taken once: changing orderPoints later does not change points.
        points = orderPoints;

        // Calling doubleValue on a null balance would throw, so null becomes 0.0.
        referFriendBalance = jSummary.referFriendBalance != null ? jSummary.referFriendBalance.doubleValue() : 0.0;
    }

    public void setReferFriendBalance(double value)
    {
        referFriendBalance = value;
    }
}
