/*
 * Combines one store's delivery figures from the location response with that store's configuration
 * and answers whether, and from when, an order can be placed. The lead time feeds isOrderable,
 * hasAvailableSlot and the slot-time methods, which branch on channel and on the store's order
 * time model, while subscription stores are judged only by their subscriptions. Response figures
 * are fixed at construction; the selected flag and the order and collection counts are set by
 * callers.
 */
package com.garrevio.whitelabel.models.location;

import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.store.DaySchedule;
import com.garrevio.whitelabel.models.store.DeliveryMode;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.garrevio.whitelabel.models.store.Store;

import java.util.Locale;

public final class StoreDeliveryInfo
{
    public final int     storeId;
    public final double  deliveryMinSpend;
    public final String  distanceDisplayMetric;
    public final double  distanceKm;
    public final int     distanceMetres;
    public final boolean canDeliver;
    private final int    deliveryTimeMins;
    private final int    buildTimeMins;
    public final double  deliveryCost;
    private final int    advancedOrderDelayMins;

    public final String  earliestSlotDeliveryTime;
    public final String  earliestSlotCollectionTime;
    /**
     * Trimmed, or null when the payload sent null or an empty string; text of only spaces ends up
     * empty, not null.
     */
    public final String  nextOpenDelivery;

    // Link back to store config if set
    public final Store config;
    /**
     * The same store config, under the name other callers read.
     */
    public final Store store;

    /**
     * Set by callers; StoreDeliveryState.canOrderNow requires it to be true.
     */
    public boolean selected;

    private int orderCount      = 0;
    private int collectionCount = 0;

    public void setSelected(boolean value)
    {
        selected = value;
    }

    public StoreDeliveryInfo(UCUserSetLocation.JStoreDeliveryInformation jInfo, Store store)
    {
        storeId               = jInfo.id;
        deliveryMinSpend      = jInfo.delivery_min_spend;
        distanceDisplayMetric = jInfo.distance_display_metric;
        distanceKm            = jInfo.distance;
        distanceMetres        = jInfo.distance_m;
        canDeliver            = jInfo.can_deliver;
        deliveryTimeMins      = jInfo.delivery_time_mins;
        buildTimeMins         = jInfo.build_time_mins;

        deliveryCost            = jInfo.delivery_cost;
        advancedOrderDelayMins  = jInfo.advanced_order_delay_time_mins;

        earliestSlotDeliveryTime   = jInfo.earliest_slot_delivery_time;
        earliestSlotCollectionTime = jInfo.earliest_slot_collection_time;

        if (jInfo.next_open_delivery != null && !jInfo.next_open_delivery.isEmpty()) {
            nextOpenDelivery = jInfo.next_open_delivery.trim();
        } else {
            nextOpenDelivery = null;
        }

        // The config may be null here, but the ordering, slot and next-opening methods read it
        // without a check.
        config = store;
        this.store = store;

        selected = false;
    }

    public void setOrderCount(int count)
    {
        orderCount = count;
    }

    public void setCollectionCount(int count)
    {
        collectionCount = count;
    }

    public int getOrderCount()
    {
        return orderCount;
    }

    public int getCollectionCount()
    {
        return collectionCount;
    }

    public int getDeliveryTimeMins()
    {
        return deliveryTimeMins;
    }

    public int getBuildTimeMins()
    {
        return buildTimeMins;
    }

    /**
     * For example build 15, delivery 20 and delay 10 give 45 minutes for delivery and 25 for
     * collection.
     */
    public int getLeadTimeMins(boolean deliveryMode)
    {
        return buildTimeMins + (deliveryMode ? deliveryTimeMins : 0) + advancedOrderDelayMins;
    }

