/*
 * Runs the start screen's startup sequence: it checks connectivity, runs a version check, loads
 * the business profile and app style, and then works through session restore, FCM token
 * registration, category loading and gallery loading. Either handleLaunchIntent or
 * subscribeBasketChanges enters through checkConnectionAndStart, which leads to loadVersionInfo,
 * then handleVersionUrl, then loadBusinessProfile. The two callbacks from loadBusinessProfile call
 * continueStartup, which moves on only once AppFlags shows both profile and style loaded. Static
 * flags are shared by every controller in the process, so a step finished once is skipped by later
 * instances. The class also shows the basket-removed notice, decodes a downsampled background
 * image and stores the intro-slides preference.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.NetworkStateSubject;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.AppFlags;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fcm.FcmHelper;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.fragments.introductioncarousel.CarouselDialog;
import com.garrevio.whitelabel.helpers.PerfTimer;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.views.DialogUtils;

import javax.inject.Inject;

import dagger.Lazy;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.Subscription;
import rx.schedulers.Schedulers;

import uk.co.hungrrr.foodappe.R;

public class StartupController implements CarouselDialog.DismissListener {

    private final String logTag;
    /**
     * Static, so a value set to true by one controller makes every later controller in the process
     * skip that step of advanceStartupSteps.
     */
    private static boolean sessionChecked;
    private static boolean categoriesLoaded;
    /**
     * Static and overwritten by each handleLaunchIntent call, so onStartupDone logs against the
     * most recent start.
     */
    private static int startupTimerId;
    /**
     * Set by loadVersionInfo before its async work begins; subscribeBasketChanges reads it to
     * decide whether the flow still needs starting.
     */
    private static boolean versionCheckStarted;
    /**
     * Non-null only while the offline dialog exists; cleared again once a connection is found.
     */
    private MaterialDialog connectionDialog;
    private Subscription networkSubscription;
    /**
     * When true, continueStartup does nothing, which stops the startup chain from being restarted.
     */
    private boolean navigationDone = false;

    /**
     * The Lazy wrappers defer getting each use case until get() is first called.
     */
    @Inject Lazy<BusinessProfile> config;
    @Inject Lazy<BasketState> basketState;
    @Inject Lazy<UCGetBusinessProfile> usecaseBusinessProfile;
    @Inject Lazy<UCAppStyleCheckUpdate> usecaseAppStyleUpdate;
    @Inject Lazy<UCRestoreSession> usecaseRestoreSession;
    @Inject Lazy<UCItemGetCategories> usecaseItemCategories;
    @Inject Lazy<UCGalleryGet> usecaseGallery;
    @Inject Lazy<UCUserRegisterFCM> usecaseRegisterFcm;
    @Inject Lazy<UCGetVersionUrl> usecaseVersionUrl;
    @Inject NetworkStateSubject networkState;
    @Inject AnalyticsLogger logger;
    @Inject BrewdogStyle appStyle;
    @Inject UCMyOrdersGet useCaseMyOrders;
    @Inject UCGetDriverLocationForOrder useCaseDriverLocation;
    @Inject OrdersState orderModel;
    @Inject DriverLocationSubject presenterDriverLocation;
    @Inject ImageUrlBuilder sessionCache;
    @Inject UCBasketClear useCaseBasketClear;


    final Resources resources;

    final StartActivity activity;
    final Action0 onStartupComplete;

    private String postcode;
    /**
     * Per instance: after one token request, later advanceStartupSteps calls skip the FCM branch
     * even if AppFlags.fcmTokenFetched stays false.
     */
    private boolean fcmRequested = false;
    /**
     * Run at most once, by whichever session-restore callback completes, and then cleared.
     */
    private Action0 pendingAction = null;

    final static String TAG_SHOW_INTRODUCTION_SLIDES = "TAG_SHOW_INTRODUCTION_SLIDES";

    public StartupController(StartActivity activity, Action0 onStartupComplete) {
        // Fills the @Inject fields before any other method can read them.
        AppComponentHolder.getComponent().inject(this);
        logTag = getClass().getSimpleName();
        this.activity = activity;
        resources = activity.getResources();
        this.onStartupComplete = onStartupComplete;
    }


    /**
     * Starts the startup flow for the launching intent.
     *
     * @param intent The launching intent.
     */
    public void handleLaunchIntent(final Intent intent) {
        startupTimerId = PerfTimer.recordStart();
        // "FRESH" defaults to true, so an intent without the extra runs the full flow. A non-fresh
        // intent still runs it while AppFlags.businessProfileLoaded is false.
        if (intent.getBooleanExtra("FRESH", true) || !AppFlags.businessProfileLoaded) {
            checkConnectionAndStart();
        } else { // not a fresh start: just notify the listener
            // Set only on this non-fresh path; onStartupDone uses its nullness to label the timing
            // log.
            postcode = intent.getStringExtra("POSTCODE");
            onStartupComplete.call();
        }
    }

    /**
     * Starts the flow if no version check has begun in this process, then shows the removed-item
     * notice on each basket emission.
     */
    public void subscribeBasketChanges(rx.subscriptions.CompositeSubscription subscriptions) {
        if (!versionCheckStarted) {
            checkConnectionAndStart();
        }

        // Added to the caller's CompositeSubscription, so the caller decides when the basket
        // subscription ends.
        subscriptions.add(basketState.get().observe().subscribe(this::onBasketChanged));
    }

    private void onBasketChanged(BasketState basketState) {
        showBasketRemovedNotice();
    }

    public void showBasketRemovedNotice() {
        // The flag is reset right after the dialog is shown, so one removal produces one notice.
        if (this.basketState.get().isItemRemoved()) {
            activity.createErrorDialog(R.string.basket_dialog_item_removed_title, R.string.basket_dialog_item_removed_body, null);
            this.basketState.get().setItemRemoved(false);
        }
    }

    public void onStartupDone() {
        // A non-fresh intent without a POSTCODE extra leaves postcode null and is still logged as
        // "fresh".
        PerfTimer.logElapsedTime(startupTimerId, (postcode != null ? "non-fresh" : "fresh") + " startup done from " + this);
        PerfTimer.logElapsedTime(WhitelabelApp.processStartTimerId, "time since process creation (cold boot)");

        // Logging.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Defaults to true and is written false on that first call, so only the first
        // onStartupDone per install logs first_run.
        boolean firstRun = prefs.getBoolean("isFirstRun", true);
        String firstLaunch = firstRun ? "first_run" :  "user_returned";

        if (firstRun) {
            prefs.edit().putBoolean("isFirstRun", false).apply();
        }

        logger.logEvent("app_action", "app_opened", firstLaunch, null);
        logger.logScreen("Find nearest store");

        // When the business asks for it, the basket is cleared and, on success, the
        // ImageUrlBuilder cache is cleared too.
        if (config.get().clearBasketOnAppStartup) {
            useCaseBasketClear.run(null)
                    .subscribe(result -> onBasketCleared(result),
                            false,
                            () -> noOp());
        }
    }

    private static void noOp() {

    }

    private void onBasketCleared(Void result) {
        sessionCache.clearCache(); // Basket now empty so clear cache.
    }

    /**
     * Re-entered from network changes and from cancelling the offline dialog, so it can run many
     * times before going online.
     */
    void checkConnectionAndStart() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Published even when null, so observers of networkState also learn about the offline
        // state.
        networkState.setNetworkInfo(networkInfo);
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            // connected: stop watching for connectivity changes and dismiss the error dialog
            unsubscribeNetwork();
            if (connectionDialog != null) {
                connectionDialog.dismiss();
                connectionDialog = null;
            }
            loadVersionInfo();
        } else {
            // Created only once; repeated offline checks reuse the same subscription rather than
            // stacking new ones.
            if (networkSubscription == null) {
                networkSubscription = networkState.observe(AndroidSchedulers.mainThread())
                        .subscribe(newNetworkInfo -> onNetworkChanged(networkInfo, newNetworkInfo));
            }
            // no connection: show an error dialog offering the Wi-Fi settings; cancelling checks the connection again
            if (connectionDialog != null) {
                // The old dialog is dismissed before a new one is built, so at most one offline
                // dialog is showing.
                connectionDialog.dismiss();
            }
            connectionDialog = DialogUtils.newBaseDialog(activity)
                    .title(R.string.internet_connection_error_dialog_title)
                    .content(R.string.internet_connection_error_dialog_body)
                    .positiveText(R.string.internet_connection_error_dialog_settings)
                    .onPositive(this::openWifiSettings)
                    .cancelListener(di -> onNoInternetCancelled(connectivityManager, di))
                    .show();
        }
    }

    private void onNetworkChanged(NetworkInfo networkInfo, NetworkInfo newNetworkInfo) {
        // Compares references, so any emission carrying a different NetworkInfo object triggers a
        // recheck, and a recheck that is still offline just replaces the dialog.
        if (newNetworkInfo != networkInfo) {
            checkConnectionAndStart();
        }
    }

    /**
     * The network subscription stays active while the user is in settings, so coming back online
     * triggers checkConnectionAndStart.
     */
    private void openWifiSettings(MaterialDialog fragment, DialogAction which) {
        fragment.dismiss();
        final Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(intent);
    }

    /**
     * Cancelling checks again: if online now the flow restarts, otherwise the network watch is
     * dropped and the activity finishes.
     */
    private void onNoInternetCancelled(ConnectivityManager connectivityManager, DialogInterface dialog) {
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            checkConnectionAndStart();
        } else {
            unsubscribeNetwork();
            activity.finish();
        }
    }

    void loadVersionInfo() {
        // Set before the async work so that a subscribeBasketChanges call arriving meanwhile does
        // not start a second check.
        versionCheckStarted = true;
        // The Lazy is resolved on the io scheduler, so creating the use case stays off the main
        // thread; its result is handled on the main thread.
        Single.fromCallable(this::fetchVersionUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleVersionUrl);
    }

    private UCGetVersionUrl fetchVersionUrl() throws Exception {
        return this.usecaseVersionUrl.get();
    }

    void handleVersionUrl(UCGetVersionUrl useCase) {
        // Success goes on to loadBusinessProfile; the third callback offers the retry-or-exit
        // dialog.
        useCase.run(null)
                .subscribe(void_ -> onVersionCheckSuccess(void_), true,
                        () -> showNetworkErrorDialog(useCase));
    }

    private void onVersionCheckSuccess(Void result) {
        loadBusinessProfile();
    }

    private void showNetworkErrorDialog(UCGetVersionUrl useCase) {
        try {
            new MaterialDialog.Builder(activity)
                    .title(R.string.error_network_title)
                    .content(R.string.error_network_startup)
                    .positiveText(R.string.retry)
                    .negativeText(R.string.exit)
                    .onPositive((dialog, which) -> retryVersionCheck(useCase, dialog, which))
                    .onNegative((dialog, which) -> exitApp(dialog, which))
                    .show();
        } catch (Exception exception) {
        }
    }

    /**
     * Retrying reruns the same use case instance rather than fetching a new one.
     */
    private void retryVersionCheck(UCGetVersionUrl useCase, MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        handleVersionUrl(useCase);
    }

    private static void exitApp(MaterialDialog dialog, DialogAction which) {
        // Ends the whole process with status 0, not only this activity.
        System.exit(0);
    }

    void loadBusinessProfile() {
        final UCGetBusinessProfile useCase = usecaseBusinessProfile.get();
        // Style and profile requests run side by side; each true result calls continueStartup,
        // which checks both AppFlags itself, so their order does not matter.
        this.usecaseAppStyleUpdate.get().run(null)
                .subscribe((result -> onAppStyleLoaded(result)), true, null);
        useCase.run(null)
                .subscribe((result -> onProfileLoaded(result)), true,
                        null);
    }

    private void onAppStyleLoaded(Boolean done) {
        // A false result leaves startup waiting on the other request.
        if (done)
            continueStartup();
    }

    private void onProfileLoaded(Boolean done) {
        if (done) {
            continueStartup();
        }
    }

    void continueStartup() {
        // Proceeds only while navigation is not done and both AppFlags.businessProfileLoaded and
        // AppFlags.appStyleLoaded are set.
        if (!navigationDone && AppFlags.businessProfileLoaded && AppFlags.appStyleLoaded) {
            // Starts only the first pending step; onStartupComplete is then called without waiting
            // for the rest of the chain.
            advanceStartupSteps();

            onStartupComplete.call();

            // Shown when the business has slides and the stored preference is not false; this
            // controller is the carousel's dismiss listener.
            if (shouldShowIntroSlides()) {
                final CarouselDialog carousel = CarouselDialog.newInstance(this);
                carousel.show(activity.getSupportFragmentManager(), CarouselDialog.class.getSimpleName());
            }
        }
    }

    /**
     * Each call starts at most one step, the first unfinished one in the order session, FCM,
     * categories (skipped when useMenuGroups is set), gallery. Most completion callbacks call this
     * again, so the chain moves forward one step per callback; once everything is done a call does
     * nothing.
     */
    public void advanceStartupSteps() {

        final BusinessProfile currConfig = config.get();
        //check if we need a session
        if (!AppFlags.sessionRestored) {
            // run(true) is tried first; a false result leads onSessionRestored to a second attempt
            // with run(false).
            usecaseRestoreSession.get().run(true)
                    .subscribe(restored -> onSessionRestored(restored),
                            false,
                            () -> showStartScreen());
        } else if (!AppFlags.fcmTokenFetched && !fcmRequested) {
            registerFcmToken();
            // If FCM is unavailable no callback follows, so the chain moves on only when this
            // method is called again, and fcmRequested then sends it to the categories step.
            fcmRequested = true;
        } else if (!categoriesLoaded && !currConfig.useMenuGroups) {
            // The categories request is built with 0.
            this.usecaseItemCategories.get().run(UCItemGetCategories.createCategoryRequest(0))
                    .subscribe(loaded -> setCategoriesLoaded(loaded), false, null);
        } else if (!sessionChecked) {
            // With a gallery, sessionChecked comes from the gallery result; without one it is set
            // at once. Neither path calls advanceStartupSteps, so this is the last step.
            if (config.get().hasGallery) {
                usecaseGallery.get().run(null).subscribe(loaded -> setInitialDone(loaded),
                        false, null);
            } else {
                sessionChecked = true;
            }
        }
    }

    private void onSessionRestored(Boolean restored) {
        if (restored) {
            AppFlags.sessionRestored = true;
            advanceStartupSteps();
            // The pending action runs after the next step has been started.
            if (pendingAction != null) {
                pendingAction.call();
                pendingAction = null;
            }
        } else {
            //try again to clear
            timber.log.Timber.w("server does not want to give us session, force clearing");
            // Second attempt with run(false); onSessionForced marks the session restored whatever
            // result comes back.
            usecaseRestoreSession.get().run(false)
                    .subscribe(
                            cleared -> onSessionForced(cleared),
                            false,
                            () -> showStartScreenOnError());
        }
    }

    private void onSessionForced(Boolean cleared) {
        AppFlags.sessionRestored = true;
        advanceStartupSteps();
        if (pendingAction != null) {
            pendingAction.call();
            pendingAction = null;
        }
    }

    private void showStartScreenOnError() {
        // Only hides the progress indicator; the chain does not advance from here.
        activity.setProgressVisible(false);
    }

    private void showStartScreen() {
        activity.setProgressVisible(false);
    }

    private void setCategoriesLoaded(Boolean loaded) {
        // A false result leaves the flag unset and the chain where it is, so the categories are not
        // requested again at once.
        categoriesLoaded = loaded;
        if (categoriesLoaded) {
            advanceStartupSteps();
        }
    }

    private static void setInitialDone(Boolean loaded) {
        // A false result leaves sessionChecked false, so a later advanceStartupSteps requests the
        // gallery again.
        sessionChecked = loaded;
    }

    private void registerFcmToken() {
        // When FCM is not available no listener is added and AppFlags.fcmTokenFetched is left
        // unchanged.
        if (FcmHelper.isAvailable(activity)) {
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> onFcmTokenResult(task));
        }
    }

    private void onFcmTokenResult(Task<InstanceIdResult> task) {
        // fcmTokenFetched takes the value of task.isSuccessful(), the same value that gates the
        // failure branch below.
        AppFlags.fcmTokenFetched = task.isSuccessful();
        if (!task.isSuccessful()) {
            timber.log.Timber.d("FCM registration failed, going forward, will retry later.");
            Log.w(logTag, "getInstanceId failed", task.getException());
            // The failure still advances the chain; with fcmRequested true, that call moves on to
            // the categories step.
            advanceStartupSteps();
            return;
        }

        // Registration runs only when both the result and its token are non-null. Its callback
        // advances the chain whatever the outcome; without a token the chain advances at once.
        if (task.getResult() != null && task.getResult().getToken() != null) {
            String token = task.getResult().getToken();
            usecaseRegisterFcm.get().run(token)
                    .subscribe((registered) -> onRegisterFcmDone(registered), false, null);
        } else {
            advanceStartupSteps();
        }
    }

    private void onRegisterFcmDone(Boolean registered) {
        // The registration outcome is ignored; the chain advances either way.
        advanceStartupSteps();
    }

    /**
     * Nulled after unsubscribing so a later offline check creates a fresh subscription.
     */
    private void unsubscribeNetwork() {
        if (this.networkSubscription != null) {
            this.networkSubscription.unsubscribe();
            this.networkSubscription = null;
        }
    }

    public void loadBackgroundImage(final ImageView imageView) {
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the decode runs once, after layout has given the view its size.
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int width = imageView.getWidth();
                final int height = imageView.getHeight();
                Single.fromCallable(() -> {
                    // First decode with inJustDecodeBounds=true to check dimensions
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, this pass fills outWidth and outHeight without
                    // allocating pixels.
                    BitmapFactory.decodeResource(resources, R.drawable.business_background, options);

                    // Calculate inSampleSize
                    int width1 = options.outWidth;
                    int height1 = options.outHeight;
                    // The view's size is passed as the requested size and the resource's size as
                    // the actual size.
                    options.inSampleSize = calculateInSampleSize(width, height, width1, height1);

                    // Decode bitmap with inSampleSize set
                    options.inJustDecodeBounds = false;
                    // The second pass decodes pixels at the chosen sample size on the computation
                    // scheduler; the bitmap is set on the main thread.
                    return BitmapFactory.decodeResource(resources, R.drawable.business_background, options);
                })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(imageView::setImageBitmap);
            }
        });
    }


    // This function calculates how many times I should reduce the sizes of the image
    // in order to minimize the memory that the application uses.
    int calculateInSampleSize(int reqWidth, int reqHeight, int width, int height) {
        timber.log.Timber.d("reqWidth=%s, reqHeight=%s, width=%s, height=%s", reqWidth, reqHeight, width, height);
        int inSampleSize = 1;

        // A zero or negative view size, or an image no larger than the view, returns 1 (full
        // size).
        if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
                timber.log.Timber.d("inSampleSize=%s", inSampleSize);
            }
        }

        return inSampleSize;
    }

    public String getPostcode() {
        return postcode;
    }

    /**
     * Sets the pending action to run once the session has been restored.
     */
    public void setPendingAction(Action0 pendingAction) {
        // Replaces any earlier pending action; only the session-restore callbacks run it.
        this.pendingAction = pendingAction;
    }

    public void runWhenReady(Action0 action) { setPendingAction(action); }

    /**
     * Tells the controller whether to stop continuing the startup.
     *
     * @param navigationDone true if we want to stop further processing
     */
    public void setNavigationDone(boolean navigationDone) {
        this.navigationDone = navigationDone;
    }

    public void setShowIntroSlides(boolean showIntroSlides) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Read back by shouldShowIntroSlides, which treats a missing value as true.
        prefs.edit().putBoolean(TAG_SHOW_INTRODUCTION_SLIDES, showIntroSlides).apply();
    }

    private boolean shouldShowIntroSlides() {
        final boolean businessHasSlides = config.get().hasIntroductionSlides;
        final boolean userCanSeeSlides = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(TAG_SHOW_INTRODUCTION_SLIDES, true);
        return businessHasSlides && userCanSeeSlides;
    }

    /**
     * The dialog cannot be cancelled or dismissed by touching outside, so the user must answer yes
     * or no and the preference is always written.
     */
    @Override
    public void onDismiss() {
        //need to show the user a dialog asking if they wish to see the slides next time they open the app
        DialogUtils.newBaseDialog(activity)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title(R.string.start_introduction_dialog_show_again_title)
                .content(R.string.start_introduction_dialog_show_again_content)
                .positiveText(R.string.start_introduction_dialog_show_again_yes)
                .negativeText(R.string.start_introduction_dialog_show_again_no)
                .onPositive((fragment, which) -> onIntroShowAgainYes(fragment, which))
                .onNegative((fragment, which) -> onIntroShowAgainNo(fragment, which))
                .show();

    }

    private void onIntroShowAgainYes(MaterialDialog fragment, DialogAction which) {
        // Yes keeps the slides for the next start; No stores false so shouldShowIntroSlides
        // returns false from then on.
        setShowIntroSlides(true);
        fragment.dismiss();
    }

    private void onIntroShowAgainNo(MaterialDialog fragment, DialogAction which) {
        setShowIntroSlides(false);
        fragment.dismiss();
    }
}
