package com.garrevio.whitelabel.fragments.checkout.address;

/**
 * The country of an address being entered at checkout or in the profile. The default is the
 * phone's own country, listed first in the country picker.
 */
public class CheckoutAddress extends Country {
    private static CheckoutAddress defaultAddress;

    public CheckoutAddress(String code, String name) {
        super(code, name);
    }

    /**
     * A new entry for the phone's own country.
     */
    public static CheckoutAddress createDefault() {
        String iso = defaultIsoCode();
        return new CheckoutAddress(iso, displayName(iso));
    }

    /**
     * The phone's own country, one shared instance.
     */
    public static synchronized CheckoutAddress getDefault() {
        if (defaultAddress == null) {
            defaultAddress = createDefault();
        }
        return defaultAddress;
    }

    /**
     * The country with this ISO code (any case), or null when the code is empty or not a country.
     */
    public static CheckoutAddress fromCode(String code) {
        String iso = findIsoCode(code);
        return iso != null ? new CheckoutAddress(iso, displayName(iso)) : null;
    }
}
