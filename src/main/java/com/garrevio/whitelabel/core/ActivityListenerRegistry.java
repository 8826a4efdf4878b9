package com.garrevio.whitelabel.core;

import android.os.Handler;
import android.os.Looper;

import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.alerts.AlertMessages;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Knows which activity is in front (activities register in onResume and unregister in onPause)
 * so that code without an activity of its own, such as the use cases, can show alerts on it or
 * wait for it. Alerts posted while no activity is registered wait and are shown on the next one.
 * Everything runs on the main thread; calls from other threads are posted there.
 */
public class ActivityListenerRegistry<T extends WhitelabelActivity> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PublishSubject<T> registrations = PublishSubject.create();
    private final ArrayList<AlertMessages> pending = new ArrayList<>();
    private final HashSet<String> shownTags = new HashSet<>();

    private T activity;

    public void register(T activity) {
        this.activity = activity;
        registrations.onNext(activity);
        showPending();
    }

    /**
     * Only the activity that is registered now is removed. A late unregister from an activity that
     * was already replaced changes nothing.
     */
    public void unregister(T activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /**
     * The connection is back: network and server failure alerts that are still waiting for an
     * activity are out of date and dropped.
     */
    public void notifyConnected() {
        runOnMain(() -> {
            for (Iterator<AlertMessages> it = pending.iterator(); it.hasNext(); ) {
                if (it.next().isConnectivityAlert()) {
                    it.remove();
                }
            }
        });
    }

    /**
     * Shows the alert on the registered activity, or on the next one to register. An alert whose
     * tag is already showing or waiting is dropped.
     */
    public void show(AlertMessages alert) {
        runOnMain(() -> {
            String tag = alert.getTag();
            if (tag != null && (shownTags.contains(tag) || hasPendingTag(tag))) {
                return;
            }
            pending.add(alert);
            showPending();
        });
    }

    /**
     * Emits the registered activity, or the next one to register, then completes.
     */
    public Observable<T> observeActivity() {
        return Observable.defer(() -> activity != null ? Observable.just(activity) : registrations.take(1));
    }

    private void showPending() {
        while (activity != null && !activity.isFinishing() && !pending.isEmpty()) {
            AlertMessages alert = pending.remove(0);
            final String tag = alert.getTag();
            if (tag != null) {
                shownTags.add(tag);
            }
            alert.createDialog(activity, () -> {
                if (tag != null) {
                    shownTags.remove(tag);
                }
            });
        }
    }

    private boolean hasPendingTag(String tag) {
        for (AlertMessages alert : pending) {
            if (tag.equals(alert.getTag())) {
                return true;
            }
        }
        return false;
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
