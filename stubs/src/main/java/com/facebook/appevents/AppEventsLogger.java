/*
 * Stand-in for com.facebook.appevents.AppEventsLogger of the Facebook Android SDK (its events go to
 * Facebook's analytics service, which can't be reached here). Events are kept on the device: in
 * the log, and in memory where com.facebook.StandInControl.getLoggedEvents reads them.
 */
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.StandInControl;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.TreeSet;

public final class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        record("fb_mobile_activate_app", null, null);
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        record(eventName, String.valueOf(valueToSum), parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        if (purchaseAmount == null) throw new IllegalArgumentException("purchaseAmount cannot be null");
        if (currency == null) throw new IllegalArgumentException("currency cannot be null");
        record("fb_mobile_purchase", purchaseAmount.toPlainString() + " " + currency.getCurrencyCode(), parameters);
    }

    private static void record(String name, String value, Bundle parameters) {
        StringBuilder event = new StringBuilder(name);
        if (value != null) event.append(' ').append(value);
        if (parameters != null) {
            event.append(" {");
            String separator = "";
            // Sorted keys, so the same event always reads the same.
            for (String key : new TreeSet<>(parameters.keySet())) {
                event.append(separator).append(key).append('=').append(parameters.get(key));
                separator = ", ";
            }
            event.append('}');
        }
        StandInControl.recordEvent(event.toString());
        Log.d(TAG, event.toString());
    }
}
