/*
 * Part of the stand-in for the Stripe Android SDK (billing service that can't be reached here);
 * not a Stripe class. Client secrets look like "pi_123_secret_abc", whose intent id is "pi_123".
 */
package com.stripe.android.model;

final class IntentIds {
    private IntentIds() {
    }

    static String fromClientSecret(String clientSecret) {
        if (clientSecret == null) return null;
        int end = clientSecret.indexOf("_secret_");
        return end > 0 ? clientSecret.substring(0, end) : clientSecret;
    }
}
