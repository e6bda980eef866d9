package com.moengage.core.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the MoEngage SDK's fluent JSON builder.
 */
public class JsonBuilder {
    private final JSONObject json = new JSONObject();

    public JsonBuilder putString(String key, String value) throws JSONException {
        json.put(key, value);
        return this;
    }

    public JsonBuilder putBoolean(String key, boolean value) throws JSONException {
        json.put(key, value);
        return this;
    }

    public JSONObject build() {
        return json;
    }
}
