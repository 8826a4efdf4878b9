package com.garrevio.whitelabel.logic;

import java.io.IOException;

/**
 * Emitted by UseCase.execute, instead of calling the server, when the device has no active
 * network. ErrorHandler shows the no-network alert for it.
 */
public final class NoNetworkException extends IOException {

    public NoNetworkException() {
        super("no active network");
    }
}
