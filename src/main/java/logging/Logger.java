/*
 * Tagged logging helpers. Each call sets a one-shot Timber tag that applies to that single
 * message, then logs at the level its name gives. The variants that take a value append it to the
 * message. The e variant whose value is a Throwable logs it as the exception instead.
 */
package logging;

import timber.log.Timber;

/** Tag-style log calls, (tag, message), through the same Timber trees as AppLog. */
public final class Logger {
    private Logger() {
    }

    public static void verbose(String tag, String message) {
        Timber.tag(tag).v(message);
    }

    public static void d(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    public static void debug(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    public static void log(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    /**
     * "%s%s" inserts both parts literally, so a % in either is never read as a specifier. The
     * value is joined with no separator: ("count=", 3) logs "count=3".
     */
    public static void log(String tag, String message, Object value) {
        Timber.tag(tag).d("%s%s", message, value);
    }

    public static void info(String tag, String message) {
        Timber.tag(tag).i(message);
    }

    public static void warn(String tag, String message) {
        Timber.tag(tag).w(message);
    }

    public static void e(String tag, String message) {
        Timber.tag(tag).e(message);
    }

    public static void e(String tag, String message, Object value) {
        // A Throwable goes in as the exception, so its stack trace is logged rather than just its
        // toString.
        if (value instanceof Throwable) {
            Timber.tag(tag).e((Throwable) value, message);
        } else {
            Timber.tag(tag).e("%s%s", message, value);
        }
    }

    public static void error(String tag, String message) {
        Timber.tag(tag).e(message);
    }
}
