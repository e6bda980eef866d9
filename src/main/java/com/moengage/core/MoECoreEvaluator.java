package com.moengage.core;

import com.moengage.core.model.TrafficSource;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Evaluator class for checking conditions suitable for core module. All methods in the class are
 * pure, and they never change the state.
 *
 */

public class MoECoreEvaluator {

    public MoECoreEvaluator() {
    }

    /**
     * Validate pattern received by the SDK.
     *
     * @param pattern Pattern to be matched.
     * @param data    Data on which patterns are to be matched.
     * @return true if {@param data} does not match the {@param pattern}, otherwise false
     */
    public boolean isValidUniqueId(List<String> pattern, String data) {
        // No patterns means every id is accepted.
        if (pattern == null) {
            return true;
        }

        try {
            for (String patternString : pattern) {
                // Pattern.matches needs the whole string to match, not a substring. An invalid
                // regex or null data throws; the loop stops, the error is logged and the id is
                // accepted.
                if (Pattern.matches(patternString, data)) {
                    return false; //do not save data
                }
            }
        } catch (Exception e) {
            Logger.e("MoECoreEvaluator isValidUniqueId() : Exception: ", e);
        }
        return true;
    }

    /**
     * Should track screen name or not.
     *
     * @param screenName Current Screen name.
     * @return {@code true} if SDK should track the screen for screen navigation traits.
     */
    public boolean shouldTrackScreenName(String screenName, List<String> exceptionsList) {
        // Null or empty exception list tracks every screen.
        if (exceptionsList == null || exceptionsList.isEmpty()) {
            return true;
        }
        return !exceptionsList.contains(screenName);
    }

    public boolean hasSourceChanged(TrafficSource oldSource, TrafficSource newSource) {
        // Only empty to non-empty, or two different non-empty sources, count as a change; a source
        // going empty does not.
        if (TrafficSource.isEmpty(oldSource) && TrafficSource.isEmpty(newSource)) {
            return false;
        } else if (TrafficSource.isEmpty(oldSource) && !TrafficSource.isEmpty(newSource)) {
            return true;
        } else if (!TrafficSource.isEmpty(oldSource) && TrafficSource.isEmpty(newSource)) {
            return false;
        }
        return !oldSource.equals(newSource);
    }

    public boolean isInteractiveEvent(String eventData) {
        try {
            JSONObject jsonObject = new JSONObject(eventData);
            if (!jsonObject.has("N_I_E")) {
                return true;
            }
            // 0 means interactive, any other number non-interactive; a missing key or unparsable
            // JSON defaults to interactive.
            return jsonObject.getInt("N_I_E") == 0;
        } catch (Exception e) {
            Logger.e("MoECoreEvaluator isInteractiveEvent() : Exception: ", e);
        }
        return true;
    }

    public boolean hasSessionExpired(long lastActiveTime, long thresholdInMillis, long currentTime) {
        // Strict comparison: last active 1000, threshold 500 expires only once current time
        // exceeds 1500.
        return lastActiveTime + thresholdInMillis < currentTime;
    }
}
