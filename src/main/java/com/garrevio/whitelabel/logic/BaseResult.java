package com.garrevio.whitelabel.logic;

import androidx.annotation.Keep;

/**
 * The "result" object of a server answer: whether the call succeeded and, when it did not, the
 * server's message code (for example "INVALIDEMAIL"). Each call's result extends this with its
 * own fields.
 */
@Keep
public class BaseResult {

    public boolean status;
    public String message;
}
