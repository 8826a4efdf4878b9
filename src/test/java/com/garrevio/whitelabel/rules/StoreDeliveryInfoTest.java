/*
 * Checks StoreDeliveryInfo, which joins one store's location search result with that store's
 * settings from the business profile and decides, per channel, whether an order can be placed and
 * when. info() builds both halves for store 1 under a chosen order_time_model, and openFor()
 * writes a timetable relative to the real clock. As the assertions pair them, channel 0 is
 * collection, 1 is delivery and 2 is a delivery redirect.
 */
package com.garrevio.whitelabel.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.store.Store;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which channels a store found for the searched location can take an order on, and when. */
@RunWith(RobolectricTestRunner.class)
public class StoreDeliveryInfoTest {

    /**
     * Lead-time inputs shared by every test, in minutes: 15 build, 30 delivery, 10 advance delay.
     */
    private static final String LOCATION = "'build_time_mins':15,'delivery_time_mins':30,'advanced_order_delay_time_mins':10";

    /**
     * The profile holds only store 1, and the location result carries the same id, so both halves
     * describe one store.
     */
    private static StoreDeliveryInfo info(String timeModel, String location, String store) {
        Store config = Fixtures.profile("'order_time_model':'" + timeModel + "'",
                "[{'id':1,'name':'Harbour Street'," + store + "}]", Fixtures.appConfig("https://assets.example/")).storeProfiles.get(1);
        return new StoreDeliveryInfo(Fixtures.json("{'id':1," + location + "}", UCUserSetLocation.JStoreDeliveryInformation.class), config);
    }

    /** Store times open from an hour ago until minutesLeft from now, for delivery and collection. */
    private static String openFor(int minutesLeft, String holiday) {
        DateTime now = DateTime.now();
        String segment = "[{'open':'" + now.minusHours(1) + "','close':'" + now.plusMinutes(minutesLeft) + "'}]";
        return "'storeTimes':{'deliveryTimes':" + segment + ",'collectionTimes':" + segment
                + (holiday != null ? ",'holidayMessage':'" + holiday + "'" : "") + "}";
    }

    @Test
    public void channelsNeedTheStoreToOfferThem() {
        DateTime now = DateTime.now();
        StoreDeliveryInfo delivering = info("preorder_same_day", LOCATION + ",'can_deliver':true",
                "'has_deliveries':true,'has_collections':true," + openFor(120, null));
        // Delivery lead is 15 + 30 + 10 = 55 minutes; collection leaves out the delivery time, 15
        // + 10 = 25.
        assertEquals("build + delivery + delay", 55, delivering.getLeadTimeMins(true));
        assertEquals(25, delivering.getLeadTimeMins(false));
        assertTrue(delivering.isOrderable(0, now));
        assertTrue(delivering.isOrderable(1, now));
        // Channel 2 needs a delivery redirect, which this store lacks; 3 matches no channel.
        assertFalse("no redirect", delivering.isOrderable(2, now));
        assertFalse("no such channel", delivering.isOrderable(3, now));
        assertTrue(delivering.canOrderNow());

        // can_deliver false rules out delivery although the store offers it, and with
        // has_collections false nothing is orderable.
        StoreDeliveryInfo outOfRange = info("preorder_same_day", LOCATION + ",'can_deliver':false",
                "'has_deliveries':true,'has_collections':false," + openFor(120, null));
        assertFalse("the location is out of range", outOfRange.isOrderable(1, now));
        assertFalse(outOfRange.isOrderable(0, now));

        // A deliveryRedirect on the store moves delivery orders from channel 1 to channel 2.
        StoreDeliveryInfo redirected = info("preorder_same_day", LOCATION + ",'can_deliver':true",
                "'has_deliveries':true,'deliveryRedirect':{'name':'Courier','url':'https://courier.example'}," + openFor(120, null));
        assertFalse(redirected.isOrderable(1, now));
        assertTrue(redirected.isOrderable(2, now));

        // The same open timetable with a holiday message stops ordering now.
        StoreDeliveryInfo holiday = info("preorder_same_day", LOCATION + ",'can_deliver':true",
                "'has_deliveries':true,'has_collections':true," + openFor(120, "Closed today"));
        assertFalse(holiday.canOrderNow());
    }

    @Test
    public void orderNowStoresMustStillBeOpenWhenTheOrderIsReady() {
        DateTime now = DateTime.now();
        // Under timetable_hours_only the store closes 40 minutes from now: collection, ready in
        // 25, fits; delivery, ready in 55, does not.
        StoreDeliveryInfo closingSoon = info("timetable_hours_only", LOCATION + ",'can_deliver':true",
                "'has_deliveries':true,'has_collections':true," + openFor(40, null));
        assertFalse("ready after 55 minutes, closed by then", closingSoon.isOrderable(1, now));
        assertTrue("ready after 25 minutes", closingSoon.isOrderable(0, now));
    }

    @Test
    public void subscriptionStoresIgnoreTimesAndNeedASubscriptionForTheChannel() {
        DateTime now = DateTime.now();
        // A subscription store with no timetable: only the channel its subscription entry covers,
        // collection, is orderable and has a slot.
        StoreDeliveryInfo info = info("subscription", LOCATION + ",'can_deliver':true",
                "'has_deliveries':true,'has_collections':true,'storeSubscription':[{'cycle':'weekly','Fri':{'collection':true}}]");
        assertTrue(info.isOrderable(0, now));
        assertFalse(info.isOrderable(1, now));
        assertTrue(info.hasAvailableSlot(0, now));
        assertFalse(info.hasAvailableSlot(1, now));
    }

    @Test
    public void distanceLabelInTheDisplayUnit() {
        // 2500 m is about 1.55 miles, shown to one decimal as 1.6; 123500 m is 123.5 km, shown
        // whole as 124. Without a display unit, getDistanceKm still gives metres / 1000, 2.5.
        assertEquals("1.6 miles", info("preorder_same_day", "'distance_m':2500,'distance_display_metric':'mile'", "'has_collections':true").getDistanceLabel());
        assertEquals("124 km", info("preorder_same_day", "'distance_m':123500,'distance_display_metric':'km'", "'has_collections':true").getDistanceLabel());
        assertEquals(2.5, info("preorder_same_day", "'distance_m':2500", "'has_collections':true").getDistanceKm(), 1e-9);
    }
}
