package com.garrevio.whitelabel.logic;

import androidx.annotation.Keep;

/**
 * Fields every server answer carries at its top level. Each call's Response extends this and adds
 * its own "result".
 *
 * sessionToken is the server's current session token, stored by UseCase.storeSessionToken when it
 * is present. minAndroidAppVersion is the oldest app build the server still accepts; a newer value
 * than this build makes UseCase.handleMinAppVersion show the update dialog.
 */
@Keep
public class BaseResponse {

    public String sessionToken;
    public int minAndroidAppVersion;
}
