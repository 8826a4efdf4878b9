package logging.report;

import timber.log.Timber;

/**
 * Reports an unexpected state as an exception without throwing it. Hands it on to Timber.
 */
public final class Logger {

    private Logger() {}

    public static void log(Throwable problem) {
        Timber.e(problem);
    }
}
