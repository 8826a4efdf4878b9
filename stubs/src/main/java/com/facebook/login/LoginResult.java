/*
 * Stand-in for com.facebook.login.LoginResult of the Facebook Android SDK (sign-in service that
 * can't be reached here). Only the member the app calls.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
