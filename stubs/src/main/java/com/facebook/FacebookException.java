/*
 * Stand-in for com.facebook.FacebookException of the Facebook Android SDK (sign-in/share service
 * that can't be reached here).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
