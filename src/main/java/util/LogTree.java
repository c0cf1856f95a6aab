package util;

import timber.log.Timber;

/** The tree MyApplication plants: writes every log call to logcat, tagged with the calling class. */
public class LogTree extends Timber.DebugTree {
}
