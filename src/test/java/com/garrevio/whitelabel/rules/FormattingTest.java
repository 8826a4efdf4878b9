/*
 * Pins the shared formatting helpers. These are DateFormatter's strings for server timestamps and
 * AppUtils' rounding to slot intervals, readable delivery dates, alpha scaling, e-mail checks and
 * the preferred currency code. They also cover item descriptions with spans and a priced option's
 * label. Date expectations are computed with java.time in the system zone, so they hold on any
 * machine.
 */
package com.garrevio.whitelabel.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.garrevio.whitelabel.DateFormatter;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.helpers.Label;
import com.garrevio.whitelabel.helpers.PricedLabel;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.OrderTimeModel;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import uk.co.hungrrr.foodappe.R;

/** The shared formatting rules: server date-times, rounding to slots, delivery dates, item lines. */
@RunWith(RobolectricTestRunner.class)
public class FormattingTest {

    @Test
    public void serverDateTimesShowAsTimeAndDateInTheDevicesZone() {
        DateFormatter formatter = DateFormatter.getInstance();
        // The server instant is converted to the device's zone before the expected strings are
        // built, because the formatter shows local time, not the offset in the string.
        java.time.ZonedDateTime local = OffsetDateTime.parse("2024-05-03T21:05:00+01:00").atZoneSameInstant(ZoneId.systemDefault());
        String time = local.format(DateTimeFormatter.ofPattern("h:mm", Locale.US)) + (local.getHour() < 12 ? " AM" : " PM");
        String date = local.format(DateTimeFormatter.ofPattern("MM/dd/yy", Locale.US));

        assertEquals(time, formatter.formatTime("2024-05-03T21:05:00+01:00"));
        assertEquals(date, formatter.formatDate("2024-05-03T21:05:00+01:00"));
        assertEquals(time + "\n" + date, formatter.formatDateTime("2024-05-03T21:05:00+01:00", "\n"));
        // A bare time with no date or offset gives null. For unparseable input, formatDateTime
        // puts "null" on both sides of the separator.
        assertNull(formatter.formatTime("21:05"));
        assertEquals("null - null", formatter.formatDateTime("tomorrow", " - "));
    }

    @Test
    public void timesRoundUpToIntervalsThatDivideAnHour() {
        // 12:07:30 rounds up to 12:15:00 at 15 minutes and to 12:10:00 at 5. Seconds are dropped,
        // and a time already on the interval stays as it is.
        DateTime t = new DateTime(2030, 5, 3, 12, 7, 30);
        assertEquals(new DateTime(2030, 5, 3, 12, 15, 0), AppUtils.roundToInterval(t, 15));
        assertEquals(new DateTime(2030, 5, 3, 12, 10, 0), AppUtils.roundToInterval(t, 5));
        assertEquals("already on the interval", new DateTime(2030, 5, 3, 12, 15, 0), AppUtils.roundToInterval(new DateTime(2030, 5, 3, 12, 15, 0), 15));
        // 12:50:01 at 15 minutes carries into the next hour, giving 13:00:00.
        assertEquals("into the next hour", new DateTime(2030, 5, 3, 13, 0, 0), AppUtils.roundToInterval(new DateTime(2030, 5, 3, 12, 50, 1), 15));
        // Intervals that do not divide 60, including 0, return the very same instance unchanged.
        assertSame("7 does not divide an hour", t, AppUtils.roundToInterval(t, 7));
        assertSame(t, AppUtils.roundToInterval(t, 0));
    }

    @Test
    public void readableDeliveryDatesAreTodayTomorrowOrDayAndMonth() {
        // The same day reads as the "today" string and the next day as "tomorrow". Three days
        // ahead falls back to "dd MMM", whichever order time model is passed.
        DateTime now = AppUtils.now();
        String today = Fixtures.app().getString(R.string.today);
        String tomorrow = Fixtures.app().getString(R.string.tomorrow);
        assertEquals(today, AppUtils.formatDeliveryDate(Fixtures.app(), now, OrderTimeModel.PREORDER_SAME_DAY, true));
        assertEquals(tomorrow, AppUtils.formatDeliveryDate(Fixtures.app(), now.plusDays(1), OrderTimeModel.NEXT_WORKING_DAYS, true));
        DateTime later = now.plusDays(3);
        assertEquals(later.toString("dd MMM"), AppUtils.formatDeliveryDate(Fixtures.app(), later, OrderTimeModel.NEXT_WORKING_DAYS, true));
    }

