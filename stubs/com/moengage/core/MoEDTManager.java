package com.moengage.core;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Stands in for the MoEngage SDK's link to the device-trigger module, loaded by name like
 * PushAmpManager; without the module every call does nothing.
 */
public class MoEDTManager {
    private static MoEDTManager instance;
    private DTHandler handler;

    private MoEDTManager() {
        try {
            handler = (DTHandler) Class.forName("com.moengage.addon.trigger.DTHandlerImpl").newInstance();
        } catch (Exception e) {
            Logger.e("MoEDTManager : device trigger module not found.");
        }
    }

    public static synchronized MoEDTManager getInstance() {
        if (instance == null) {
            instance = new MoEDTManager();
        }
        return instance;
    }

    /**
     * Offers a tracked event (its data point JSON) to the device triggers.
     */
    public void showTriggerCampaignIfPossible(Context context, String eventName, JSONObject dataPoint) {
        if (handler != null) handler.showTriggerCampaignIfPossible(context, eventName, dataPoint);
    }

    void syncTriggersIfRequired(Context context) {
        if (handler != null) handler.syncTriggersIfRequired(context);
    }

    void scheduleBackgroundSync(Context context) {
        if (handler != null) handler.scheduleBackgroundSync(context);
    }

    public interface DTHandler {
        void syncTriggersIfRequired(@NonNull Context context);

        void showTriggerCampaignIfPossible(@NonNull Context context, @NonNull String moECampaignId,
                                           @NonNull JSONObject pushPayload);

        void forceSyncDeviceTriggers(@NonNull Context context);

        void scheduleBackgroundSync(Context context);
    }
}