    /**
     * The channel: 0 is collection, 1 is delivery without a deliveryRedirect,
     * and 2 is delivery through a redirect. Any other value is never orderable.
     */
    public boolean isOrderable(int channel, org.joda.time.DateTime now)
    {
        // Subscription stores ignore times and qualify if any subscription is available for the
        // channel. Here channel 2 never qualifies.
        if (config.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
            // With no subscription list, no channel qualifies.
            if (config.subscriptions != null) {

                for (DeliveryMode subscription: config.subscriptions) {

                   // Delivery needs the store to deliver and this location to be in range;
                   // collection needs only that the store collects.
                   if ((config.delivers && canDeliver && channel == 1 && subscription.isAvailable(true)) ||
                       (config.collections && channel == 0 && subscription.isAvailable(false))) {
                       return true;
                   }
                }
            }

            return false;
        }

        // Channels 1 and 2 both use the delivery lead time and delivery schedules.
        boolean deliveryMode   = channel == 1 || channel == 2;

        // A holiday message blocks every channel before any channel or schedule check.
        if (config.hasHolidayMessage()) {
            return false;
        }

        int  totalTime = getLeadTimeMins(deliveryMode);

        // Channel 1 passes only without a redirect and channel 2 only with one; channel 2 does not
        // look at delivers or canDeliver.
        if ((channel == 1 && config.delivers && canDeliver && config.deliveryRedirect == null) ||
            (channel == 2 && config.deliveryRedirect != null) ||
            (channel == 0 && config.collections)) {

            org.joda.time.DateTime firstDay = now.plusMinutes(totalTime);
            switch (config.orderTimeModel) {
                case PREORDER_SAME_DAY:
                    // Same-day preorder only asks whether the store is open now, ignoring the lead
                    // time.
                    return config.storeTimes != null && config.storeTimes.isOpenAt(deliveryMode, now);
                case PREORDER_NEXT_SEGMENT:
                    // Next segment asks for any further slot from now on.
                    return config.storeTimes != null && config.storeTimes.getNextSlot(deliveryMode, now) != null;
                case NEXT_WORKING_DAYS:
                case NEXT_WORKING_DAYS_WITHOUT_SELECT:
                    // Working-days models need a day schedule that the lead time can reach.
                    return config.storeDays != null && config.storeDays.findDaySchedule(deliveryMode, totalTime) != null;
                default:
                    // The store must be available both now and at now plus the lead time.
                    return (config.isAvailableAt(deliveryMode, now) && config.isAvailableAt(deliveryMode, firstDay));
            }
        }
        return false;
    }

    public boolean hasAvailableSlot(int channel, org.joda.time.DateTime now)
    {
        // Same subscription rule as isOrderable, but this method never checks the holiday message.
        if (config.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
            if (config.subscriptions != null) {

                for (DeliveryMode subscription: config.subscriptions) {

                    if ((config.delivers && canDeliver && channel == 1 && subscription.isAvailable(true)) ||
                        (config.collections && channel == 0 && subscription.isAvailable(false))) {
                        return true;
                    }
                }
            }

            return false;
        }

        // deliveryMode is true for the delivery channels 1 and 2 and selects the delivery lead
        // time and schedules.
        boolean deliveryMode = channel == 1 || channel == 2;

        // Channel conditions match isOrderable, including the redirect split between channels 1
        // and 2.
        if ((channel == 1 && config.delivers && canDeliver && config.deliveryRedirect == null) ||
            (channel == 2 && config.deliveryRedirect != null) ||
            (channel == 0 && config.collections)) {

            int  totalTime = getLeadTimeMins(deliveryMode);
            // Slots are looked for from the moment an order placed now could be ready.
            org.joda.time.DateTime firstDay = now.plusMinutes(totalTime);

            switch (config.orderTimeModel) {
                case NEXT_WORKING_DAYS:
                    if (config.storeDays != null) {
                        DaySchedule daySchedule = config.storeDays.findDaySchedule(deliveryMode, totalTime);
                        // Needs both a reachable day and a next slot on it from firstDay onwards.
                        return daySchedule != null && daySchedule.getNextSlot(deliveryMode, firstDay) != null;
                    }
                    return false;
                case NEXT_WORKING_DAYS_WITHOUT_SELECT:
                    // Without slot selection, the reachable day alone is enough.
                    return config.storeDays != null && config.storeDays.findDaySchedule(deliveryMode, totalTime) != null;
                default:
                    // Every other model asks whether the store is open at now plus the lead time,
                    // where isOrderable checks against now.
                    return (config.storeTimes != null && config.storeTimes.isOpenAt(deliveryMode, firstDay));
            }
        }

        return false;
    }


    public boolean hasNextOpenDelivery()
    {
        // False when the store does not deliver, the location is out of range, or the text is
        // missing or was only spaces.
        return (config.delivers                             &&
                canDeliver                                  &&
                nextOpenDelivery           != null          &&
                !nextOpenDelivery.isEmpty());
    }



