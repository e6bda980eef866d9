/*
 * Runs the interval-gated device trigger sync as a JobScheduler job. It passes itself as the
 * OnJobComplete listener, so the network task doing the sync can reach jobFinished through
 * jobCompleted.
 */
package com.moengage.addon.trigger;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.moengage.core.Logger;
import com.moengage.core.OnJobComplete;

/**
 * {@link JobService} for Lollipop and above which syncs device trigger campaigns.
 */
@TargetApi(21)
public class DTSyncJob extends JobService implements OnJobComplete {


    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        try {
            Logger.v("DTSyncJob onStartJob() : ");
            DTHandlerImpl.getInstance().syncTriggersIfRequired(getApplicationContext(), this, jobParameters);
        } catch (Exception e) {
            Logger.f("DTSyncJob onStartJob() : ", e);
        }
        // Returning true keeps the job alive after this method returns, until jobFinished is
        // called.
        return true;
    }


    @Override
    public void jobCompleted(JobParameters jobParameters, boolean needsReschedule) {

        try {
            Logger.v("DTSyncJob: jobCompleted() : Job Completed will release lock");
            jobFinished(jobParameters, needsReschedule);
        } catch (Exception e) {
            Logger.f("DTSyncJob: jobCompleted() : Exception: ", e);
        }
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means the job is not rescheduled if the system stops it early.
        return false;
    }
}
