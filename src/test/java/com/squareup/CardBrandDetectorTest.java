/*
 * Checks CardBrandDetector.detect on card number prefixes of every length for each Brand: the
 * prefixes that already decide a brand, and the neighbours just outside them that must stay
 * UNKNOWN. The last test types numbers digit by digit and requires that a brand, once given, holds
 * for every longer prefix.
 */
package com.squareup;

import static org.junit.Assert.assertEquals;

import com.squareup.CardType.Brand;
import org.junit.Test;

public class CardBrandDetectorTest {

  /**
   * Each number is the assertion message, so a failure names the input that got the wrong brand.
   */
  private static void check(Brand brand, String... numbers) {
    for (String number : numbers) {
      assertEquals(number, brand, CardBrandDetector.detect(number));
    }
  }

  @Test public void emptyOrUndecidedInputIsUnknown() {
    assertEquals(Brand.UNKNOWN, CardBrandDetector.detect(null));
    // A leading space is not skipped: " 4" stays UNKNOWN though "4" alone is Visa, and "5", "2"
    // and "3" need more digits.
    check(Brand.UNKNOWN, "", "5", "56", "2", "3", " 4", "0", "1", "8", "9");
  }

  @Test public void visaOnOneDigit() {
    check(Brand.VISA, "4", "4111111111111111");
  }

  @Test public void masterCardRanges() {
    check(Brand.MASTER_CARD, "2221", "223", "23", "26", "270", "2720", "51", "55", "57",
        "5500000000000004", "562", "5611", "561067", "56105", "580", "5810", "58130", "581330",
        "5817", "6390", "67");
    // Values just outside the ranges above, such as 2220 below 2221 and 2721 above 2720, must give
    // UNKNOWN.
    check(Brand.UNKNOWN, "2220", "2721", "20", "21", "28", "29", "220", "221", "272", "273",
        "59", "5610", "56106", "584", "5814", "5819");
  }

  @Test public void americanExpressDinersAndJcb() {
    check(Brand.AMERICAN_EXPRESS, "34", "37", "378282246310005");
    check(Brand.DISCOVER_DINERS, "36", "38", "39", "300", "305", "3095");
    check(Brand.UNKNOWN, "31", "32", "306", "308", "309", "3090", "350", "351", "359");
    check(Brand.JCB, "3337100", "3528", "3529", "353", "358", "3589");
    check(Brand.UNKNOWN, "333710", "3338", "352", "3527");
  }

  @Test public void discoverUnionPayInteracAndEftpos() {
    check(Brand.DISCOVER, "6011", "644", "649", "65");
    check(Brand.UNKNOWN, "601", "640", "643", "61", "66", "68", "69");
    check(Brand.UNION_PAY, "622126", "6223", "6228", "622925", "62290", "624", "626", "6282",
        "6288");
    check(Brand.UNKNOWN, "622125", "622926", "62293", "6281", "6289");
    check(Brand.INTERAC, "561066", "581339", "581353", "581890225", "5076013", "622122",
        "629441", "629454", "636129", "628042", "628068");
    // 58189 and 5818902 are prefixes of the Interac number 581890225 but still give UNKNOWN, so
    // that brand is decided only at a longer prefix.
    check(Brand.UNKNOWN, "58189", "5818902", "5076017", "507601", "629440", "629455");
    check(Brand.EFTPOS, "637204");
  }

  @Test public void squareCards() {
    check(Brand.SQUARE_CAPITAL_CARD, "771227");
    check(Brand.SQUARE_GIFT_CARD_V2, "778273", "778332");
    check(Brand.UNKNOWN, "77122", "778274", "76");
  }

  @Test public void aBrandOnceGivenNeverChangesAsDigitsAreTyped() {
    String[] numbers = {"2720991", "3095123", "5610661", "6011000", "6229251", "5888900708"};
    for (String number : numbers) {
      Brand settled = Brand.UNKNOWN;
      for (int i = 1; i <= number.length(); i++) {
        Brand brand = CardBrandDetector.detect(number.substring(0, i));
        // A prefix that gave UNKNOWN may turn into any brand at the next digit; only a brand
        // already given is held to.
        if (settled != Brand.UNKNOWN) {
          assertEquals(number.substring(0, i), settled, brand);
        }
        settled = brand;
      }
    }
  }
}
