/*
 * Feeds BasketState with server basket answers through update() and checks what it derives from
 * them. That covers line lookups by id and by item, quantity totals, the store lock, minimum
 * spend, checkout conflicts, surcharges, and what an empty basket clears or keeps. It also covers
 * availability that depends on a store: sale hours for time-restricted lines, and subscription
 * days for weekday lines. Every test starts from a fresh basket and StoreDeliveryState built in
 * setUp, and later updates overwrite most of what earlier ones set.
 */
package com.garrevio.whitelabel.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.DiscountableItem;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.Store;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/** The basket as the server sends it: lines, totals, minimum spend, conflicts, surcharges. */
@RunWith(RobolectricTestRunner.class)
public class BasketStateTest {

    private static final String THREE_LINES = "'lines':["
            + "{'id':11,'itemId':1,'quantity':2,'unitPrice':5.0,'pricePaid':10.0,'shortDescription':'Margherita','size':'Large','sizeId':12,"
            + "'optionValues':{'100':[1000,1002],'101':[1010]}},"
            + "{'id':12,'itemId':2,'quantity':1,'unitPrice':6.5,'shortDescription':'Pepperoni','size':''},"
            + "{'id':13,'itemId':1,'quantity':3,'unitPrice':1.0,'shortDescription':'Margherita','size':'Small','timeSaleRestriction':true}]";

    private StoreDeliveryState stores;
    private BasketState basket;

    @Before
    public void setUp() {
        stores = new StoreDeliveryState();
        // The basket keeps this StoreDeliveryState, so stores filled in later by a test are seen
        // by the basket's store-dependent checks.
        basket = new BasketState(new BillingAddress(), stores, Fixtures.appConfig("https://assets.example/"));
    }

    /**
     * Wraps the members in one basket object for store 1, so each call is a complete answer.
     */
    private void update(String members) {
        basket.update(Fixtures.json("{'store_id':1," + members + "}", JBasket.class));
    }

    @Test
    public void updateIndexesLinesAndCountsQuantities() {
        AtomicInteger emitted = new AtomicInteger();
        // The listener counts notifications; one subscribe followed by one update leaves exactly
        // one.
        basket.subscribe(b -> emitted.incrementAndGet());

        update("'cost_subtotal':21.5,'cost_total':24.0," + THREE_LINES);

        assertEquals(1, emitted.get());
        assertEquals(24.0, basket.getTotalCost(), 0.0);
        assertEquals("quantities, not lines, are counted", 6, basket.getItemCount());
        assertTrue(basket.hasLines());
        // The store lock follows the answer's hasSubscription flag: false without it, true once it
        // is sent.
        assertFalse("only a subscription ties the basket to its store", basket.lockedToStore);
        update(THREE_LINES + ",'hasSubscription':true");
        assertTrue(basket.lockedToStore);
        update("'cost_subtotal':21.5,'cost_total':24.0," + THREE_LINES);

        // Lines for an item come back in the answer's order, 11 then 13. An item with no lines
        // gives null, not an empty array.
        BasketLine[] margheritas = basket.getLinesByItemId(1);
        assertEquals(2, margheritas.length);
        assertEquals(11, margheritas[0].id);
        assertEquals(13, margheritas[1].id);
        assertNull(basket.getLinesByItemId(3));
        assertEquals("Pepperoni", basket.getLineById(12).shortDescription);
        assertTrue(basket.containsLine(13));
        assertFalse(basket.containsLine(99));
        // Option values are keyed by option id as int arrays; the JSON string key "100" becomes
        // the int 100.
        assertArrayEquals(new int[]{1000, 1002}, basket.getLineById(11).optionValues.get(100));
        assertNull("no options", basket.getLineById(12).optionValues);
    }

