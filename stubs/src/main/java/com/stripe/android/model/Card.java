/*
 * Stand-in for com.stripe.android.model.Card of the Stripe Android SDK (billing service that can't
 * be reached here). Holds the values it is given; the number (Luhn and length), expiry and CVC
 * checks are done locally, as the real class does them.
 */
package com.stripe.android.model;

import java.util.Calendar;

public final class Card {

    public static final String AMERICAN_EXPRESS = "American Express";
    public static final String DISCOVER = "Discover";
    public static final String JCB = "JCB";
    public static final String DINERS_CLUB = "Diners Club";
    public static final String VISA = "Visa";
    public static final String MASTERCARD = "MasterCard";
    public static final String UNIONPAY = "UnionPay";
    public static final String UNKNOWN = "Unknown";

    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;
    private final String currency;
    private final String addressLine1;
    private final String addressZip;
    private final String addressCountry;

    private Card(String number, Integer expMonth, Integer expYear, String cvc,
                 String currency, String addressLine1, String addressZip, String addressCountry) {
        this.number = digitsOnly(number);
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc != null && !cvc.trim().isEmpty() ? cvc.trim() : null;
        this.currency = currency;
        this.addressLine1 = addressLine1;
        this.addressZip = addressZip;
        this.addressCountry = addressCountry;
    }

    /** A card without CVC is passed a null cvc. A two-digit year is taken as 20YY. */
    public static Card create(String number, Integer expMonth, Integer expYear, String cvc) {
        Integer year = expYear != null && expYear < 100 ? 2000 + expYear : expYear;
        return new Card(number, expMonth, year, cvc, null, null, null, null);
    }

    public String getNumber() {
        return number;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }

    public String getCVC() {
        return cvc;
    }

    /** The brand the number's first digits belong to, one of the names above. */
    public String getBrand() {
        return brandOf(number);
    }

    /** Number and expiry must be valid, and the CVC too when the card has one. */
    public boolean validateCard() {
        if (cvc == null) {
            return validateNumber() && validateExpiryDate();
        }
        return validateNumber() && validateExpiryDate() && validateCVC();
    }

    /** Passes the Luhn check and has the length of its brand (unknown brands never pass). */
    public boolean validateNumber() {
        if (number == null || number.isEmpty()) return false;
        int length = number.length();
        boolean lengthOk;
        switch (getBrand()) {
            case AMERICAN_EXPRESS:
                lengthOk = length == 15;
                break;
            case DINERS_CLUB:
                lengthOk = length == 14 || length == 16;
                break;
            case UNIONPAY:
                lengthOk = length >= 16 && length <= 19;
                break;
            case UNKNOWN:
                return false;
            default:
                lengthOk = length == 16;
        }
        return lengthOk && passesLuhn(number);
    }

    /** Valid through the last day of the expiry month. */
    public boolean validateExpiryDate() {
        if (expMonth == null || expYear == null || expMonth < 1 || expMonth > 12) return false;
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        if (expYear < year || expYear > year + 50) return false;
        return expYear > year || expMonth >= month;
    }

    /** Three digits, or four for American Express. */
    public boolean validateCVC() {
        if (cvc == null || !cvc.matches("\\d+")) return false;
        return AMERICAN_EXPRESS.equals(getBrand()) ? cvc.length() == 4 : cvc.length() == 3;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public PaymentMethodCreateParams.Card toPaymentMethodParamsCard() {
        return new PaymentMethodCreateParams.Card(this);
    }

    static String brandOf(String number) {
        if (number == null || number.isEmpty()) return UNKNOWN;
        if (startsWithAny(number, "34", "37")) return AMERICAN_EXPRESS;
        if (startsWithAny(number, "60", "64", "65")) return DISCOVER;
        if (startsWithAny(number, "35")) return JCB;
        if (startsWithAny(number, "300", "301", "302", "303", "304", "305", "309", "36", "38", "39")) return DINERS_CLUB;
        if (startsWithAny(number, "4")) return VISA;
        if (startsWithAny(number, "2221", "2222", "2223", "2224", "2225", "2226", "2227", "2228", "2229", "223", "224",
                "225", "226", "227", "228", "229", "23", "24", "25", "26", "270", "271", "2720", "50", "51", "52", "53",
                "54", "55", "67")) return MASTERCARD;
        if (startsWithAny(number, "62")) return UNIONPAY;
        return UNKNOWN;
    }

    private static boolean startsWithAny(String number, String... prefixes) {
        for (String prefix : prefixes) {
            if (number.startsWith(prefix)) return true;
        }
        return false;
    }

    private static boolean passesLuhn(String digits) {
        int sum = 0;
        boolean doubleIt = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (d < 0 || d > 9) return false;
            if (doubleIt) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    private static String digitsOnly(String number) {
        if (number == null) return null;
        return number.replaceAll("[\\s-]", "");
    }

    public static final class Builder {
        private final Card card;
        private String currency;
        private String addressLine1;
        private String addressZip;
        private String addressCountry;

        private Builder(Card card) {
            this.card = card;
            this.currency = card.currency;
            this.addressLine1 = card.addressLine1;
            this.addressZip = card.addressZip;
            this.addressCountry = card.addressCountry;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder addressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
            return this;
        }

        public Builder addressZip(String addressZip) {
            this.addressZip = addressZip;
            return this;
        }

        public Builder addressCountry(String addressCountry) {
            this.addressCountry = addressCountry;
            return this;
        }

        public Card build() {
            return new Card(card.number, card.expMonth, card.expYear, card.cvc, currency, addressLine1, addressZip, addressCountry);
        }
    }
}
