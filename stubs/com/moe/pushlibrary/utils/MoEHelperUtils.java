package com.moe.pushlibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.moengage.core.Logger;
import com.moengage.core.MoEUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the MoEngage SDK's helpers.
 */
public class MoEHelperUtils {

    /**
     * The data point of an event: its name (EVENT_ACTION), time (EVENT_G_TIME) and attributes. A
     * PayloadBuilder payload (EVENT_ATTRS, EVENT_ATTRS_CUST, N_I_E) is taken as it is; any other
     * object becomes EVENT_ATTRS.
     */
    public static JSONObject getDatapointJSON(String eventName, JSONObject attributes) {
        JSONObject dataPoint = new JSONObject();
        try {
            if (attributes != null && attributes.has("EVENT_ATTRS")) {
                dataPoint = new JSONObject(attributes.toString());
            } else {
                dataPoint.put("EVENT_ATTRS", attributes != null ? attributes : new JSONObject());
            }
            dataPoint.put("EVENT_ACTION", eventName).put("EVENT_G_TIME", String.valueOf(MoEUtils.currentTime()));
        } catch (JSONException e) {
            Logger.f("MoEHelperUtils getDatapointJSON() : ", e);
        }
        return dataPoint;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
