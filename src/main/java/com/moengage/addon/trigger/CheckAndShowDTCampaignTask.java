/*
 * Runs as a queued SDK task after an event is tracked and decides whether that event should lead
 * to a device-trigger campaign. It checks three things in turn: the global gap since the last
 * device-trigger display, whether the event name is in DTController's cached trigger-event set,
 * and which campaign DTController picks for the event and its attributes. A matching campaign is
 * not shown here. Instead, a USER_IN_SEGMENT DTNetworkTask carrying the event and the campaign is
 * placed at the front of the dispatcher queue. Every path returns null, and exceptions are logged
 * and swallowed.
 */
package com.moengage.addon.trigger;

import android.content.Context;

import com.moe.pushlibrary.models.Event;
import com.moengage.core.Logger;
import com.moengage.core.MoEDispatcher;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;

import org.json.JSONObject;

public class CheckAndShowDTCampaignTask extends SDKTask {

    private String eventName;
    private JSONObject campaignPayload;
    public CheckAndShowDTCampaignTask(Context context, String eventName, JSONObject properties) {
        super(context);
        this.eventName = eventName;
        this.campaignPayload = properties;
    }

    @Override
    public TaskResult execute() {
        Logger.v("CheckAndShowDTCampaignTask" + "execu" +
                "ting :");

        try {
            DTConditionEvaluator optimizedConditionEvaluator = new DTConditionEvaluator();
            DTController dtController = DTController.getInstance(context);

            // The delay must be strictly exceeded. With a last show at 1000, a minimum delay of
            // 500 and now at 1500, 1500 < 1500 is false, so nothing is shown and the task ends
            // early.
            if (!optimizedConditionEvaluator.isDelayElapsed(dtController.getDTLastShowTime2(), dtController.getDTMinimumDelay2(), System.currentTimeMillis())) {
                Logger.v("CheckAndShowDTCampaignTask" + "ex" +
                        "ecute() : device trigger was shown recently cannot show now.");
                return null;
            }

            if (optimizedConditionEvaluator.containsEvent(dtController.getDeviceTriggerEvents(), eventName)) {

                Logger.v("CheckAndShowDTCampaignTask" + "execute() : " + eventName + "" + " is a device trigger");
                TriggerMessage triggerMessage = DTController.getInstance(context).getCampaignToShow(eventName, campaignPayload);

                if (triggerMessage != null) {
                    Logger.v("CheckAndShowDTCampaignTask" + "execute() : Will try to show campaign, id: " + triggerMessage.campaignId);
                    triggerMessage.dump();
                    // Adding the task at the queue's beginning makes the segment check run before
                    // tasks already waiting. The event name is trimmed only for this Event; the
                    // lookups above use it as given.
                    MoEDispatcher.getInstance(context).addTaskToQueueBeginning(new DTNetworkTask(context, DTController.NETWORK_CALL_TYPE.USER_IN_SEGMENT,
                            new Event(eventName.trim(), campaignPayload),triggerMessage));
                } else {
                    Logger.e("CheckAndShowDTCampaignTask" + "execute() : Did not find any suitable device trigger campaign to show");
                }
            } else {
                Logger.v("CheckAndShowDTCampaignTask" + " execute() : Tracked event is not a device trigger, event: " + eventName);
            }

        } catch (Exception e) {
            Logger.f("CheckAndShowDTCampaignTask" + "execute() : ", e);
        }
        Logger.v("CheckAndShowDTCampaignTask" + "completed execution : ");
        return null;
    }

    @Override
    public String getTaskTag() {
        return "CHECK_AND_SHOW_DT";
    }

    @Override
    public boolean isSynchronous() {
        return false;
    }

}
