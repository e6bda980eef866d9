package com.moe.pushlibrary;

import com.moengage.core.Logger;
import com.moengage.core.MoEUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the MoEngage SDK's event attribute builder. build() gives the attributes in
 * EVENT_ATTRS, dates as epoch millis in EVENT_ATTRS_CUST.timestamp and N_I_E = 1 for a
 * non-interactive event.
 */
public class PayloadBuilder {
    private final JSONObject attributes = new JSONObject();
    private final JSONArray dates = new JSONArray();
    private boolean nonInteractive;

    private PayloadBuilder put(String name, Object value) {
        try {
            attributes.put(name, value);
        } catch (JSONException e) {
            Logger.f("PayloadBuilder put() : " + name, e);
        }
        return this;
    }

    public PayloadBuilder putAttrString(String name, String value) {
        return put(name, value);
    }

    public PayloadBuilder putAttrBoolean(String name, boolean value) {
        return put(name, value);
    }

    public PayloadBuilder putAttrInt(String name, int value) {
        return put(name, value);
    }

    public PayloadBuilder putAttrFloat(String name, float value) {
        return put(name, value);
    }

    public PayloadBuilder putAttrDouble(String name, double value) {
        return put(name, value);
    }

    public PayloadBuilder putAttrObject(String name, Object value) {
        return put(name, value);
    }

    public PayloadBuilder putAttrISO8601Date(String name, String date) {
        Date parsed = MoEUtils.parseISODate(date);
        if (parsed == null) {
            Logger.e("PayloadBuilder putAttrISO8601Date() : not an ISO-8601 date: " + date);
            return this;
        }
        try {
            dates.put(new JSONObject().put(name, parsed.getTime()));
        } catch (JSONException e) {
            Logger.f("PayloadBuilder putAttrISO8601Date() : ", e);
        }
        return this;
    }

    public void setNonInteractive() {
        nonInteractive = true;
    }

    public JSONObject build() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("EVENT_ATTRS", attributes);
            if (dates.length() > 0) payload.put("EVENT_ATTRS_CUST", new JSONObject().put("timestamp", dates));
            if (nonInteractive) payload.put("N_I_E", 1);
        } catch (JSONException e) {
            Logger.f("PayloadBuilder build() : ", e);
        }
        return payload;
    }
}
