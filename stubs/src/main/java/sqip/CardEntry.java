/*
 * Stand-in for sqip.CardEntry of Square In-App Payments (a billing service that can't be reached
 * here). There is no card entry screen: startCardEntryActivity answers the activity's
 * onActivityResult at once with DEFAULT_CARD_ENTRY_REQUEST_CODE, cancelled unless a test's own
 * call has set a nonce (StandInControl.setCardNonce). handleActivityResult then reads it. Where no
 * activity manager hands out result intents (a test runtime), the result is posted to the
 * activity's onActivityResult on the main thread, as the finished card entry screen's would be.
 */
package sqip;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class CardEntry {

    public static final int DEFAULT_CARD_ENTRY_REQUEST_CODE = 51789;

    private static final String EXTRA_RESULT = "sqip.standin.card_entry_result";
    private static final String EXTRA_NONCE = "sqip.standin.nonce";

    private CardEntry() {
    }

    public static void startCardEntryActivity(Activity activity) {
        if (InAppPaymentsSdk.getSquareApplicationId() == null) {
            Log.w("CardEntry", "card entry started without a Square application id");
        }

        Intent data = new Intent().putExtra(EXTRA_RESULT, true);
        String nonce = StandInControl.getCardNonce();
        int resultCode = Activity.RESULT_CANCELED;
        if (nonce != null) {
            data.putExtra(EXTRA_NONCE, nonce);
            resultCode = Activity.RESULT_OK;
        }

        PendingIntent result = activity.createPendingResult(DEFAULT_CARD_ENTRY_REQUEST_CODE, data,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        if (result == null) {
            deliver(activity, resultCode, data);
            return;
        }
        try {
            result.send(resultCode);
        } catch (PendingIntent.CanceledException ignored) {
            // The activity is gone; nobody is waiting for the result.
        }
    }

    private static void deliver(Activity activity, int resultCode, Intent data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            try {
                java.lang.reflect.Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(activity, DEFAULT_CARD_ENTRY_REQUEST_CODE, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("card entry result not delivered", e);
            }
        });
    }

    /**
     * Calls back only for a card entry result; any other result (null data included) is left
     * alone.
     */
    public static void handleActivityResult(Intent data, Callback<CardEntryActivityResult> callback) {
        if (data == null || !data.getBooleanExtra(EXTRA_RESULT, false)) return;
        String nonce = data.getStringExtra(EXTRA_NONCE);
        callback.onResult(new CardEntryActivityResult(nonce != null ? new CardDetails(nonce) : null));
    }
}
