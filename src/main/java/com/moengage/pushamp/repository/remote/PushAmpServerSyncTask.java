/*
 * Runs one push-amp sync as a synchronous SDK task. It first asks the controller whether a sync is
 * due. If so, it builds a request from the repository's base request, its last sync time and the
 * app-open flag, and hands it to the controller to fetch and show campaigns. Exceptions are logged
 * rather than thrown. When job parameters were given, the job's completion listener is called once
 * the work ends.
 */
package com.moengage.pushamp.repository.remote;

import android.content.Context;

import androidx.annotation.Nullable;

import com.moengage.core.Logger;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;
import com.moengage.core.model.MoEJobParameters;
import com.moengage.pushamp.InjectionUtils;
import com.moengage.pushamp.PushAmpController;
import com.moengage.pushamp.repository.models.PushAmpSyncRequest;

public class PushAmpServerSyncTask extends SDKTask {

    private boolean isFromAppOpen;
    /**
     * Null when no scheduled job started the task; then no completion callback is sent.
     */
    @Nullable
    private MoEJobParameters jobParameters;

    public PushAmpServerSyncTask(Context context, boolean isFromAppOpen, @Nullable MoEJobParameters parameters) {
        super(context);
        this.isFromAppOpen = isFromAppOpen;
        this.jobParameters = parameters;
    }

    @Override
    public TaskResult execute() {
        try {
            Logger.v("PushAmp_PushAmpServerSyncTask execute() : Executing task");
            PushAmpController controller = InjectionUtils.getInstance().getController(context);
            // Skipping the sync returns the same taskResult object as a completed run, so callers
            // cannot tell the two apart from the result.
            if (!controller.shouldSync()) {
                return taskResult;
            }
            PushAmpSyncRequest syncRequest = new PushAmpSyncRequest(controller.repository.getBaseRequest(), controller.repository.getLastSyncTime(), this.isFromAppOpen);
            controller.fetchAndShowCampaigns(context, syncRequest);

            Logger.v("PushAmp_PushAmpServerSyncTask execute() : Task Complete");
        } catch (Exception e) {
            Logger.e("PushAmp_PushAmpServerSyncTask execute() : Exception: ", e);
        } finally {
            // Reached on every path, including the shouldSync early return and the catch.
            if (jobParameters != null) {
                jobParameters.jobCompleteListener.jobComplete(jobParameters);
            }
        }
        return taskResult;
    }

    @Override
    public String getTaskTag() {
        return "PUSH_AMP_SERVER_SYNC_TASK";
    }

    @Override
    public boolean isSynchronous() {
        return true;
    }
}
