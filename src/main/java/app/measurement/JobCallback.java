/*
 * Callback contract with three hooks: delivering an Intent, reporting a finished job along with a
 * reschedule flag, and a stop request by id that returns a boolean.
 */
package app.measurement;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallback {
    void onIntent(Intent intent);

    void onJobFinished(JobParameters jobParameters, boolean needsReschedule);

    boolean onStopJob(int id);
}
