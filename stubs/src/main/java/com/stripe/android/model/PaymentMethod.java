/*
 * Stand-in for com.stripe.android.model.PaymentMethod of the Stripe Android SDK (billing service
 * that can't be reached here). Only the members the app calls.
 */
package com.stripe.android.model;

public final class PaymentMethod {
    public final String id;
    public final BillingDetails billingDetails;

    public PaymentMethod(String id, BillingDetails billingDetails) {
        this.id = id;
        this.billingDetails = billingDetails;
    }

    public static final class BillingDetails {
        public final Address address;
        public final String name;
        public final String email;
        public final String phone;

        private BillingDetails(Address address, String name, String email, String phone) {
            this.address = address;
            this.name = name;
            this.email = email;
            this.phone = phone;
        }

        public static final class Builder {
            private Address address;
            private String name;
            private String email;
            private String phone;

            public Builder setAddress(Address address) {
                this.address = address;
                return this;
            }

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public Builder setEmail(String email) {
                this.email = email;
                return this;
            }

            public Builder setPhone(String phone) {
                this.phone = phone;
                return this;
            }

            public BillingDetails build() {
                return new BillingDetails(address, name, email, phone);
            }
        }
    }
}
