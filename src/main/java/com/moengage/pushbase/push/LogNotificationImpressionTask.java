package com.moengage.pushbase.push;

import android.content.Context;
import android.os.Bundle;

import com.moengage.core.Logger;
import com.moengage.core.MoEUtils;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;
import com.moengage.pushbase.MoEPushHelper;
import com.moengage.pushbase.repository.PushDAO;

import java.util.Map;

/**
 * worker task to log impression for push campaigns
 */
public class LogNotificationImpressionTask extends SDKTask {
    private Map<String, String> payload;

    public LogNotificationImpressionTask(Context context, Map<String, String> payload) {
        super(context);
        this.payload = payload;
    }

    /**
     * Logs one impression per campaign id. Success is set only when every step below ran. A null
     * or unconvertible payload, a missing campaign id, an already stored id or any exception
     * returns taskResult unchanged.
     */
    @Override
    public TaskResult execute() {
        try {
            Logger.v("LogNotificationImpressionTask execute() : Started Execution");

            if (this.payload == null) {
                return taskResult;
            }

            Bundle payload = MoEUtils.convertMapToBundle(this.payload);
            if (payload == null) {
                return taskResult;
            }

            //message received time is added to the bundle.
            payload.putLong("MOE_MSG_RECEIVED_TIME", MoEUtils.currentTime());
            String campaignId = MoEngageNotificationUtils.getCampaignIdIfAny(payload);

            // A null or empty id ends the task, since no dedup row can be kept without it.
            if (MoEUtils.isEmptyString(campaignId)) {
                //task is not completed without a campaign id.
                return taskResult;
            }

            //check whether the impression was already logged for this campaign
            if (PushDAO.getInstance().doesCampaignExists(context, campaignId)) {
                Logger.e("LogNotificationImpressionTask execute() : Impression has already " +
                        "been logged by this campaign. Will not log impression again.");
                return taskResult;
            }

            // The listener runs before the id is saved. If it throws, the id is not stored and a
            // later run logs the impression again.
            MoEPushHelper.getInstance().getMessageListener()
                    .logCampaignImpression(context, payload);

            //store the unique campaign Id in db so the impression is logged only once
            PushDAO.getInstance().saveCampaignId(context, campaignId);

            //add notification to inbox
            MoEngageNotificationUtils.addNotificationToInboxIfRequired(context, payload);

            taskResult.setIsSuccess(true);
            Logger.v("LogNotificationImpressionTask execute() : Completed execution.");
        } catch (Exception e) {
            Logger.e("LogNotificationImpressionTask execute() : ", e);
        }
        return taskResult;
    }

    @Override
    public String getTaskTag() {
        return "LOG_NOTIFICATION_IMPRESSION";
    }

    @Override
    public boolean isSynchronous() {
        return false;
    }
}
