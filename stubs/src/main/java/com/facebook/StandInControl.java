/*
 * Stand-in for the Facebook Android SDK (com.facebook.android:facebook-android-sdk): not a
 * Facebook class. The real SDK signs in and shares through Facebook's service, which can't be
 * reached here. This switch decides what the stand-in answers: login and share are cancelled
 * unless a test's own call sets a login token or makes sharing succeed. App events are kept here
 * in memory, for tests to read.
 */
package com.facebook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StandInControl {

    private static volatile String loginToken;
    private static volatile Set<String> loginPermissions = Collections.emptySet();
    private static volatile boolean shareSucceeds;
    private static final List<String> loggedEvents = new ArrayList<>();

    private StandInControl() {
    }

    /** For tests only: the next logins succeed with this token and these granted permissions. */
    public static void setLogin(String token, Collection<String> grantedPermissions) {
        loginToken = token;
        loginPermissions = Collections.unmodifiableSet(new HashSet<>(grantedPermissions));
    }

    /** For tests only: true makes the next shares succeed. */
    public static void setShareSucceeds(boolean succeeds) {
        shareSucceeds = succeeds;
    }

    /** For tests only: back to cancelled login and share, and no logged events. */
    public static void reset() {
        loginToken = null;
        loginPermissions = Collections.emptySet();
        shareSucceeds = false;
        synchronized (loggedEvents) {
            loggedEvents.clear();
        }
    }

    /** The app events logged so far, oldest first, as "name value {params}". */
    public static List<String> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }

    public static String getLoginToken() {
        return loginToken;
    }

    public static Set<String> getLoginPermissions() {
        return loginPermissions;
    }

    public static boolean isShareSucceeds() {
        return shareSucceeds;
    }

    public static void recordEvent(String event) {
        synchronized (loggedEvents) {
            loggedEvents.add(event);
        }
    }
}
