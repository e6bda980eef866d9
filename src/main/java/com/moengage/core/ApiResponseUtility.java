/*
 * Static helpers that check whether a network response succeeded, and that turn a JSON array into
 * a list or set of its non-empty strings. Both converters return null for a null array or on any
 * exception.
 */
package com.moengage.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.moengage.core.rest.Response;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class ApiResponseUtility {
    private static final String TAG = "ApiResponseUtility";

    /**
     * True only for a non-null response with status 200 and a non-null body, so a 200 with a null
     * body still counts as invalid.
     */
    public static boolean isValidResponse(APIResponse response) {
        if (response == null)
            return false;
        if (response.responseCode != 200)
            return false;
        if (response.responseBody == null)
            return false;
        return true;
    }

    @Nullable
    public static List<String> jsonArrayToStringList(JSONArray events) {
        if (events == null) return null;
        try {
            List<String> eventList = new ArrayList<>();
            for (int i = 0; i < events.length(); i++) {
                final String name = events.getString(i);
                // Empty entries are skipped, so ["a","","b"] yields [a, b].
                if (!TextUtils.isEmpty(name)) {
                    eventList.add(name);
                }
            }
            return eventList;
        } catch (Exception e) {
            Logger.f(TAG + " jsonArrayToStringList() : Exception ", e);
        }
        // Reached only after an exception, so the caller gets null rather than a partial list.
        return null;
    }


    public static boolean isSuccessfulResponse(Response response) {
        if (response == null) {
            return false;
        }
        // Unlike isValidResponse, this checks only the status code and ignores the body.
        return response.responseCode == 200;
    }


    @Nullable
    public static Set<String> jsonArrayToStringSet(JSONArray events) {
        if (events == null) return null;
        try {
            // A set collapses duplicates, so ["a","a",""] yields a set with the single element a.
            Set<String> set = new HashSet<>(events.length());
            for (int i = 0; i < events.length(); i++) {
                if (!TextUtils.isEmpty(events.getString(i))) {
                    set.add(events.getString(i));
                }
            }
            return set;
        } catch (Exception e) {
            Logger.e(TAG + " jsonArrayToStringSet() : Exception: ", e);
        }
        return null;
    }
}
