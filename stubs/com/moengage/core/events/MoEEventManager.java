package com.moengage.core.events;

import android.content.Context;

import com.moe.pushlibrary.PayloadBuilder;
import com.moe.pushlibrary.models.Event;
import com.moengage.core.ConfigurationCache;
import com.moengage.core.ConfigurationProvider;
import com.moengage.core.Logger;
import com.moengage.core.MoEDAO;
import com.moengage.core.MoEDTManager;
import com.moengage.core.MoEDispatcher;

import org.json.JSONObject;

/**
 * Stands in for the MoEngage SDK's event tracker: stores each event as a data point for the next
 * upload and offers it to the device triggers, off the main thread.
 */
public class MoEEventManager {
    private static MoEEventManager instance;
    private final Context context;

    private MoEEventManager(Context context) {
        this.context = context;
    }

    public static synchronized MoEEventManager getInstance(Context context) {
        if (instance == null) {
            instance = new MoEEventManager(context.getApplicationContext());
        }
        return instance;
    }

    public void trackEvent(String eventName, PayloadBuilder payload) {
        trackEvent(eventName, payload.build());
    }

    /**
     * Dropped while data tracking is opted out or the account is disabled.
     */
    public void trackEvent(String eventName, JSONObject attributes) {
        if (ConfigurationProvider.getInstance(context).isDataTrackingOptedOut()
                || !ConfigurationCache.getInstance().getRemoteConfiguration().isAppEnabled()) {
            Logger.e("MoEEventManager trackEvent() : tracking not allowed, dropping " + eventName);
            return;
        }
        Event event = new Event(eventName, attributes);
        MoEDispatcher.getInstance(context).post(() -> {
            writeDataPointToStorage(event);
            try {
                MoEDTManager.getInstance().showTriggerCampaignIfPossible(context, eventName, new JSONObject(event.details));
            } catch (Exception e) {
                Logger.f("MoEEventManager trackEvent() : ", e);
            }
        });
    }

    public void writeDataPointToStorage(Event event) {
        MoEDAO.getInstance(context).addEvent(event);
    }
}
