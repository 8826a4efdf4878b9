package com.garrevio.whitelabel.models;

import android.content.SharedPreferences;

/**
 * Keeps the server session token. The token lives in the app's preferences, so it survives a
 * restart and every SessionStore built over the same preferences sees the same value. Every use
 * case sends it with its request and stores the one the server answers with.
 */
public class SessionStore {

    private static final String KEY_SESSION_TOKEN = "sessionToken";

    private final SharedPreferences preferences;

    public SessionStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The last token the server gave, or null before the first answer.
     */
    public String getSessionToken() {
        return preferences.getString(KEY_SESSION_TOKEN, null);
    }

    public void setSessionToken(String sessionToken) {
        preferences.edit().putString(KEY_SESSION_TOKEN, sessionToken).apply();
    }
}
