/*
 * JobService for API 21 and above that hands each scheduled run to the dispatcher's
 * interaction-data sending. It passes itself as the callback, so jobCompleted can end the job.
 */
package com.moengage.core;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

@TargetApi(21)
public class DataSyncJob extends JobService implements OnJobComplete {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Logger.v("DataSyncJob: onStartJob");
        MoEDispatcher.getInstance(getApplicationContext()).sendInteractionData(this, jobParameters);
        // Returning true keeps the job running after this method returns, until jobFinished is
        // called from jobCompleted.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means a job stopped by the system is not rescheduled.
        return false;
    }

    @Override
    public void jobCompleted(JobParameters params, boolean needsReschedule) {
        try {
            Logger.v("DataSyncJob: jobCompleted() Job Completed will release lock");
            // needsReschedule comes from the caller and tells the scheduler whether to retry this
            // job.
            jobFinished(params, needsReschedule);
        } catch (Exception e) {
            Logger.f("DataSyncJob: jobCompleted() : Exception ", e);
        }
    }
}
