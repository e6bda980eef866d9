/*
 * Turns the server's sync response into a PushAmpSyncResponse. An unsuccessful or missing
 * response, or any exception while parsing, gives a failed result. A successful response with no
 * body or no messagesInfo key gives a successful result with no campaign list. Otherwise, each
 * array entry's data object becomes a flat string map tagged with a push source marker and the
 * response's on_app_open flag. Entries without a usable data object are dropped rather than
 * failing the whole sync.
 */
package com.moengage.pushamp.repository.remote;

import androidx.annotation.Nullable;

import com.moengage.core.ApiResponseUtility;
import com.moengage.core.Logger;
import com.moengage.core.rest.Response;
import com.moengage.pushamp.repository.models.PushAmpSyncResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains methods to parse the sync response from the server.
 */
class SyncResponseParser {

    private static String messagesInfoKey = "messagesInfo";
    private static String onAppOpenKey = "on_app_open";
    private static String dataKey = "data";

    PushAmpSyncResponse parseSyncResponse(@Nullable Response response) {
        try {
            if (!ApiResponseUtility.isSuccessfulResponse(response)) {
                Logger.e("PushAmp_ResponseParser parseSyncResponse() : Sync Failed.");
                if (response != null) {
                    Logger.e("PushAmp_ResponseParser parseSyncResponse() : Error Message: "
                            + response.errorMessage);
                }
                return new PushAmpSyncResponse(false);
            } else if (response.responseBody == null) {
                Logger.v("PushAmp_ResponseParser parseSyncResponse() :  No response campaigns to show.");
                return new PushAmpSyncResponse(true);
            }
            JSONObject responseBody = new JSONObject(response.responseBody);
            // The app-open flag comes from the response body, not from the request, and defaults
            // to false when the key is absent.
            boolean isAppOpen = responseBody.optBoolean(onAppOpenKey, false);

            if (!responseBody.has(messagesInfoKey)) {
                return new PushAmpSyncResponse(true);
            }

            JSONArray campaignList = responseBody.getJSONArray(messagesInfoKey);
            List<Map<String, String>> campaignListMap = new ArrayList<>();
            // Example: three entries where the second lacks data give a list of two maps, and an
            // empty array gives an empty, non-null list. An entry that is not a JSON object
            // throws, which fails the whole sync.
            for (int i = 0; i < campaignList.length(); i++) {
                JSONObject payload = campaignList.getJSONObject(i);
                Map<String, String> campaignMap = jsonPayloadToMap2(payload, isAppOpen);
                if (campaignMap != null) {
                    campaignListMap.add(campaignMap);
                }
            }
            return new PushAmpSyncResponse(true, campaignListMap);
        } catch (Exception e) {
            Logger.f("PushAmp_ResponseParser parseSyncResponse() : Exception ", e);
        }
        // failure response construct.
        return new PushAmpSyncResponse(false);
    }

    /**
     * Utility to convert the json payload of each campaign to a map.
     *
     * @param payload   The payload json for one campaign.
     * @param isAppOpen Whether the sync was triggered on app open.
     * @return The map of the campaign json body.
     */
    @Nullable
    private Map<String, String> jsonPayloadToMap2(JSONObject payload, boolean isAppOpen) {
        try {
            // A missing data key returns null here, and data that is not an object throws and is
            // caught below, so either way the campaign is skipped.
            if (!payload.has(dataKey)) {
                return null;
            }
            JSONObject data = payload.getJSONObject(dataKey);

            Map<String, String> campaignMap = jsonToMap(data);
            if (campaignMap == null) {
                return null;
            }
            // The markers are added after copying, so they overwrite any data keys with the same
            // names.
            addPushSourceMarker(campaignMap);
            addAppOpenMarker(campaignMap, isAppOpen);
            return campaignMap;
        } catch (JSONException e) {
            Logger.f("PushAmp_ResponseParser jsonPayloadToMap() : Exception ", e);
        }
        return null;
    }

    private Map<String, String> jsonToMap(JSONObject inputObject) throws JSONException {
        Map<String, String> outputMap = new HashMap<>(inputObject.length());
        Iterator<String> objectKeys = inputObject.keys();
        while (objectKeys.hasNext()) {
            String key = objectKeys.next();
            // Each value is stored as a string, so the resulting map is flat.
            outputMap.put(key, inputObject.getString(key));

        }
        return outputMap;
    }

    private void addPushSourceMarker(Map<String, String> outputMap) {
        outputMap.put("moe_push_source", "remote_inbox");
    }

    private void addAppOpenMarker(Map<String, String> outputMap, boolean isAppOpen) {
        outputMap.put("from_appOpen", Boolean.toString(isAppOpen));
    }
}
