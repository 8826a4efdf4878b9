package com.garrevio.whitelabel.alerts;

/**
 * Told when a dialog that was handed this listener has been dismissed, whichever way it closed.
 */
public interface DialogListener {
    void onDismiss();
}
