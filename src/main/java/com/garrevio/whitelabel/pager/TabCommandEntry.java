package com.garrevio.whitelabel.pager;

import android.os.Bundle;

/**
 * One remembered page of a tab's history: the fragment class and the arguments to recreate it
 * with.
 */
public final class TabCommandEntry {

    public final String className;
    public final Bundle args;

    public TabCommandEntry(String className, Bundle args) {
        this.className = className;
        this.args = args;
    }
}
