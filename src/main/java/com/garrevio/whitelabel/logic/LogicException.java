package com.garrevio.whitelabel.logic;

/**
 * A failure of the app's own rules, as opposed to a network or server failure. ErrorHandler shows
 * titleRes and messageRes (string resources) as an alert when both are set, without a support
 * option.
 */
public class LogicException extends RuntimeException {

    public final Integer titleRes;
    public final Integer messageRes;

    public LogicException(Integer titleRes, Integer messageRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }
}