    @Test
    public void minimumSpendUsesSubtotalOfDeliveryBasketsAndConflictsBlockCheckout() {
        // The minimum of 10.00 is compared with the subtotal, not with the total that includes the
        // 2.50 delivery cost. So 9.50 fails, exactly 10.00 passes, and an unmet minimum makes the
        // basket invalid.
        String delivery = "'delivery':{'order_method':'delivery','delivery_min_spend':10.0,'delivery_cost':2.5},";
        update(delivery + "'cost_subtotal':9.5,'cost_total':12.0," + THREE_LINES);
        assertFalse("9.50 of 10.00, whatever the delivery cost", basket.isMinimumSpendMet());
        assertFalse(basket.isValid());

        update(delivery + "'cost_subtotal':10.0,'cost_total':12.5," + THREE_LINES);
        assertTrue(basket.isMinimumSpendMet());
        assertTrue(basket.isValid());

        // For collection the same minimum is not applied, even on a subtotal of 5.00.
        update("'delivery':{'order_method':'collection','delivery_min_spend':10.0},'cost_subtotal':5.0," + THREE_LINES);
        assertTrue("no minimum for collection", basket.isMinimumSpendMet());

        // A conflict with an empty message still marks its line (12), but its text is left out.
        // The remaining messages are joined with a dashed separator line, and any conflict makes
        // the basket invalid.
        update("'cost_subtotal':25.0," + THREE_LINES + ",'checkoutConflicts':["
                + "{'lineIds':[11],'message':'Not available for delivery'},"
                + "{'lineIds':[12],'message':''},"
                + "{'lineIds':[13],'message':'Sold out'}]");
        assertFalse(basket.isValid());
        assertTrue(basket.hasCheckoutConflictFor(12));
        assertFalse(basket.hasCheckoutConflictFor(14));
        assertEquals("Not available for delivery\n- - - - -\nSold out", basket.getCheckoutConflictMessages());

        // An answer without conflicts clears the previous ones, so the messages go back to null.
        update("'cost_subtotal':25.0," + THREE_LINES);
        assertNull(basket.getCheckoutConflictMessages());
        assertTrue(basket.isValid());
    }

    @Test
    public void surchargesAndPaymentSurchargesByGateway() {
        // A surcharge block with no lines and zero cost leaves surcharges null. A payment
        // surcharge is looked up by gateway, and a gateway missing from the list, or a null
        // gateway, gives 0.0.
        update(THREE_LINES + ",'surcharges':{'lines':[],'cost':0},"
                + "'paymentGatewaySurcharges':[{'name':'Stripe','cost':0.5},{'name':'cash','cost':0.25}]");
        assertNull("an empty surcharge block gives none", basket.surcharges);
        assertEquals(0.5, basket.getPaymentSurchargeAmount(DiscountableItem.STRIPE), 0.0);
        assertEquals(0.25, basket.getPaymentSurchargeAmount(DiscountableItem.CASH), 0.0);
        assertEquals(0.0, basket.getPaymentSurchargeAmount(DiscountableItem.PAYPAL), 0.0);
        assertEquals(0.0, basket.getPaymentSurchargeAmount(null), 0.0);

        // An answer without paymentGatewaySurcharges resets them to null, so the earlier gateway
        // cost no longer applies.
        update(THREE_LINES + ",'surcharges':{'lines':[{'type_id':1,'cost':0.3,'name':'Bag','can_remove':true}],'cost':0.3}");
        assertEquals(1, basket.surcharges.length);
        assertNull(basket.paymentGatewaySurcharges);
        assertEquals(0.0, basket.getPaymentSurchargeAmount(DiscountableItem.STRIPE), 0.0);
    }

    @Test
    public void emptyBasketClearsLinesAndCostsWhileRemovedItemFlagStaysUntilCleared() {
        update("'cost_subtotal':21.5,'cost_total':24.0,'basket_item_removed':true,"
                + "'delivery':{'order_method':'delivery'},'coupon':{'code':'FIVEOFF','deductCost':5.0},"
                + "'discounts':[{'discount_id':1,'discount_name':'Meal deal','discount_amount':1.5}]," + THREE_LINES);
        assertTrue(basket.isItemRemoved());
        assertNotNull(basket.getCoupon());
        assertEquals(1, basket.discounts.length);

        // The server's cost_total of 2.50 is ignored once there are no lines, and the reported
        // total is 0.0. Item lookups return null, the missing coupon clears to null and an empty
        // discounts array becomes null. The delivery info and the removed-item flag are kept from
        // the earlier answer.
        update("'cost_subtotal':0,'cost_total':2.5,'lines':[],'discounts':[]");
        assertFalse(basket.hasLines());
        assertEquals(0, basket.getItemCount());
        assertEquals(0.0, basket.getTotalCost(), 0.0);
        assertNull(basket.getLinesByItemId(1));
        assertNull(basket.getLineById(11));
        assertNotNull("no delivery block keeps the last delivery info", basket.deliveryInfo);
        assertNull(basket.getCoupon());
        assertNull(basket.discounts);
        assertTrue("sticky until cleared", basket.isItemRemoved());

        // Only an explicit setItemRemoved(false) clears the flag; updates alone leave it set.
        basket.setItemRemoved(false);
        assertFalse(basket.isItemRemoved());
    }

