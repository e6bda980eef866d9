/*
 * Turns device trigger API responses into stored state and display decisions. A sync response goes
 * through parseAndSaveCampaigns, which saves the last sync time, the delay and DND settings and
 * the parsed campaigns. DTController's cache is refreshed only when that call returns true. A
 * user-in-segment response either shows the campaign with the server payload, falls back to
 * showOfflineCampaign, or does nothing.
 */
package com.moengage.addon.trigger;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.moengage.core.APIResponse;
import com.moengage.core.ConfigurationProvider;
import com.moengage.core.Logger;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DTParser {

    static void parseAndSaveSyncResponse(APIResponse response, Context context) {
        Logger.v("DTParserparseAndSaveSyncAPIResponse() : will try to parse API response app");
        boolean isDataModified = parseAndSaveCampaigns(context, response);
        if (isDataModified) {
            DTController.getInstance(context).updateDTCache2();
        }
    }

    /**
     * A null response and any non-200 code both go to showOfflineCampaign. A 200 response with an
     * empty body shows nothing.
     */
    static void parseUserInSegmentResponse(APIResponse response, TriggerMessage filteredCampaign, Context context) {

        try {

            if (null == response) {
                DTController.getInstance(context).showOfflineCampaign(filteredCampaign);
                return;
            }

            if (response.responseCode == 200) {
                if (TextUtils.isEmpty(response.responseBody))
                    return;

                JSONObject responseObj = new JSONObject(response.responseBody);

                // Both user_in_segment and show_notification must be true. If either key is
                // missing, getBoolean throws, the exception is logged and nothing is shown. The
                // server payload then replaces the campaign's own payload before showCampaign.
                if (!responseObj.getBoolean("user_in_segment"))
                    return;
                if (!responseObj.getBoolean("show_notification"))
                    return;
                filteredCampaign.payload = responseObj.getJSONObject("payload");
                DTController.getInstance(context).showCampaign(filteredCampaign);
            } else {
                DTController.getInstance(context).showOfflineCampaign(filteredCampaign);
            }

        } catch (Exception e) {
            Logger.f("DTParserparseUserInSegmentAPIResponse() : ", e);
        }
    }


    /**
     * Returns true only when a 200 response with a non-empty body parses without an exception; a
     * body with no campaigns key still returns true. Values saved before a later exception are not
     * undone.
     */
    @WorkerThread
    static boolean parseAndSaveCampaigns(@NonNull Context context, APIResponse response) {
        if (null == response)
            return false;
        try {
            if (response.responseCode != 200)
                return false;
            if (TextUtils.isEmpty(response.responseBody))
                return false;
            JSONObject responseObject = new JSONObject(response.responseBody);

            // The last sync time stays unchanged only when user_not_found is present and true. In
            // that case the interval check in DTHandlerImpl keeps treating a sync as due, so the
            // next check syncs again.
            if (responseObject.has("user_not_found")) {
                if (!responseObject.getBoolean("user_not_found"))
                    ConfigurationProvider.getInstance(context).saveLastDTSyncTime(System.currentTimeMillis());
            } else
                ConfigurationProvider.getInstance(context).saveLastDTSyncTime(System.currentTimeMillis());

            // Each setting is saved only when its key is present, so an omitted key leaves the
            // stored value in place.
            if (responseObject.has("min_delay_across_campaigns"))
                ConfigurationProvider.getInstance(context).saveDTMinimumDelay(responseObject.getLong("min_delay_across_campaigns"));


            if (responseObject.has("dnd_start_time"))
                ConfigurationProvider.getInstance(context).saveDTDNDStartTime(responseObject.getLong("dnd_start_time"));
            if (responseObject.has("dnd_end_time"))
                ConfigurationProvider.getInstance(context).saveDNDEndTime(responseObject.getLong("dnd_end_time"));


            // Campaigns that fail to parse are dropped and the rest are saved together; an empty
            // array saves an empty list.
            if (responseObject.has("campaigns")) {
                JSONArray campaigns = responseObject.getJSONArray("campaigns");

                LinkedList<TriggerMessage> filteredCampaigns = new LinkedList<>();

                for (int i = 0; i < campaigns.length(); i++) {
                    JSONObject campaign = campaigns.getJSONObject(i);
                    TriggerMessage filteredCampaign = parseDTCampaign(campaign);
                    if (filteredCampaign != null) {
                        filteredCampaign.dump();
                        filteredCampaigns.add(filteredCampaign);
                    }
                }
                DTCampaignStorage.getInstance(context).saveCampaigns(filteredCampaigns);
            }


            return true;

        } catch (Exception e) {
            Logger.f("DTParserparseAndSaveCampaign() : ", e);
        }
        return false;
    }


    /**
     * Returns null when campaign_id or status is missing, because getString throws. Every other
     * key is optional and keeps the TriggerMessage constructor default when absent. The whole
     * object is kept in json, where dump looks for a condition entry.
     */
    @Nullable
    static TriggerMessage parseDTCampaign(JSONObject campaign) {
        try {

            TriggerMessage filteredCampaign = new TriggerMessage();
            filteredCampaign.campaignId = campaign.getString("campaign_id");
            filteredCampaign.status.status = campaign.getString("status");
            filteredCampaign.json = campaign;

            if (campaign.has("type"))
                filteredCampaign.campaignType = campaign.getString("type");

            if (campaign.has("payload"))
                filteredCampaign.payload = campaign.getJSONObject("payload");

            if (campaign.has("trigger_event_name"))
                filteredCampaign.triggerEventName = campaign.getString("trigger_event_name");

            if (campaign.has("max_times"))
                filteredCampaign.deliveryRules.maxTimes = campaign.getLong("max_times");

            if (campaign.has("show_delay"))
                filteredCampaign.deliveryRules.showDelay = campaign.getLong("show_delay");

            if (campaign.has("min_delay_between_notifications"))
                filteredCampaign.deliveryRules.minDelayBetweenNotifications = campaign.getLong("min_delay_between_notifications");

            if (campaign.has("should_support_offline"))
                filteredCampaign.deliveryRules.shouldSupportOffline = campaign.getBoolean("should_support_offline");

            if (campaign.has("max_sync_delay"))
                filteredCampaign.deliveryRules.maxSyncDelay = campaign.getLong("max_sync_delay");

            if (campaign.has("expiry"))
                filteredCampaign.deliveryRules.expiry = campaign.getLong("expiry");

            // Read as an int and widened into the long field.
            if (campaign.has("priority"))
                filteredCampaign.deliveryRules.priority = campaign.getInt("priority");

            if (campaign.has("should_ignore_dnd"))
                filteredCampaign.deliveryRules.shouldIgnoreDnd = campaign.getBoolean("should_ignore_dnd");

            if (campaign.has("last_updated"))
                filteredCampaign.status.lastUpdatedTime = campaign.getLong("last_updated");

            return filteredCampaign;
        } catch (Exception e) {
            Logger.f("DTParserparseDTCampaign() :", e);
        }
        return null;
    }
}
