/*
 * Checks Store objects that the business profile builds from per-store JSON: payment settings,
 * loyalty thresholds, distance labels, subscription-day labels and slot availability. store()
 * supplies a store with both channels on and empty timetables, and profile() wraps stores with
 * business-level fields, so each test changes only the fields it needs. Several settings are read
 * from the store and fall back to the business when the store's value is empty or missing. The
 * tests pin which fields fall back alone and which move as a group.
 */
package com.garrevio.whitelabel.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.garrevio.whitelabel.models.RealexMode;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A store's settings as built from the business profile: fallbacks, loyalty, distances, labels. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Business-level payment and loyalty fields that the stores below override in part.
     */
    private static final String BUSINESS_PAYMENTS = "'stripe_key_public':'pk_business','squareApplicationId':'sq-business',"
            + "'squareLocationId':'loc-business','realexMode':'live','realexMerchantAccount':'business-account',"
            + "'realex_use_api':true,'payment_card_saving':'realex','use3DSecure2':false,"
            + "'loyalty_category_5':5,'loyalty_category_10':10";

    /**
     * fields is appended after a comma only when non-empty, so store(1, "") still gives valid
     * JSON.
     */
    private static String store(int id, String fields) {
        return "{'id':" + id + ",'name':'Store " + id + "','has_deliveries':true,'has_collections':true,"
                + "'storeTimes':{'deliveryTimes':[],'collectionTimes':[]}" + (fields.isEmpty() ? "" : "," + fields) + "}";
    }

    private static BusinessProfile profile(String business, String... stores) {
        return Fixtures.profile(business, "[" + String.join(",", stores) + "]", Fixtures.appConfig("https://assets.example/"));
    }

    @Test
    public void paymentSettingsFallBackToTheBusinessWhenTheStoreHasNone() {
        // Store 1 has an empty public key, card saving set to 'none' and its own application id;
        // store 2 has its own key, its own card saving, test mode and the 3-D Secure flag.
        BusinessProfile profile = profile(BUSINESS_PAYMENTS,
                store(1, "'stripe_key_public':'','payment_card_saving':'none','squareApplicationId':'sq-store'"),
                store(2, "'stripe_key_public':'pk_store','payment_card_saving':'stripe','realexMode':'test','use3DSecure2':true"));
        Store fallback = profile.storeProfiles.get(1);
        Store own = profile.storeProfiles.get(2);

        assertEquals("an empty store key does not hide the business one", "pk_business", fallback.getStripePublicKey());
        assertEquals("pk_store", own.getStripePublicKey());

        assertEquals(RealexMode.live, fallback.getRealexMode());
        assertTrue(fallback.hasRealex());
        // A store card-saving value of 'none' falls back to the business's, which together with
        // realex_use_api enables these cards.
        assertTrue("business card saving (realex) with the API", fallback.acceptsRealexCards());
        assertFalse(fallback.acceptsStripeCards());
        assertFalse("test mode without a merchant account", own.hasRealex());
        assertTrue(own.acceptsStripeCards());

        // The application id and location id move as a pair: store 1 has its own application id
        // and so gets no location id, while store 2 has neither and takes both from the business.
        assertEquals("the location comes with the store's application id", "sq-store", fallback.getSquareApplicationId());
        assertNull(fallback.getSquareLocationId());
        assertTrue(fallback.hasSquare());
        assertEquals("loc-business", own.getSquareLocationId());

        // use3DSecure2 is true when the store or the business sets it; for store 1 neither does.
        assertFalse(fallback.use3DSecure2);
        assertTrue("either the store or the business", own.use3DSecure2);
    }

    @Test
    public void loyaltyThresholdsComeFromTheStoreOrTheBusiness() {
        // Store 2 sets only the 5 threshold, yet its 10 threshold becomes 0 rather than the
        // business's 10.
        BusinessProfile profile = profile(BUSINESS_PAYMENTS,
                store(1, ""), store(2, "'loyalty_category_5':3"));
        assertEquals(5, profile.storeProfiles.get(1).loyaltyCategory5);
        assertEquals(10, profile.storeProfiles.get(1).loyaltyCategory10);
        assertEquals(3, profile.storeProfiles.get(2).loyaltyCategory5);
        assertEquals("the store's pair is taken whole", 0, profile.storeProfiles.get(2).loyaltyCategory10);

        Store store = profile.storeProfiles.get(1);
        // The first argument names the category and the second the count: a reward is reported
        // only at exactly the threshold, so 5 of 5 and 10 of 10 match while 6 and 5 do not.
        assertTrue(store.hasLoyaltyReward(5, 5));
        assertFalse("exactly the threshold", store.hasLoyaltyReward(5, 6));
        assertTrue(store.hasLoyaltyReward(10, 10));
        assertFalse(store.hasLoyaltyReward(10, 5));

        // useMenuGroups on the business zeroes the thresholds although the business sets them.
        Store grouped = profile(BUSINESS_PAYMENTS + ",'useMenuGroups':true", store(1, "")).storeProfiles.get(1);
        assertEquals("menu-group businesses have none", 0, grouped.loyaltyCategory5);
    }

    @Test
    public void distanceIsShownInMilesOrKilometres() {
        BusinessProfile profile = profile("", store(1, "'distance_display_metric':'mile'"), store(2, "'distance_display_metric':'km'"));
        Store miles = profile.storeProfiles.get(1);
        Store km = profile.storeProfiles.get(2);

        // 161000 m is about 100.04 miles, above 100, so it is shown whole. 2500 m is about 1.55
        // miles, shown as 1.6. The name comes first, with a non-breaking space before the unit,
        // but a zero distance shows a question mark with a plain space.
        assertEquals("over 100 units: a whole number", "Store 1 (100\u00A0miles)", miles.formatDistance(161000));
        assertEquals("Store 1 (1.6\u00A0miles)", miles.formatDistance(2500));
        assertEquals("Store 2 (2.5\u00A0km)", km.formatDistance(2500));
        assertEquals("Store 2 (? km)", km.formatDistance(0));
        // formatDistanceValue leaves out the store name; 123500 m is 123.5 km, shown whole as 124.
        assertEquals("2.5 km", km.formatDistanceValue(2500));
        assertEquals("124 km", km.formatDistanceValue(123500));
    }

    @Test
    public void subscriptionDaysLabelJoinsRunsOfDaysAndCycles() {
        // Day and cycle names come from the app's resources.
        Resources r = Fixtures.app().getResources();
        String yes = "{'delivery':true,'collection':false}";
        // Delivery on Sat, Sun, Mon and Tue; collection on Wed, Thu and Fri; the days are given
        // out of order.
        String store = store(1, "'storeSubscription':[{'cycle':'weekdays','Mon':" + yes + ",'Tue':" + yes + ",'Sat':" + yes + ",'Sun':" + yes
                + ",'Wed':{'collection':true},'Fri':{'collection':true},'Thu':{'collection':true}}]");
        Store weekdays = profile("", store).storeProfiles.get(1);
        // Runs of consecutive days become ranges, and Sat to Tue counts as one run because the
        // week wraps.
        assertEquals("Saturday to Tuesday wraps round the week", "Sat-Tue", weekdays.getSubscriptionDaysLabel(r, true));
        assertEquals("Wed-Fri", weekdays.getSubscriptionDaysLabel(r, false));

        // Wed and Thu are adjacent yet listed by name, so a run of two is not joined, unlike the
        // runs of three and four above.
        Store some = profile("", store(1, "'storeSubscription':[{'cycle':'weekdays','Mon':" + yes + ",'Wed':" + yes + ",'Thu':" + yes
                + ",'Sat':" + yes + "}]")).storeProfiles.get(1);
        assertEquals("Mon, Wed, Thu, Sat", some.getSubscriptionDaysLabel(r, true));

        // With two subscription entries the label lists cycle names instead of days, weekly before
        // monthly though given after it.
        Store cycles = profile("", store(1, "'storeSubscription':[{'cycle':'monthly','Mon':" + yes + "},{'cycle':'weekly','Mon':" + yes + "}]"))
                .storeProfiles.get(1);
        assertEquals("Weekly, Monthly", cycles.getSubscriptionDaysLabel(r, true));
        assertEquals("weekly", cycles.getDefaultSubscriptionType());
        // A store without subscriptions gives an empty label.
        assertEquals("", profile("", store(1, "")).storeProfiles.get(1).getSubscriptionDaysLabel(r, true));
    }

    @Test
    public void slotsAndOpeningFollowTheModesTheStoreOffers() {
        DateTime now = DateTime.now();
        // A segment from an hour ago to two hours ahead, used for both channels of store 1; store
        // 2 has no timetable, only a weekly Tuesday delivery subscription.
        String open = "[{'open':'" + now.minusHours(1) + "','close':'" + now.plusHours(2) + "'}]";
        BusinessProfile profile = profile("",
                "{'id':1,'name':'Collect only','has_deliveries':false,'has_collections':true,"
                        + "'storeTimes':{'deliveryTimes':" + open + ",'collectionTimes':" + open + "}}",
                "{'id':2,'name':'Subscriptions','has_deliveries':true,'has_collections':true,"
                        + "'storeSubscription':[{'cycle':'weekly','Tue':{'delivery':true}}]}");
        Store collectOnly = profile.storeProfiles.get(1);
        Store subscriptions = profile.storeProfiles.get(2);

        // has_deliveries false gives no delivery slots even though delivery times are listed.
        assertFalse("a mode the store does not offer", collectOnly.hasSlots(true));
        assertTrue(collectOnly.hasSlots(false));
        assertTrue(collectOnly.isAvailableAt(false, now));
        // Three hours ahead is past the segment's close.
        assertFalse(collectOnly.isAvailableAt(false, now.plusHours(3)));

        assertTrue("no timetable: an active subscription", subscriptions.isAvailableAt(true, now));
        // Subscription slots follow the channels the entry marks: delivery yes, collection no.
        assertTrue(subscriptions.hasSubscriptionSlots(true));
        assertFalse(subscriptions.hasSubscriptionSlots(false));
    }
}
