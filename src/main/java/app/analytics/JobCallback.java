package app.analytics;

import android.app.job.JobParameters;

/**
 * The job service told that a job is finished.
 */
public interface JobCallback {
    /**
     * Call once the job's work is done, with that job's parameters.
     */
    void finishJob(JobParameters params);
}
