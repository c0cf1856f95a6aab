package tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a screen's follow-up task on the main thread once the current callback has returned, so that an
 * operation can be started from inside another operation's result.
 */
public class TaskRunner {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(Runnable task) {
        handler.post(task);
    }
}
