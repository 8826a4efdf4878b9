/*
 * Checks PriceFormatter against a business profile from Fixtures.profile. The currency symbol
 * comes from a store passed in, otherwise from the delivery store on the shared user session,
 * otherwise from the lowest-id store. Two profile flags choose the symbol's side and the decimal
 * separator. Each test builds a profile first, and the formatter follows it without the profile
 * being passed in.
 */
package com.garrevio.whitelabel.rules;

import static org.junit.Assert.assertEquals;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Prices with the currency symbol and separators the business profile asks for. */
@RunWith(RobolectricTestRunner.class)
public class PriceFormatterTest {

    /**
     * Stores are listed with id 2 before id 1, so the first-by-id fallback cannot simply follow
     * list order.
     */
    private static final String STORES = "[{'id':2,'name':'Euro','currencyCharSymbol':'\u20AC'},{'id':1,'name':'Pound','currencyCharSymbol':'\u00A3'}]";

    private static BusinessProfile profile(String business, String stores) {
        return Fixtures.profile(business, stores, Fixtures.appConfig("https://assets.example/"));
    }

    @Test
    public void symbolComesFromTheGivenStoreTheSelectedStoreOrTheFirstStore() {
        BusinessProfile profile = profile("'prefix_currency_symbol':true,'dot_for_decimal_point_price':true", STORES);

        // No store is selected, so store 1's symbol is used; dot decimals with comma thousands and
        // two places turn 1234.5 into 1,234.50.
        assertEquals("no store selected: the first by id", "\u00A31,234.50", PriceFormatter.format(1234.5));
        assertEquals("\u00A30.05", PriceFormatter.format(0.05));

        // Setting store 2 as the delivery store on the shared session switches the symbol for
        // later calls.
        AppComponentHolder.getComponent().userSession().setDeliveryStore(new StoreDeliveryInfo(
                Fixtures.json("{'id':2}", UCUserSetLocation.JStoreDeliveryInformation.class), profile.storeProfiles.get(2)));
        assertEquals("\u20AC1,234.50", PriceFormatter.format(1234.5));
        // The true flag drops the decimals and rounds, so 1234.4 becomes 1,234.
        assertEquals("whole numbers", "\u20AC1,234", PriceFormatter.format(1234.4, true));
        // A store passed in wins over the session's store 2.
        assertEquals("\u00A37.00", PriceFormatter.formatPrice(7, false, profile.storeProfiles.get(1)));
    }

    @Test
    public void decimalCommaAndSuffixedSymbol() {
        // With both flags false, the two separators swap and the symbol follows the amount.
        profile("'prefix_currency_symbol':false,'dot_for_decimal_point_price':false", STORES);
        assertEquals("1.234,50\u00A3", PriceFormatter.format(1234.5));
        assertEquals("12,00\u00A3", PriceFormatter.format(12));
    }

    @Test
    public void noStoresNoPrice() {
        // An empty store list gives no symbol source, and format returns the empty string.
        profile("'prefix_currency_symbol':true,'dot_for_decimal_point_price':true", "[]");
        assertEquals("", PriceFormatter.format(3.5));
    }
}
