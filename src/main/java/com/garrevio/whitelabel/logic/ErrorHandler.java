/*
 * Turns errors from Rx streams into log entries and, when enabled, an alert shown through the
 * activity listener registry. handleError picks the title and message string resources by the
 * error's type, and showError builds the alert only while showDialog is set. The optional
 * onComplete callback runs after every error, whether or not an alert appeared. The raw Action1
 * lets an instance be passed directly as an error consumer, with call casting its argument to
 * Throwable.
 */
package com.garrevio.whitelabel.logic;

import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.core.ActivityListenerRegistry;
import com.garrevio.whitelabel.alerts.AlertMessages;

import java.io.IOException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.functions.Action0;
import rx.functions.Action1;

import uk.co.hungrrr.foodappe.R;

public final class ErrorHandler implements Action1 {

    private final ActivityListenerRegistry<WhitelabelActivity> view;
    private boolean showDialog;
    private Action0 onComplete;

    public ErrorHandler(ActivityListenerRegistry<WhitelabelActivity> view,
                        boolean showDialogOnError, Action0 onComplete) {
        this.view = view;
        this.showDialog = showDialogOnError;
        this.onComplete = onComplete;
    }

    final void setShowDialog(boolean showDialog) { this.showDialog = showDialog; }

    final void setOnComplete(Action0 onComplete) { this.onComplete = onComplete; }

    public void handleError(Throwable error) {
        // The simple class name becomes the alert tag, except in the no-network branch, which uses
        // NoNetworkException's name so both no-network types share one tag.
        String ex = error.getClass().getSimpleName();
        // This test must come before the IOException branch, since UnknownHostException is itself
        // an IOException and would otherwise get the generic network message.
        if(error instanceof NoNetworkException || error instanceof UnknownHostException) {
            timber.log.Timber.e(error, "no network exception");
            showError(NoNetworkException.class.getSimpleName(), true, R.string.error_network_title,
                    R.string.error_network_no_network);
        } else if(error instanceof IOException) {
            timber.log.Timber.d("swallowing ioexception=%s, message=%s", error, error.getMessage());
            showError(ex, true, R.string.error_network_title, R.string.error_network_body);
        } else if(error instanceof HttpException) {
            timber.log.Timber.e(error, "handling server error");
            showError(ex, true, R.string.error_server, R.string.error_server_body);
        } else if(error instanceof LogicException) {
            timber.log.Timber.e(error, "inner logic exception occurred");
            LogicException lex = ((LogicException)error);
            // A LogicException with either resource missing is only logged, and no alert is shown.
            if(lex.titleRes != null && lex.messageRes != null)
                showError(ex, false, lex.titleRes.intValue(), lex.messageRes.intValue());
        } else {
            timber.log.Timber.e(error, "handling unknown error");
            showError(ex, false, R.string.error_unknown, R.string.error_unknown_body);
        }
        // Runs after every branch, including those that showed nothing.
        if(onComplete != null) onComplete.call();
    }

    private void showError(String tag, boolean showSupport, int title, int message) {
        if(showDialog)
                view.show(AlertMessages.createAlert(Integer.valueOf(title), Integer.valueOf(message),
                        null, tag, showSupport));
    }

    @Override
    public void call(Object o) {
        // A non-Throwable argument fails here with ClassCastException.
        handleError((Throwable) o);
    }
}
