/*
 * Routes process lifecycle events to WhitelabelApp: ON_START calls onForeground, ON_STOP calls
 * onBackground, and other events do nothing.
 */
package com.garrevio.whitelabel;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class WhitelabelApp_LifecycleAdapter implements GeneratedAdapter {
    final WhitelabelApp mReceiver;

    WhitelabelApp_LifecycleAdapter(WhitelabelApp mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public void callMethods(LifecycleOwner iLifecycleOwner, Lifecycle.Event event,
                                    boolean onAny, MethodCallsLogger iMethodCallsLogger) {
        boolean hasLogger = iMethodCallsLogger != null;
        // ON_ANY dispatches return at once, because the receiver has no method for that case.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, the call runs only when approveCall allows that method name;
            // without a logger it always runs.
            if (!hasLogger || iMethodCallsLogger.approveCall("onForeground", 1)) {
                mReceiver.onForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || iMethodCallsLogger.approveCall("onBackground", 1)) {
                mReceiver.onBackground();
            }
            return;
        }
    }
}