    @Test
    public void coloursEmailsAndCurrencyCodes() {
        // The existing alpha is multiplied by the factor, so 128 × 0.5 = 64, and the colour
        // channels stay as they were.
        assertEquals(Color.argb(64, 255, 0, 0), AppUtils.withAlpha(Color.argb(128, 255, 0, 0), 0.5f));
        assertTrue(AppUtils.isValidEmail("alice@example.com"));
        assertFalse(AppUtils.isValidEmail("alice@"));

        // Store 2 (EUR) is listed before store 1 (GBP). A given store returns its own code, and a
        // null store takes the lowest id, not the first listed. A profile with no stores gives
        // null.
        BusinessProfile profile = Fixtures.profile("'prefix_currency_symbol':true,'dot_for_decimal_point_price':true", "[{'id':2,'name':'B','currencyCode':'EUR'},{'id':1,'name':'A','currencyCode':'GBP'}]",
                Fixtures.appConfig("https://assets.example/"));
        assertEquals("EUR", AppUtils.getPreferredCurrencyCode(profile.storeProfiles.get(2), profile));
        assertEquals("the first store by id", "GBP", AppUtils.getPreferredCurrencyCode(null, profile));
        assertNull(AppUtils.getPreferredCurrencyCode(null, Fixtures.profile("", "[]", Fixtures.appConfig("https://assets.example/"))));
    }

    @Test
    public void itemDescriptionListsQuantitySizeAndOptionsWithRemovedIngredientsStruckThrough() {
        // Option 100 is an ingredients group with three values. Option 102 depends on 9999, which
        // the line never chooses.
        MenuItem2 pizza = new MenuItem2(Fixtures.json("{'id':1,'name':'Margherita','options':["
                + "{'id':100,'name':'Toppings','is_ingredients':true,'values':[{'id':1000,'name':'Mushrooms','extraCost':1.0},"
                + "{'id':1001,'name':'Onions','extraCost':0},{'id':1002,'name':'Peppers','extraCost':0.5}]},"
                + "{'id':101,'name':'Crust','values':[{'id':1010,'name':'Stuffed crust','extraCost':2.0}]},"
                + "{'id':102,'name':'Dip','dependencies':[9999],'values':[{'id':1020,'name':'Garlic dip','extraCost':0.5}]}]}",
                UCItemGetCategories.JItem.class), "", "", null, null, null);
        // The line chooses Mushrooms from the ingredients, the stuffed crust and the dip.
        BasketLine line = new BasketLine(Fixtures.json("{'id':5,'itemId':1,'quantity':2,'shortDescription':'Margherita','size':'Large',"
                + "'optionValues':{'100':[1000],'101':[1010],'102':[1020]}}", JBasket.JLine.class));

        // With the third argument true, the ingredients part reads Peppers, struck through and in
        // the given colour. With false it reads the chosen Mushrooms, and Onions appear in
        // neither. The dip is left out because its dependency is not among the line's choices.
        SpannableStringBuilder withRemoved = AppUtils.buildItemDescription(pizza, line, true, Color.RED, false);
        assertEquals("the dip's option does not fit the choices", "Qty 2, Large, Peppers, Stuffed crust", withRemoved.toString());
        int peppers = withRemoved.toString().indexOf("Peppers");
        // There is exactly one strikethrough span, and it starts at Peppers; the colour span is
        // checked at Peppers' first character.
        StrikethroughSpan[] struck = withRemoved.getSpans(0, withRemoved.length(), StrikethroughSpan.class);
        assertEquals(1, struck.length);
        assertEquals(peppers, withRemoved.getSpanStart(struck[0]));
        assertEquals(Color.RED, withRemoved.getSpans(peppers, peppers + 1, ForegroundColorSpan.class)[0].getForegroundColor());

        assertEquals("Qty 2, Large, Mushrooms, Stuffed crust", AppUtils.buildItemDescription(pizza, line, false, Color.RED, false).toString());
    }

    @Test
    public void aStepsOptionChosenMoreThanOnceShowsItsPriceThenItsCount() {
        // The profile puts the currency symbol before the price and uses a dot for decimals, with
        // a pound sign as the store's symbol. The label's text follows these settings.
        Fixtures.profile("'prefix_currency_symbol':true,'dot_for_decimal_point_price':true", "[{'id':1,'name':'Pound','currencyCharSymbol':'\u00A3'}]", Fixtures.appConfig("https://assets.example/"));
        PricedLabel dip = new PricedLabel("Garlic dip", Label.LabelType.STANDARD_LABEL, 0.5);
        // One increment gives "x2", so a new label counts 1. Once the count is above one, the
        // price 0.50 is shown with two decimals followed by the count.
        dip.incrementCount();
        assertEquals("Garlic dip \u00A30.50 x2", dip.getDisplayText());
    }
}