    public org.joda.time.DateTime getNextSlotTime(boolean deliveryMode)
    {
        // Unlike getSlotTime, this does not check that the store serves the mode; it takes the
        // first slot of the timetable reached after the lead time, or null.
        int  totalTime = getLeadTimeMins(deliveryMode);
        DaySchedule daySchedule = config.getTimeTableAfterMinutes(deliveryMode, totalTime);
        return daySchedule != null ? daySchedule.getFirstSlotTime(deliveryMode) : null;
    }

    public org.joda.time.DateTime getSlotTime(boolean deliveryMode, OrderTimeModel storeGroup)
    {
        // Null for a mode the store or location does not serve: delivery needs delivers and
        // canDeliver, collection needs collections.
        if ((deliveryMode && config.delivers && canDeliver) || (!deliveryMode && config.collections)) {

            int  totalTime = getLeadTimeMins(deliveryMode);
            DaySchedule daySchedule = config.getTimeTableAfterMinutes(deliveryMode, totalTime);

            if (daySchedule != null) {
                return daySchedule.getSlotTime(deliveryMode, buildTimeMins, deliveryTimeMins, advancedOrderDelayMins, storeGroup);
            }
        }

        return null;
    }

    /*
     * Names the Kotlin store chooser reads: delivery fee, earliest delivery and collection slots,
     * whether this store delivers to the searched location, the next delivery opening, the
     * distance unit, the distance with and without its unit, and the earliest slot time.
     */
    public double getDeliveryFee()
    {
        return deliveryCost;
    }

    public String getDeliverySlot()
    {
        return earliestSlotDeliveryTime;
    }

    public String getCollectionSlot()
    {
        return earliestSlotCollectionTime;
    }

    public boolean getOffersDelivery()
    {
        return canDeliver;
    }

    public String getNextOpenTime()
    {
        return nextOpenDelivery;
    }

    public String getDistanceUnit()
    {
        return distanceDisplayMetric;
    }

    public String formattedDistance()
    {
        return getDistanceLabel();
    }

    public double distance()
    {
        // The value is in the display unit: miles when the metric is mile, otherwise kilometres.
        return getDistanceKm();
    }

    public org.joda.time.DateTime earliestTime(boolean deliveryMode, OrderTimeModel orderTimeModel)
    {
        // Same as getSlotTime, so null when the mode is not served or no timetable is found.
        return getSlotTime(deliveryMode, orderTimeModel);
    }

    /**
     * Whether an order can be placed right now on any channel: collection, delivery, or delivery
     * through a redirect (isOrderable channels 0, 1 and 2).
     */
    public boolean canOrderNow()
    {
        org.joda.time.DateTime now = AppUtils.now();
        // Stops at the first qualifying channel; one shared timestamp keeps the three checks
        // consistent.
        return isOrderable(0, now) || isOrderable(1, now) || isOrderable(2, now);
    }

    /**
     * The time order dates are counted from: the first slot an order placed now can get for the
     * mode under the given order time model, or, when today has none, now plus the lead time.
     */
    public org.joda.time.DateTime getDateFor(boolean deliveryMode, OrderTimeModel orderTimeModel)
    {
        org.joda.time.DateTime slot = getSlotTime(deliveryMode, orderTimeModel);
        // With no slot, a 15-minute build and 10-minute delay in collection give now plus 25
        // minutes.
        return slot != null ? slot : AppUtils.now().plusMinutes(getLeadTimeMins(deliveryMode));
    }

    public double getDistanceKm()
    {
        // 1609 metres gives about 1.0 mile; any other metric, null included, is treated as
        // kilometres, so 2500 metres gives 2.5.
        if ("mile".equals(distanceDisplayMetric)) {
            return distanceMetres * 0.00062137;
        } else {
            return distanceMetres * 0.001;
        }
    }

    public String getDistanceLabel()
    {
        boolean isMile = "mile".equals(distanceDisplayMetric);

        StringBuilder sb = new StringBuilder();
        double distance = getDistanceKm();

        // Above 100 the value is rounded half up, so 123.5 shows as 124; up to 100 one decimal is
        // kept, in the default locale's separator.
        if (distance > 100.0) {
            distance = Math.floor( distance + 0.5 );
            sb.append(String.format(Locale.getDefault(), "%.0f", distance));
        } else {
            sb.append(String.format(Locale.getDefault(), "%.1f", distance));
        }

        sb.append(" ").append(isMile ? "miles" : "km");
        return sb.toString();
    }

    @Override
    public String toString()
    {
        return "{storeId=" + storeId + ", distanceMetres=" + distanceMetres + ", canDeliver=" + canDeliver + "}";
    }
}
