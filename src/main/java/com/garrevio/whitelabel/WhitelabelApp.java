/*
 * Application class that, at process start, sets up crash reporting, logging, Joda time,
 * dependency injection and the Facebook SDK, in an order that later steps rely on. Injection fills
 * the network subject and driver location fields. The connectivity receiver, the network
 * subscription and the process lifecycle callbacks then use these fields. Each time the network
 * comes back connected, TrueTime syncs again against an NTP server. When the whole process moves
 * to the foreground or background, driver location polling starts or stops.
 */
package com.garrevio.whitelabel;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.crashlytics.android.Crashlytics;
import com.instacart.library.truetime.TrueTimeRx;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationSubject;
import com.garrevio.whitelabel.helpers.PerfTimer;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;

import java.util.Date;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import timber.log.Timber;

public final class WhitelabelApp
        extends android.app.Application
        implements LifecycleObserver {
    public static int processStartTimerId;


    private Subscription networkSubscription;


    NetworkStateSubject networkStateSubject;

    DriverLocationSubject driverLocationController;

    UCGetDriverLocationForOrder driverLocationUseCase;

    /**
     * Read once in onCreate, so a later change to the device's clock setting is seen only after
     * the process restarts.
     */
    private static boolean is24HourClock;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        com.garrevio.whitelabel.context.BaseContextInstaller.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        processStartTimerId = PerfTimer.recordStart();

        Timber.plant(new LoggingTree());

        io.fabric.sdk.android.Fabric.with(this, new Crashlytics());

        net.danlew.android.joda.JodaTimeAndroid.init(this);

        com.garrevio.whitelabel.di.AppComponentHolder.init(this);
        // Injection must follow AppComponentHolder.init and come before the lifecycle observer and
        // network subscription below, which use the injected fields.
        AppComponentHolder.getComponent().inject(this);

        com.facebook.FacebookSdk.sdkInitialize(this);
        com.facebook.appevents.AppEventsLogger.activateApp(this);


        is24HourClock = DateFormat.is24HourFormat(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


        // The receiver's constructor injects itself from the component initialised above.
        registerReceiver(new com.garrevio.whitelabel.ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        syncTrueTime();

        // The null check keeps a second subscription from being made.
        if (networkSubscription == null) {
            WhitelabelApp app = this;
            networkSubscription = networkStateSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Action1<NetworkInfo>) info -> {
                        app.onNetworkChanged(info);
                    });
        }
    }

    private void onNetworkChanged(NetworkInfo info) {
        // A null info means no network, and only a connected network triggers a resync.
        if (info != null && info.isConnected()) {
            syncTrueTime();
        }
    }

    /**
     * Initializes TrueTime against the "time.google.com" NTP pool.
     */
    public void syncTrueTime() {
        // Runs the NTP fetch on an RxJava 2 io thread. Success logs the time and failure prints
        // the stack trace, so errors are not rethrown to the caller.
        TrueTimeRx.build()
                .initializeRx("time.google.com")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(WhitelabelApp::logTrueTimeInit, WhitelabelApp::logTrueTimeError);
    }

    private static void logTrueTimeInit(Date date) throws Exception {
        android.util.Log.v(WhitelabelApp.class.getSimpleName(),
                "TrueTime was initialized and we have a time: " + date);
    }

    private static void logTrueTimeError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        driverLocationController.scheduleRefresh(driverLocationUseCase);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        driverLocationController.stopPolling();
    }

    private static class LoggingTree extends Timber.Tree {

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Verbose and debug messages are dropped. Errors are tagged [ERROR] and every other
            // priority, info included, is tagged [WARNING].
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return;
            }

            Crashlytics.log((priority == Log.ERROR ? "[ERROR]:" : "[WARNING]:" ) +  message);
            if (t != null) {
                Crashlytics.logException(t);
            }
        }

    }

    public static boolean is24HourFormat() {
        return is24HourClock;
    }
}
