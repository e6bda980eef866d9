/*
 * Coordinates device-trigger campaigns: it keeps the cached set of trigger event names, picks a
 * campaign for a tracked event, and shows or schedules its push. A campaign goes through
 * getCampaignToShow, which applies delivery rules and then optional attribute filters. It then
 * goes to showCampaign or showOfflineCampaign, which either display it at once or set an alarm.
 * That alarm's intent carries the campaign id, offline flag and payload that
 * showScheduledNotification2 takes. Every display path ends in showPushAndUpdateCounter2, which
 * hands the payload to the push handler and records the show count and time. Timings and DND
 * bounds are read from ConfigurationProvider on each call, not cached here.
 */
package com.moengage.addon.trigger;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.moe.pushlibrary.PayloadBuilder;
import com.moe.pushlibrary.utils.MoEHelperConstants;
import com.moengage.core.ConfigurationProvider;
import com.moengage.core.Logger;
import com.moengage.core.MoEUtils;
import com.moengage.core.events.MoEEventManager;
import com.moengage.core.segmentation.FilterEvaluator;
import com.moengage.push.PushHandler;
import com.moengage.push.PushManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DTController {
    private static DTController instance;
    private DTCampaignStorage campaignStore;
    private Context context;
    private DTConditionEvaluator conditionEvaluator;
    /**
     * Null until storage returns a set; each updateDTCache2 call replaces it wholesale.
     */
    private HashSet<String> deviceTriggerEvents;

    /**
     * Reloads the trigger-event set and the storage cache state. Failures are logged, which leaves
     * whatever set was assigned before the exception.
     */
    @WorkerThread
    void updateDTCache2() {
        try {
            deviceTriggerEvents = campaignStore.fetchDeviceTriggerEvents();
            if (deviceTriggerEvents != null) {
                Logger.v("DTController" + " updateDTCache() : device trigger event " + deviceTriggerEvents.toString());
            } else {
                Logger.v("DTController" + " updateDTCache() : no device trigger events");
            }
            campaignStore.refreshCacheState();
        } catch (Exception e) {
            Logger.f("DTController" + " updateDTCache() : ", e);
        }
    }

    /**
     * The lock makes creation happen once. Later calls ignore their context and get the instance
     * built with the first one.
     */
    public static synchronized DTController getInstance(Context context) {
        if (instance == null) {
            instance = new DTController(context);
        }

        return instance;
    }

    /**
     * Returns the first campaign, in the order storage lists them, that passes both the delivery
     * rules and its filters, or null if none does.
     */
    @Nullable
    TriggerMessage getCampaignToShow(String event, JSONObject eventAttr) {
        try {
            LinkedList<TriggerMessage> campaignList = campaignStore.fetchCampaignsForEvent(event);

            if (campaignList == null) {
                return null;
            }

            for (TriggerMessage message : campaignList) {
                try {
                    Logger.v("DTController" + " getCampaignToShown() : evaluating conditions for campaign id: " + message.campaignId);
                    message.dump();
                    // The last sync time is passed as serverSyncTime and added to the campaign's
                    // last update time. A value of 0 skips the staleness check entirely.
                    if (!conditionEvaluator.canShowTriggerMessage2(message, getDTLastSyncTime2(), System.currentTimeMillis())) {
                        continue;
                    }
                    if (message.json == null) {
                        continue;
                    }
                    // Without a "condition" key, the campaign fires on the trigger event alone, so
                    // it is returned once the delivery rules pass.
                    if (!message.json.has("condition")) {
                        return message;
                    }
                    JSONObject condition = message.json.getJSONObject("condition");
                    // getJSONArray throws if "filters" is absent; the inner catch then skips only
                    // this campaign.
                    JSONArray filters = condition.getJSONArray("filters");
                    // The operator is read from the campaign's top-level JSON, not from inside the
                    // condition, and defaults to "and".
                    String filterOperator = message.json.optString("filter_operator", "and");
                    if (filters == null) {
                        continue;
                    }
                    if (filters.length() == 0) {
                        Logger.v("DTController" + " getCampaignToShown() : campaign does not have filters only trigger event will try to show campaign with id: " + message.campaignId);
                        return message;
                    }
                    ArrayList<Boolean> individualFilterResults = new ArrayList<>(filters.length());

                    for (int i = 0; i < filters.length(); i++) {
                        JSONObject filterJson = filters.getJSONObject(i);
                        boolean result = new FilterEvaluator(filterJson, eventAttr).evaluate();
                        Logger.v("DTController" + " getCampaignToShown() : filter evaluation result for filter : " + filterJson.toString() + "is: " + result);
                        individualFilterResults.add(result);
                    }

                    // With results [true, false], "or" returns the campaign and "and" moves to the
                    // next one. Any other operator value matches neither case, so the campaign is
                    // skipped.
                    switch (filterOperator) {
                        case "or":
                            if (individualFilterResults.contains(true)) {
                                return message;
                            }
                            // try again
                            break;
                        case "and":
                            if (!individualFilterResults.contains(false)) {
                                return message;
                            }
                            // try again
                            break;
                    }

                } catch (Exception e) {
                    // Catching here lets one malformed campaign fail without stopping evaluation
                    // of the remaining ones.
                    Logger.f("DTController" + "getCampaignToShown() : inside for loop ", e);
                }

            }

        } catch (Exception e) {
            Logger.f("DTController" + "getCampaignToShown() : ", e);
        }
        return null;
    }

    /**
     * A zero showDelay displays the push and counts it now. Otherwise an alarm is set, and
     * counting happens only when showPushAndUpdateCounter2 later runs.
     */
    void showCampaign(TriggerMessage message) {
        if (conditionEvaluator.isPayloadEmpty(message)) return;

        if (message.deliveryRules.showDelay == 0) {
            //show it now
            showPushAndUpdateCounter2(message);
        } else {
            //schedule it with delay
            schedulePushNotification2(message, false);
        }
    }

    void showOfflineCampaign(TriggerMessage message) throws JSONException {
        if (message.deliveryRules.shouldSupportOffline && !conditionEvaluator.isPayloadEmpty(message)) {
            // The flag is written into the payload before scheduling, because the scheduled intent
            // carries the serialized payload.
            message.payload.put("shownOffline", true);

            if (message.deliveryRules.showDelay == 0) {
                //show it now
                showNotificationOffline(message);
            } else {
                //schedule it with delay
                schedulePushNotification2(message, true);
            }
        }
    }

    /**
     * updateDTCache2 runs during construction, so the first getInstance call reads storage on the
     * calling thread. It does not use conditionEvaluator, so assigning that afterwards is
     * harmless.
     */
    private DTController(@NonNull Context context) {
        this.context = context;
        campaignStore = DTCampaignStorage.getInstance(this.context);
        updateDTCache2();
        conditionEvaluator = new DTConditionEvaluator();
    }

    /**
     * The count and time are persisted so later canShowTriggerMessage2 calls see them. The saved
     * time is also the global last-show time that CheckAndShowDTCampaignTask compares against the
     * minimum delay.
     */
    private void updateCounter(TriggerMessage message) {
        message.status.showCount += 1;
        message.status.lastShowTime = System.currentTimeMillis();
        ConfigurationProvider.getInstance(context).saveLastDTShowTime(message.status.lastShowTime);
        campaignStore.updateCampaign(message);
    }

    public enum NETWORK_CALL_TYPE {
        SYNC_API,
        USER_IN_SEGMENT
    }

    void showNotificationOffline(TriggerMessage message) {
        try {
            // The hour and minute are taken in GMT, so the DND bounds are compared as GMT
            // hour*100+minute. With a start of 2230, an end of 600 and a current time of 23:10,
            // the start hour 22 exceeds the end hour 6 and 23 > 22, so DND is active.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMinute = calendar.get(Calendar.MINUTE);

            // Only the offline path checks DND here, and a campaign whose rules ignore DND
            // bypasses it.
            if (conditionEvaluator.isInDndWindow(getDTDNDStartTime2(), getDNDEndTime2(), currentHour, currentMinute) && !message.deliveryRules.shouldIgnoreDnd) {
                Logger.e("DTController" + " tryShowingNotificationOffline() : dnd is active cannot show notification");
                return;
            }

            // getString throws when the id is missing; the catch below then drops the display.
            String cuid = message.payload.getString("gcm_campaign_id");
            PayloadBuilder payload = new PayloadBuilder();
            payload.putAttrString("gcm_campaign_id", cuid);
            payload.setNonInteractive();

            // The offline event is tracked with the id before it is rewritten below.
            MoEEventManager.getInstance(context).trackEvent(MoEHelperConstants.NOTIFICATION_OFFLINE_MOE, payload);

            // Appending "DTSDK" and the current milliseconds gives each offline display a distinct
            // id, for example "abc" becomes "abcDTSDK" followed by the millis.
            cuid = cuid + "DTSDK" + System.currentTimeMillis();
            message.payload.put("gcm_campaign_id", cuid);
            showPushAndUpdateCounter2(message);
        } catch (Exception e) {
            Logger.e("DTController" + " tryShowingNotificationOffline() : ", e);
        }
    }

    void showScheduledNotification2(String messageId, boolean isOffline, String payloadString) {

        try {
            TriggerMessage message = campaignStore.fetchCampaign(messageId);
            if (message != null) {
                // The payload from the alarm intent replaces the stored one, so the shownOffline
                // flag set at scheduling time carries through. For offline campaigns, DND is
                // checked again at firing time.
                message.payload = new JSONObject(payloadString);
                if (isOffline) {
                    showNotificationOffline(message);
                } else {
                    showPushAndUpdateCounter2(message);
                }
            } else {
                Logger.e("DTController" + " showScheduledNotification() : did not find campaign with id: " + messageId);
            }
        } catch (Exception e) {
            Logger.e("DTController" + " showScheduledNotification() : ", e);
        }

    }

    void showPushAndUpdateCounter2(TriggerMessage message) {
        try {
            // Expiry is checked again because a scheduled campaign may fire after it has expired.
            if (message.deliveryRules.expiry < System.currentTimeMillis() || conditionEvaluator.isPayloadEmpty(message)) {
                Logger.f("DTController" + " showPushAndUpdateCounter() : cannot show trigger message for campaign id: " + message.campaignId);
                return;
            }

            Bundle pushPayload = MoEUtils.jsonToBundle(message.payload);
            if (pushPayload == null) {
                Logger.f("DTController" + " showPushAndUpdateCounter() : could not convert json to bundle, cannot show campaign for campaign id: " + message.campaignId);
                return;
            }

            PushHandler pushPayloadProcessor = PushManager.getInstance().getPushHandler();
            // With no registered handler nothing is displayed, yet the counter below is still
            // updated.
            if (pushPayloadProcessor != null) {
                pushPayloadProcessor.handlePushPayload(context, pushPayload);
            }

            updateCounter(message);
        } catch (Exception e) {
            Logger.f("DTController" + " showPushAndUpdateCounter() : ", e);
        }
    }

    void schedulePushNotification2(TriggerMessage message, boolean offline) {
        try {
            Logger.v("DTController" + " schedulePushNotification() : will schedule notification for campaign id: " + message.campaignId);
            Intent pushIntent = new Intent(context, DTIntentService.class);

            pushIntent.putExtra("isOffline", offline);
            pushIntent.putExtra("NOTIFICATION_EXTRA", message.campaignId);
            pushIntent.putExtra("NOTIFICATION_PAYLOAD", message.payload.toString());
            pushIntent.setAction("ACTION_SHOW_NOTIFICATION");

            // PendingIntent matching ignores extras, so a distinct request code keeps
            // FLAG_UPDATE_CURRENT from overwriting an earlier pending schedule for another
            // campaign. The code comes from the current millis truncated to int.
            int reqId = (int) System.currentTimeMillis();
            PendingIntent pendingIntent = PendingIntent.getService(context, reqId, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // The alarm uses wall-clock time and wakes the device at showDelay milliseconds
                // from now.
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + message.deliveryRules.showDelay, pendingIntent);
            }

            PayloadBuilder builder = new PayloadBuilder();
            builder.putAttrString("campaign_id", message.campaignId);
            builder.setNonInteractive();
            MoEEventManager.getInstance(context).trackEvent(MoEHelperConstants.DT_CAMPAIGN_SCHEDULED, builder);

        } catch (Exception e) {
            Logger.f("DTController" + " schedulePushNotification() : ", e);
        }
    }

    /**
     * containsEvent treats null as no match, so no event counts as a trigger until a set is
     * loaded.
     */
    @Nullable
    HashSet<String> getDeviceTriggerEvents() {
        return deviceTriggerEvents;
    }

    long getDTMinimumDelay2() {
        return ConfigurationProvider.getInstance(context).getDTMinimumDelay();
    }

    long getDTLastShowTime2() {
        return ConfigurationProvider.getInstance(context).getDTLastShowTime();
    }

    long getDTDNDStartTime2() {
        return ConfigurationProvider.getInstance(context).getDTDNDStartTime();
    }

    long getDNDEndTime2() {
        return ConfigurationProvider.getInstance(context).getDNDEndTime();
    }

    long getDTLastSyncTime2() {
        return ConfigurationProvider.getInstance(context).getDTLastSyncTime();
    }
}
