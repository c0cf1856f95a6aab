/*
 * Static logging facade that forwards every call to Timber. Each level has several aliases: v,
 * verbose and trace all log at verbose, and d, debug and debugWithArgs all log at debug. This lets
 * callers with different naming habits reach the same trees. The nested Log class gives
 * instance-style debug, info and warn.
 */
package logging;

import timber.log.Timber;

/**
 * The app's log facade over Timber: printf-style messages, logged once a tree is planted
 * (MyApplication plants util.LogTree).
 */
public final class AppLog {
    /** Instance form of the same calls, for callers that hold a logger object. */
    public static final Log logger = new Log();

    private AppLog() {
    }

    /**
     * Trees accumulate, and every planted tree receives each message logged after it.
     */
    public static void plant(Timber.Tree tree) {
        Timber.plant(tree);
    }

    /**
     * When arguments are given they fill the message's format specifiers, String.format style.
     * With none, the message is logged as it stands.
     */
    public static void v(String message, Object... args) {
        Timber.v(message, args);
    }

    public static void verbose(String message, Object... args) {
        Timber.v(message, args);
    }

    public static void trace(String message, Object... args) {
        Timber.v(message, args);
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void debugWithArgs(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void i(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    /**
     * Timber adds the throwable's stack trace to the logged message.
     */
    public static void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static final class Log {
        public void debug(String message, Object... args) {
            Timber.d(message, args);
        }

        public void info(String message, Object... args) {
            Timber.i(message, args);
        }

        /**
         * Warning level is offered only here; the static methods have no warn.
         */
        public void warn(String message, Object... args) {
            Timber.w(message, args);
        }
    }
}
