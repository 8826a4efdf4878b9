/*
 * Builds an update prompt and sends the user to this app's store listing. The dialog from
 * createUpdateDialog has a single button: confirming opens the store, dismisses the dialog and
 * finishes the host activity, while cancelling dismisses and finishes it too. Every dismissal is
 * passed on to the optional DialogListener. openStore tries the store app's market URI first and
 * falls back to the web listing.
 */
package com.garrevio.whitelabel.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.alerts.DialogListener;
import com.garrevio.whitelabel.views.DialogUtils;

import uk.co.hungrrr.foodappe.R;

public final class AppUpdater {
    public static AlertMessages createUpdateDialog() {
        return new AlertMessages() {
            @Override
            public Dialog createDialog(final WhitelabelActivity whitelabelActivity, final DialogListener dialogListener) {
                // The dialog is shown before it is returned, so callers receive one that is
                // already on screen.
                Dialog dialog = DialogUtils.newBaseDialog(whitelabelActivity)
                        .title(R.string.update_check_title)
                        .content(R.string.update_check_message)
                        .positiveText(R.string.update_check_button)
                        .onPositive((materialDialog, dialogAction) -> onUpdateConfirmed(whitelabelActivity,materialDialog, dialogAction))
                        .cancelListener((DialogInterface.OnCancelListener) dialogInterface -> onUpdateCancelled(whitelabelActivity,dialogInterface))
                        .dismissListener((DialogInterface.OnDismissListener) dialogInterface -> onUpdateDismissed(dialogListener,dialogInterface))
                        .show();
                return dialog;
            }

            private static void onUpdateConfirmed(WhitelabelActivity activity, com.afollestad.materialdialogs.MaterialDialog materialDialog,
                    com.afollestad.materialdialogs.DialogAction dialogAction) {
                // take the user to the play store page
                AppUpdater.openStore(activity);
                materialDialog.dismiss();
                finishActivity(activity);
            }

            private static void onUpdateCancelled(WhitelabelActivity activity, DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                finishActivity(activity);
            }

            // Runs on every dismissal, including those caused by the confirm and cancel handlers
            // above; a null listener is skipped.
            private static void onUpdateDismissed(DialogListener dialogListener, DialogInterface dialogInterface) {
                if (dialogListener != null) {
                    dialogListener.onDismiss();
                }
            }
        };
    }

    /**
     * Only finishes when the context really is an Activity; any other context is left alone.
     */
    private static void finishActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void openStore(Context callingContext) {
        // A null context makes the whole call a no-op.
        if (callingContext != null) {
            final String packageName = callingContext.getPackageName();
            // The listing is keyed by the calling context's own package name, so the link follows
            // whatever package the code runs under.
            final String playUriStr = "market://details?id=" + packageName;

            final Uri playUri = Uri.parse(playUriStr);
            final Intent storeIntent = new Intent(Intent.ACTION_VIEW, playUri);

            // NO_HISTORY keeps the store screen out of the back stack, while NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as a separate task instead of inside this app's task.
            storeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

            try {
                callingContext.startActivity(storeIntent);
            } catch (ActivityNotFoundException e) {
                // no store app installed, fall back to the web page
                final String googlePlayUrlStr = "https://play.google.com/store/apps/details?id=" + packageName;
                final Uri googlePlayUri = Uri.parse(googlePlayUrlStr);
                // If nothing can handle the https link either, this second startActivity throws
                // and the exception is not caught here.
                callingContext.startActivity(new Intent(Intent.ACTION_VIEW, googlePlayUri));
            }
        }
    }
}
