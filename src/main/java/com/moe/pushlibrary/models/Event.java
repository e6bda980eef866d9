/*
 * Holds one tracked event: id, timestamp, serialized details, optional name and attributes, and an
 * interactive flag. The shorter constructors pass -1 sentinels to the main one, which replaces
 * them with defaults.
 */
package com.moe.pushlibrary.models;

import androidx.annotation.Nullable;

import com.moe.pushlibrary.utils.MoEHelperUtils;
import com.moengage.core.MoECoreEvaluator;
import com.moengage.core.MoEUtils;

import org.json.JSONObject;

public class Event {
    public long _id;
    public long time;
    public String details;
    public boolean isInteractiveEvent = true;
    @Nullable
    public String eventName;
    @Nullable
    public JSONObject attributes;

    public Event(int id, long time, String details, String eventName, JSONObject attributes) {
        // With -1 the id is not set, so _id stays 0.
        if (id != -1) {
            this._id = id;
        }

        // A time of -1 means the event is stamped with the current time.
        if (time != -1) {
            this.time = time;
        } else {
            this.time = MoEUtils.currentTime();
        }

        this.details = details;
        this.eventName = eventName;
        this.attributes = attributes;
        // Replaces the field default of true with the evaluator's verdict on details.
        this.isInteractiveEvent = new MoECoreEvaluator().isInteractiveEvent(details);
    }

    public Event(int id, String details) {
        this(id, -1, details, null, null);
    }

    public Event(String eventName, JSONObject payload) {
        // details is the JSON built from name and payload, so both raw and serialized forms are
        // kept.
        this(-1, -1, MoEHelperUtils.getDatapointJSON(eventName, payload).toString(), eventName, payload);
    }
}
