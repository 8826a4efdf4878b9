package com.garrevio.whitelabel.repository;

import android.app.Activity;

import com.garrevio.whitelabel.data.AppRepository;

import java.lang.ref.WeakReference;

/**
 * In-memory AppRepository. The attached activity is held weakly, so a destroyed activity that was
 * never detached is not kept alive.
 */
public final class AppRepositoryImpl implements AppRepository {

    private WeakReference<Activity> attached;
    private volatile boolean keepAppOpen;

    @Override
    public synchronized void attach(Activity activity) {
        attached = activity != null ? new WeakReference<>(activity) : null;
    }

    @Override
    public synchronized void detach() {
        attached = null;
    }

    @Override
    public synchronized Activity getAttachedActivity() {
        return attached != null ? attached.get() : null;
    }

    @Override
    public boolean shouldKeepAppOpen() {
        return keepAppOpen;
    }

    @Override
    public void setKeepAppOpen(boolean keepAppOpen) {
        this.keepAppOpen = keepAppOpen;
    }
}
