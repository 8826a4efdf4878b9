package com.garrevio.whitelabel.activities.f1startactivity;

import android.content.Intent;
import android.os.Bundle;

import com.garrevio.whitelabel.activities.AppFlags;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.activities.f1startactivity.fragments.hostfragment.F1HostFragment;
import com.garrevio.whitelabel.di.AppComponentHolder;

/**
 * Start screen of the F1 flow. It only hosts F1HostFragment over the content area; the order type
 * and store pages, and the startup chain, live in that fragment and its view models.
 */
public class F1StartActivity extends WhitelabelActivity {
    private static final String HOST_TAG = "f1Host";

    private boolean startupComplete;
    private Runnable onBackPressedHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentHolder.getComponent().inject(this);

        // "FRESH" defaults to true, so a launcher intent runs the whole startup chain. A return
        // from the main screen (FRESH false) skips it once the business profile is loaded.
        Intent intent = getIntent();
        startupComplete = intent.getBooleanExtra("FRESH", true) || !AppFlags.businessProfileLoaded;

        // On a re-creation the fragment manager restores the host itself.
        if (getSupportFragmentManager().findFragmentByTag(HOST_TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new F1HostFragment(), HOST_TAG)
                    .commit();
        }
    }

    /**
     * True when this launch has been handed over to the host fragment's view model, which then
     * runs the version, app style and business profile startup steps and shows the welcome slides.
     * False when the app was already started and the pager is to be shown at once.
     */
    public boolean isStartupComplete() {
        return startupComplete;
    }

    /**
     * Replaces the default back behaviour. A null handler restores it.
     */
    public void setOnBackPressed(Runnable handler) {
        this.onBackPressedHandler = handler;
    }

    @Override
    public void onBackPressed() {
        if (onBackPressedHandler != null) {
            onBackPressedHandler.run();
        } else {
            super.onBackPressed();
        }
    }
}
