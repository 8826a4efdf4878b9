package logging.core;

import timber.log.Timber;

/**
 * Error logging for failures the app carries on after. Hands each call on to Timber.
 */
public final class Logger {

    private Logger() {}

    public static void error(Throwable error) {
        Timber.e(error);
    }

    /**
     * message is a format string for args, as in String.format.
     */
    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }
}
