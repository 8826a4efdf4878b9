/*
 * Stand-in for com.stripe.android.model.Address of the Stripe Android SDK (billing service that
 * can't be reached here). Holds the values it is given.
 */
package com.stripe.android.model;

public final class Address {
    private final String line1;
    private final String postalCode;
    private final String country;

    private Address(String line1, String postalCode, String country) {
        this.line1 = line1;
        this.postalCode = postalCode;
        this.country = country;
    }

    public static final class Builder {
        private String line1;
        private String postalCode;
        private String country;

        public Builder setLine1(String line1) {
            this.line1 = line1;
            return this;
        }

        public Builder setPostalCode(String postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Address build() {
            return new Address(line1, postalCode, country);
        }
    }
}
