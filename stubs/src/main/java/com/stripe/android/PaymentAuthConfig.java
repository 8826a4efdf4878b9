/*
 * Stand-in for com.stripe.android.PaymentAuthConfig of the Stripe Android SDK (3-D Secure 2
 * settings; the authentication service can't be reached here). It keeps the settings it is given
 * and nothing reads them: there is no challenge screen here.
 */
package com.stripe.android;

public final class PaymentAuthConfig {

    private static volatile PaymentAuthConfig instance;

    private final Stripe3ds2Config stripe3ds2Config;

    private PaymentAuthConfig(Stripe3ds2Config stripe3ds2Config) {
        this.stripe3ds2Config = stripe3ds2Config;
    }

    public static void init(PaymentAuthConfig config) {
        instance = config;
    }

    public static final class Builder {
        private Stripe3ds2Config stripe3ds2Config;

        public Builder set3ds2Config(Stripe3ds2Config config) {
            this.stripe3ds2Config = config;
            return this;
        }

        public PaymentAuthConfig build() {
            return new PaymentAuthConfig(stripe3ds2Config);
        }
    }

    public static final class Stripe3ds2Config {
        final int timeout;
        final Stripe3ds2UiCustomization uiCustomization;

        private Stripe3ds2Config(int timeout, Stripe3ds2UiCustomization uiCustomization) {
            this.timeout = timeout;
            this.uiCustomization = uiCustomization;
        }

        public static final class Builder {
            // The real SDK's default timeout, in minutes.
            private int timeout = 5;
            private Stripe3ds2UiCustomization uiCustomization;

            /** Minutes the challenge may take, 5 to 99 as in the real SDK. */
            public Builder setTimeout(int timeout) {
                if (timeout < 5 || timeout > 99) {
                    throw new IllegalArgumentException("Timeout value must be between 5 and 99, inclusive");
                }
                this.timeout = timeout;
                return this;
            }

            public Builder setUiCustomization(Stripe3ds2UiCustomization uiCustomization) {
                this.uiCustomization = uiCustomization;
                return this;
            }

            public Stripe3ds2Config build() {
                return new Stripe3ds2Config(timeout, uiCustomization);
            }
        }
    }

    public static final class Stripe3ds2UiCustomization {
        private Stripe3ds2UiCustomization() {
        }

        public static final class Builder {
            public Stripe3ds2UiCustomization build() {
                return new Stripe3ds2UiCustomization();
            }
        }
    }
}
