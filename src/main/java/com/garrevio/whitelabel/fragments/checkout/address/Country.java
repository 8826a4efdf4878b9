package com.garrevio.whitelabel.fragments.checkout.address;

import java.util.Locale;

/**
 * A country: its two-letter ISO code and its name in the phone's language.
 */
public class Country {
    private final String code;
    private final String name;

    public Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * The country with this ISO code (any case), or null when the code is empty or not a country.
     */
    public static Country fromCode(String code) {
        String iso = findIsoCode(code);
        return iso != null ? new Country(iso, displayName(iso)) : null;
    }

    /**
     * The country named by an ISO code or by its name; the phone's own country when it is
     * neither. Never null.
     */
    public static Country from(String codeOrName) {
        Country country = fromCode(codeOrName);
        if (country == null && codeOrName != null) {
            for (String iso : Locale.getISOCountries()) {
                if (displayName(iso).equalsIgnoreCase(codeOrName.trim())) {
                    country = new Country(iso, displayName(iso));
                    break;
                }
            }
        }
        if (country == null) {
            String iso = defaultIsoCode();
            country = new Country(iso, displayName(iso));
        }
        return country;
    }

    static String findIsoCode(String code) {
        if (code == null) return null;
        String wanted = code.trim().toUpperCase(Locale.ROOT);
        if (wanted.isEmpty()) return null;
        for (String iso : Locale.getISOCountries()) {
            if (iso.equals(wanted)) return iso;
        }
        return null;
    }

    static String displayName(String iso) {
        return new Locale("", iso).getDisplayCountry();
    }

    /**
     * The country of the phone's locale; the first ISO country when the locale names none.
     */
    static String defaultIsoCode() {
        String iso = findIsoCode(Locale.getDefault().getCountry());
        return iso != null ? iso : Locale.getISOCountries()[0];
    }
}
