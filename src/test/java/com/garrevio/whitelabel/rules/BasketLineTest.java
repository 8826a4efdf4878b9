/*
 * Builds basket lines from a minimal server line with extra members spliced in. Each test pins how
 * the BasketLine constructor reads one part of that JSON: the description array, the short
 * description's HTML, reward, weekday, compatible order methods, size and options, and equality.
 */
package com.garrevio.whitelabel.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.DeliveryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One basket line as read from the server's JSON. */
@RunWith(RobolectricTestRunner.class)
public class BasketLineTest {

    /**
     * The base line has an empty size, no options and no weekday. Extra members follow a comma
     * only when present, so an empty string still gives valid JSON.
     */
    private static BasketLine line(String members) {
        return new BasketLine(Fixtures.json("{'id':1,'itemId':7,'quantity':1,'shortDescription':'Margherita','size':''"
                + (members.isEmpty() ? "" : "," + members) + "}", JBasket.JLine.class));
    }

    @Test
    public void descriptionSkipsTheFirstStringAndBreaksBetweenTheRest() {
        // The first string is dropped and the rest are joined with line breaks. A single-string
        // array gives a null description, not an empty one.
        assertEquals("Large\nExtra cheese",
                line("'arrayDescription':['Margherita','Large','Extra cheese']").description.toString().trim());
        assertNull("one string only", line("'arrayDescription':['Margherita']").description);
        // HTML entities in the short description are decoded, so "&amp;" reads as "&".
        assertEquals("Fish & chips", line("'shortDescription':'Fish &amp; chips'").shortDescription);
    }

    @Test
    public void rewardIsReadFromNumbersAndBooleans() {
        // Reward accepts integers, decimals (2.0 becomes 2) and booleans (true becomes 1). Both
        // false and null give 0, and loyaltyCount carries the same number.
        assertEquals(3, line("'reward':3").reward);
        assertEquals(2, line("'reward':2.0").reward);
        assertEquals(1, line("'reward':true").reward);
        assertEquals(0, line("'reward':false").reward);
        assertEquals(0, line("'reward':null").reward);
        assertEquals(3, line("'reward':3").loyaltyCount);
    }

    @Test
    public void weekdayZeroIsSundayAndOutOfRangeHasNoName() {
        // In Joda time, day 7 is Sunday. Weekday 0 is stored as 7 and named as Sunday; weekday 9
        // and an absent weekday have no name.
        String sunday = new org.joda.time.LocalDate().withDayOfWeek(7).dayOfWeek().getAsShortText();
        assertEquals(sunday, line("'weekday':0").getWeekdayName());
        assertEquals(Integer.valueOf(7), line("'weekday':0").weekday);
        assertNull(line("'weekday':9").getWeekdayName());
        assertNull(line("").getWeekdayName());
    }

    @Test
    public void compatibleMethodsAgainstTheBasketsDelivery() {
        DeliveryInfo delivery = new DeliveryInfo(Fixtures.json("{'order_method':'delivery'}", JBasket.JDeliveryInformation.class));
        DeliveryInfo collection = new DeliveryInfo(Fixtures.json("{'order_method':'collection'}", JBasket.JDeliveryInformation.class));

        // A line with no compatibleMethods and a line marked "all" fit any order method. Otherwise
        // the line's method must match the delivery info's order method.
        assertTrue(line("").isCompatibleWith(collection));
        assertTrue(line("'compatibleMethods':'all'").isCompatibleWith(delivery));
        assertTrue(line("'compatibleMethods':'delivery'").isCompatibleWith(delivery));
        assertFalse(line("'compatibleMethods':'delivery'").isCompatibleWith(collection));
        assertTrue(line("'compatibleMethods':'collection'").isCompatibleWith(collection));
        assertFalse(line("'compatibleMethods':'collection'").isCompatibleWith(delivery));
    }

    @Test
    public void sizeOrOptionsAndEqualityOfTheSameLine() {
        assertFalse(line("").hasSizeOrOptions());
        assertTrue(line("'size':'Large'").hasSizeOrOptions());
        assertTrue(line("'optionValues':{'100':[1000]}").hasSizeOrOptions());
        // An empty options object counts the same as no options.
        assertFalse("an empty options object, as the app writes it", line("'optionValues':{}").hasSizeOrOptions());

        String options = "'unitPrice':5.0,'sizeId':12,'optionValues':{'100':[1000,1002]}";
        // Two lines read from the same JSON are equal. A different set of option values, or a
        // different quantity with everything else kept, makes them unequal.
        assertEquals("the same line read twice", line(options), line(options));
        assertFalse(line(options).equals(line("'unitPrice':5.0,'sizeId':12,'optionValues':{'100':[1001]}")));
        assertFalse(line(options).equals(line("'unitPrice':5.0,'sizeId':12,'quantity':2,'optionValues':{'100':[1000,1002]}")));
    }
}
