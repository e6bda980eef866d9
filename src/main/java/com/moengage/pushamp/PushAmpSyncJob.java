/*
 * Starts a push-amp sync when the scheduled job fires and keeps the job open until jobComplete is
 * called with the wrapped parameters. jobComplete then calls jobFinished.
 */
package com.moengage.pushamp;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import androidx.annotation.Keep;

import com.moengage.core.Logger;
import com.moengage.core.listeners.OnJobCompleteListener;
import com.moengage.core.model.MoEJobParameters;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@Keep
public class PushAmpSyncJob extends JobService implements OnJobCompleteListener {

    private static final String TAG = PushAmpConstants.MODULE_TAG + "PushAmpSyncJob";

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            Logger.v(TAG + " onStartJob() : Sync job triggered will try to fetch messages from server.");
            InjectionUtils.getInstance().getController(getApplicationContext()).syncMessages(getApplicationContext(),
                    new MoEJobParameters(params, this));
            // Returning true tells the system that work continues in the background, so
            // jobFinished must come later through jobComplete; after an exception, false ends the
            // job at once.
            return true;
        } catch (Exception e) {
            Logger.e(TAG + " onStartJob() : ");
        }
        return false;
    }

    /**
     * Returning false asks the system not to reschedule a job it stops.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        //unused method
        return false;
    }

    @Override
    public void jobComplete(MoEJobParameters jobParameters) {
        try {
            Logger.v(TAG + " jobCompleted() : Job completed. Releasing lock.");
            // The isRescheduleRequired flag carried in the wrapper decides whether the system
            // retries the job.
            jobFinished(jobParameters.jobParameters, jobParameters.isRescheduleRequired);
        } catch (Exception e) {
            Logger.e(TAG + " jobCompleted() : Exception: ", e);
        }
    }
}
