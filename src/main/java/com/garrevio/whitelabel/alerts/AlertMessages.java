package com.garrevio.whitelabel.alerts;

import android.app.Dialog;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.views.DialogUtils;

import uk.co.hungrrr.foodappe.R;

/**
 * An alert waiting to be shown on whichever activity is in front. The registry that receives it
 * (core.ActivityListenerRegistry.show) calls createDialog once an activity is registered.
 * Subclasses build any dialog; the factories below build a plain title, message and OK alert.
 */
public abstract class AlertMessages {

    private String tag;
    private boolean connectivityAlert;

    /**
     * Builds and shows the dialog on activity. The listener must be told when the dialog is
     * dismissed; it may be null.
     */
    public abstract Dialog createDialog(WhitelabelActivity activity, DialogListener listener);

    /**
     * Alerts with the same non-null tag are not shown twice at once. Null for untagged alerts.
     */
    public final String getTag() {
        return tag;
    }

    /**
     * Gives this alert a tag (see getTag), so that it is not shown twice at once; returns it.
     */
    public final AlertMessages withTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * True for alerts about a failed network or server call, which a registry drops when the
     * connection returns before they could be shown.
     */
    public final boolean isConnectivityAlert() {
        return connectivityAlert;
    }

    public static AlertMessages create(int titleRes, int messageRes) {
        return createAlert(titleRes, messageRes, null, null, false);
    }

    /**
     * A null title shows the alert without a title.
     */
    public static AlertMessages create(final String title, final String message) {
        return new AlertMessages() {
            @Override
            public Dialog createDialog(WhitelabelActivity activity, DialogListener listener) {
                return showAlert(activity, title, message, listener);
            }
        };
    }

    /**
     * @param titleRes    title string resource, or null for no title
     * @param messageRes  message string resource, used when message is null
     * @param message     message text, or null to use messageRes
     * @param tag         identifies the alert for de-duplication, or null
     * @param showSupport for network and server failures: the message ends with a reference line
     *                    naming the tag, to quote to support, and the alert counts as a
     *                    connectivity alert
     */
    public static AlertMessages createAlert(final Integer titleRes, final Integer messageRes, final String message,
                                            final String tag, final boolean showSupport) {
        AlertMessages alert = new AlertMessages() {
            @Override
            public Dialog createDialog(WhitelabelActivity activity, DialogListener listener) {
                String title = titleRes != null ? activity.getString(titleRes) : null;
                String body = message != null ? message : messageRes != null ? activity.getString(messageRes) : null;
                if (showSupport && tag != null) {
                    String reference = activity.getString(R.string.error_support_reference, tag);
                    body = body != null ? body + "\n\n" + reference : reference;
                }
                return showAlert(activity, title, body, listener);
            }
        };
        alert.tag = tag;
        alert.connectivityAlert = showSupport;
        return alert;
    }

    private static Dialog showAlert(WhitelabelActivity activity, String title, String message,
                                    final DialogListener listener) {
        MaterialDialog.Builder builder = DialogUtils.newBaseDialog(activity);
        if (title != null) {
            builder.title(title);
        }
        if (message != null) {
            builder.content(message);
        }
        return builder
                .positiveText(R.string.ok)
                .dismissListener((DialogInterface.OnDismissListener) dialogInterface -> {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                })
                .show();
    }
}