    @Test
    public void timeRestrictedLinesNeedTheStoresSaleHours() {
        // Sale hours are built around the current time. The selling store's window runs from one
        // hour ago to one hour ahead, while the notYet store's window only opens in an hour.
        DateTime now = DateTime.now();
        String open = now.minusHours(1).toString("HH:mm");
        String close = now.plusHours(1).toString("HH:mm");
        String later = now.plusHours(2).toString("HH:mm");
        Store selling = storeWith("'saleStartTimeForRestrictedItems':'" + open + "','saleEndTimeForRestrictedItems':'" + close + "'");
        Store notYet = storeWith("'saleStartTimeForRestrictedItems':'" + close + "','saleEndTimeForRestrictedItems':'" + later + "'");
        Store anyTime = storeWith("'name':'No sale hours'");

        update(THREE_LINES);
        assertTrue(basket.hasTimeRestrictedLine());
        assertTrue(basket.isAvailableFor(selling));
        assertFalse(basket.isAvailableFor(notYet));
        assertTrue(basket.isAvailableFor(anyTime));

        // Once no restricted line is left, even the notYet store accepts the basket.
        update("'lines':[{'id':12,'itemId':2,'quantity':1,'shortDescription':'Pepperoni','size':''}]");
        assertTrue(basket.isAvailableFor(notYet));
    }

    @Test
    public void weekdayLinesOutsideTheSubscriptionDaysAreReported() {
        // The subscription offers delivery Monday to Wednesday and only collection on Friday.
        Store store = storeWith("'storeSubscription':[{'cycle':'weekdays','Mon':{'delivery':true},'Tue':{'delivery':true},"
                + "'Wed':{'delivery':true},'Fri':{'collection':true}}]");
        // The store list is assigned directly, so the index must be rebuilt before the basket can
        // resolve store 1 to this store.
        stores.stores = new StoreDeliveryInfo[]{
                new StoreDeliveryInfo(Fixtures.json("{'id':1}", UCUserSetLocation.JStoreDeliveryInformation.class), store)};
        stores.rebuildStoreIndex();

        String lines = "'lines':["
                + "{'id':1,'itemId':1,'quantity':1,'shortDescription':'A','size':'','weekday':2},"
                + "{'id':2,'itemId':1,'quantity':1,'shortDescription':'A','size':'','weekday':5},"
                + "{'id':3,'itemId':2,'quantity':1,'shortDescription':'B','size':'','weekday':5}]";
        // With Monday as 1, the lines ask for Tuesday (2) and Friday (5). For delivery, Friday is
        // missing, and two lines on Friday still give it once in the set. For collection, Tuesday
        // is missing.
        update("'subscriptionType':'weekdays'," + lines);
        assertEquals(Collections.singleton(5), basket.getUnavailableWeekdays(1, true));
        assertEquals(Collections.singleton(2), basket.getUnavailableWeekdays(1, false));

        update("'subscriptionType':'weekdays','lines':[{'id':1,'itemId':1,'quantity':1,'shortDescription':'A','size':'','weekday':1}]");
        // When every requested day is supported, the result is null rather than an empty set.
        assertNull("all days supported", basket.getUnavailableWeekdays(1, true));

        update("'subscriptionType':'weekly'," + lines);
        // Any subscription type other than "weekdays" skips the check and gives null.
        assertNull("no weekday subscription", basket.getUnavailableWeekdays(1, true));
    }

    /**
     * Applies a one-store profile to the business profile held by the app component and returns
     * its store 1. Each call replaces the stores a previous call set.
     */
    private static Store storeWith(String fields) {
        String store = "[{'id':1,'name':'Harbour Street','has_deliveries':true,'has_collections':true,"
                + "'storeTimes':{'collectionTimes':[],'deliveryTimes':[]}," + fields + "}]";
        return Fixtures.profile("", store, Fixtures.appConfig("https://assets.example/")).storeProfiles.get(1);
    }
}
