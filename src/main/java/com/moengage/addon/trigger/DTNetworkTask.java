/*
 * A dispatcher task that makes one of two device trigger network calls, chosen by the call type
 * set at construction. USER_IN_SEGMENT posts the event details with the campaign id and lets
 * DTParser decide whether to show the campaign. SYNC_API sends the stored campaign ids with the
 * last sync time and lets DTParser save the response. When built with a job callback and
 * parameters, the task ends that job: without reschedule after a completed call, and with
 * reschedule after an exception.
 */
package com.moengage.addon.trigger;

import android.app.job.JobParameters;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.moe.pushlibrary.models.Event;
import com.moengage.core.APIManager;
import com.moengage.core.APIResponse;
import com.moengage.core.ConfigurationProvider;
import com.moengage.core.Logger;
import com.moengage.core.MoEUtils;
import com.moengage.core.OnJobComplete;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DTNetworkTask extends SDKTask {
    private DTController.NETWORK_CALL_TYPE type;
    private Event event;
    private TriggerMessage campaign;
    private OnJobComplete jobCallback;
    private JobParameters jobParameters;

    DTNetworkTask(Context context, DTController.NETWORK_CALL_TYPE callType) {
        super(context);
        this.type = callType;
    }

    /**
     * Used for USER_IN_SEGMENT, where execute reads both the event and the campaign, so neither
     * may be null.
     */
    DTNetworkTask(Context context, DTController.NETWORK_CALL_TYPE msg_type, Event event, TriggerMessage filteredCampaign) {
        this(context, msg_type);
        this.event = event;
        this.campaign = filteredCampaign;
    }

    /**
     * Used for SYNC_API from job-driven and direct syncs. When the listener or the parameters are
     * null, no job is ended.
     */
    DTNetworkTask(Context context, DTController.NETWORK_CALL_TYPE msg_type, @Nullable OnJobComplete jobListener, @Nullable JobParameters parameters) {
        this(context, msg_type);
        this.jobCallback = jobListener;
        jobParameters = parameters;
    }

    @Override
    public TaskResult execute() {

        try {
            Logger.v("DTNetworkTask executing");

            switch (type) {
                case USER_IN_SEGMENT:
                    JSONObject payload = new JSONObject(event.details);
                    payload.put("campaign_id", campaign.campaignId);

                    APIResponse response = APIManager.deviceTriggerSyncRequest(context, MoEUtils.getAPIRoute(context) + "/v1/sdk-trigger/user-in-segment", null, payload);

                    DTParser.parseUserInSegmentResponse(response, campaign, context);
                    break;

                case SYNC_API:

                    LinkedList<String> campaignIds = DTCampaignStorage.getInstance(context).getAllCampaignIds();
                    JSONArray ids = new JSONArray();
                    // A null id list still sends an empty array, so campaign_ids is present in
                    // every sync request.
                    if (null != campaignIds) {

                        for (String campaignId : campaignIds) {
                            ids.put(campaignId);
                        }

                    }

                    JSONObject obj = new JSONObject();
                    obj.put("campaign_ids", ids);
                    obj.put("last_sync_time", ConfigurationProvider.getInstance(context).getDTLastSyncTime());
                    APIResponse apiResponse = APIManager.deviceTriggerSyncRequest(context, MoEUtils.getAPIRoute(context) + "/v1/sdk-trigger/sync", null, obj);

                    DTParser.parseAndSaveSyncResponse(apiResponse, context);
                    break;
            }

            releaseJobLockIfRequired();
            Logger.v("DTNetworkTaskcompleted execution");

        } catch (Exception e) {
            Logger.f("DTNetworkTaskexecute() : ", e);
            // Asking for a reschedule lets JobScheduler retry the sync later. The API level check
            // keeps the JobParameters-based callback off devices below Lollipop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && null != jobCallback && null != jobParameters) {
                jobCallback.jobCompleted(jobParameters, true);
            }
        }
        // No TaskResult is returned; the outcome shows up only through the storage and display
        // calls DTParser makes.
        return null;
    }

    private void releaseJobLockIfRequired() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && null != jobCallback && null != jobParameters) {
            Logger.v("DTNetworkTask" + " releaseJobLockIfRequired() : " + "Trying to release job lock.");
            jobCallback.jobCompleted(jobParameters, false);

        }

    }

    @Override
    public String getTaskTag() {
        return "DT_NETWORK_CALL_TASK";
    }

    @Override
    public boolean isSynchronous() {
        return false;
    }
}
