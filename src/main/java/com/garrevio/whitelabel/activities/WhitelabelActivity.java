/*
 * Ties a screen to shared app services while it is in the foreground. onCreate injects the
 * progress handler, listener registry, network subject and Facebook callback manager. onResume
 * registers the activity and subscribes to progress messages and network changes on the main
 * thread; onPause undoes both and closes any progress dialog. Progress messages drive a single
 * modal dialog, and helpers route confirm and error dialogs, runtime permission results and
 * Facebook activity results to callers and listeners.
 */
package com.garrevio.whitelabel.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.garrevio.whitelabel.NetworkStateSubject;
import com.garrevio.whitelabel.core.ActivityListenerRegistry;
import com.garrevio.whitelabel.alerts.DialogListener;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.navigation.FragmentReplaceRequest;
import com.garrevio.whitelabel.navigation.FragmentRequest;
import com.garrevio.whitelabel.views.DialogUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import uk.co.hungrrr.foodappe.R;

public class WhitelabelActivity extends AppCompatActivity {
    public ProgressHandler progressHandler;
    public ActivityListenerRegistry<WhitelabelActivity> lifecycleListeners;

    final Handler mainHandler = new Handler(Looper.getMainLooper());

    NetworkStateSubject networkStateSubject;
    CallbackManager callbackManager;

    protected CompositeSubscription subscriptions;

    /**
     * Read once in onCreate from the launching intent; it stays false when the intent has no
     * extras or lacks the flag.
     */
    private boolean fromDeepLink;

    /**
     * Holds at most one dialog, because showProgress closes the previous one before creating the
     * next.
     */
    private MaterialDialog progressDialog;
    private ArrayList<ActivityCompat.OnRequestPermissionsResultCallback> permissionListeners;

    private void showProgress(String message) {
        // Closing first stops two updates in a row from stacking two modal dialogs, of which only
        // the top one would ever be dismissed.
        dismissProgress();
        // The dialog cannot be cancelled by touch or back, so it goes away only when a null
        // message arrives, onPause runs or a new message replaces it.
        progressDialog = DialogUtils.newBaseDialog(this)
            .canceledOnTouchOutside(false)
            .cancelable(false)
            .progress(true, 0)
            .content(message)
            .show();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    // A null message hides the progress dialog
    private final Action1<String> errorHandler = WhitelabelActivity.this::updateProgress;

    private void updateProgress(String message) {
        if (message != null) {
            showProgress(message);
        } else {
            dismissProgress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onResume and onPause dereference progressHandler, lifecycleListeners and
        // networkStateSubject, so these must be set before the activity resumes.
        super.onCreate(savedInstanceState);
        AppComponentHolder.getComponent().inject(this);

        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            fromDeepLink = extras.getBoolean("fromDeepLinkNotification", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with unregister in onPause, so the registry holds this activity only while it is
        // resumed.
        lifecycleListeners.register(this);

        // onPause nulls the composite after unsubscribing, because in RxJava anything added to an
        // already unsubscribed CompositeSubscription is unsubscribed at once; each resume
        // therefore starts with a fresh one.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        // observeOn delivers messages on the main thread, which the dialog calls in updateProgress
        // require.
        subscriptions.add(progressHandler.observeProgress()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(errorHandler));

        subscriptions.add(networkStateSubject
            .observe(AndroidSchedulers.mainThread())
            .subscribe(this::onNetworkChanged));

        // Reshows a message that is still current on resume, since onPause dismissed the dialog
        // while the handler may still hold the message.
        final String progress = progressHandler.getProgress();
        if (progress != null) {
            showProgress(progress);
        }
    }

    private void onNetworkChanged(NetworkInfo networkInfo) {
        // A null NetworkInfo or a disconnected state is ignored; listeners hear only about gaining
        // a connection.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            lifecycleListeners.notifyConnected();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }

        // Closes the dialog before the window goes to the background; onResume reopens it if
        // getProgress still returns a message.
        dismissProgress();
        lifecycleListeners.unregister(this);
    }

    public final Dialog createErrorDialog(int title, int message, Action1<WhitelabelActivity> onDismiss) {
        return createConfirmDialog(getString(title), getString(message), null, onDismiss);
    }

    public final Dialog createConfirmDialog(
        String title, String message, DialogListener onDismiss, Action1<WhitelabelActivity> onPositive) {
        // The positive button dismisses the dialog and then runs onPositive with this activity.
        // The dismiss listener fires on every dismissal, including the one after the positive
        // press, so onDismiss runs in both cases.
        return DialogUtils.newBaseDialog(this)
            .title(title)
            .content(message)
            .positiveText(R.string.ok)
            .onPositive((dialog, action) -> onDialogPositive(onPositive, dialog, action))
            .dismissListener((DialogInterface.OnDismissListener) dialogInterface -> onDialogDismissed(onDismiss, dialogInterface))
            .show();
    }

    private void onDialogPositive(Action1<WhitelabelActivity> negative, MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
        if (negative != null) {
            negative.call(this);
        }
    }

    private static void onDialogDismissed(DialogListener listener, DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void addPermissionListener(ActivityCompat.OnRequestPermissionsResultCallback listener) {
        // Created on first use and dropped again in removePermissionListener once empty; adding
        // the same listener twice registers it twice.
        if (permissionListeners == null) {
            permissionListeners = new ArrayList<>(3);
        }
        permissionListeners.add(listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionListeners != null) {
            // Iterates over a copy so a listener can remove itself, or add another, during its
            // callback without a ConcurrentModificationException.
            for (ActivityCompat.OnRequestPermissionsResultCallback listener : new ArrayList<>(permissionListeners)) {
                listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void removePermissionListener(ActivityCompat.OnRequestPermissionsResultCallback listener) {
        if (permissionListeners != null) {
            // Removes only the first matching entry, so a listener that was added twice stays
            // registered once.
            permissionListeners.remove(listener);
            if (permissionListeners.isEmpty()) {
                permissionListeners = null;
            }
        }
    }

    public void showFragment(FragmentRequest request) {}

    public void replaceFragment(FragmentReplaceRequest request) {}

    public void handleFragmentReplace(FragmentReplaceRequest request) {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result to the Facebook callback manager, which needs it to finish login
        // or share flows started from this activity; callbackManager is set by injection in
        // onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void popBackStackIfNeeded() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so three stacked fragments
        // leave zero; the count check skips the call when the stack is already empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager()
                .popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public boolean isFromDeepLink() {
        return fromDeepLink;
    }
}
