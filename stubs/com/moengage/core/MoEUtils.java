package com.moengage.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.moengage.core.model.DataTypes;
import com.moengage.core.model.MoEAttribute;
import com.moengage.core.model.RemoteConfiguration;
import com.moengage.core.utils.RestUtils;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the MoEngage SDK's static helpers.
 */
public class MoEUtils {

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Every value goes in as its text form; null when the JSON cannot be read.
     */
    @Nullable
    public static Bundle jsonToBundle(JSONObject json) {
        try {
            Bundle bundle = new Bundle();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                bundle.putString(key, json.getString(key));
            }
            return bundle;
        } catch (JSONException e) {
            Logger.f("MoEUtils jsonToBundle() : ", e);
            return null;
        }
    }

    @Nullable
    public static Bundle convertMapToBundle(Map<String, String> map) {
        if (map == null) return null;
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /**
     * Scheme and host of the server, without a trailing slash.
     */
    public static String getAPIRoute(Context context) {
        return RestUtils.getBaseUriBuilder().build().toString();
    }

    public static String getAppId(Context context) {
        return ConfigurationCache.getInstance().getMoEAppId();
    }

    public static boolean isEmptyString(String string) {
        return TextUtils.isEmpty(string) || string.trim().isEmpty();
    }

    public static boolean isDate(String string) {
        return parseISODate(string) != null;
    }

    /**
     * Reads an ISO-8601 UTC date with or without milliseconds, e.g. 2020-05-01T10:15:30.000Z.
     */
    @Nullable
    public static Date parseISODate(String date) {
        if (date == null) return null;
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(date);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    public static boolean canEnableMiPush(RemoteConfiguration configuration) {
        return configuration != null && configuration.isMiPushEnabled();
    }

    /**
     * Turns {name: value} into an attribute tracked now; null when there is no key.
     */
    @Nullable
    public static MoEAttribute convertJsonToAttributeObject(JSONObject attribute) {
        Iterator<String> keys = attribute.keys();
        if (!keys.hasNext()) return null;
        String name = keys.next();
        Object value = attribute.opt(name);
        DataTypes type = DataTypes.STRING;
        if (value instanceof Boolean) type = DataTypes.BOOLEAN;
        else if (value instanceof Integer) type = DataTypes.INTEGER;
        else if (value instanceof Long) type = DataTypes.LONG;
        else if (value instanceof Float) type = DataTypes.FLOAT;
        else if (value instanceof Double) type = DataTypes.DOUBLE;
        return new MoEAttribute(name, String.valueOf(value), currentTime(), type);
    }

    @Nullable
    public static String getUserAttributeUniqueId(Context context) {
        return ConfigurationProvider.getInstance(context).prefs.getString("USER_ATTRIBUTE_UNIQUE_ID", null);
    }

    public static String getSha1ForString(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(value.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            Logger.f("MoEUtils getSha1ForString() : ", e);
            return value;
        }
    }
}
