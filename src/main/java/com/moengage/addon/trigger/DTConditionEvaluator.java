package com.moengage.addon.trigger;

import androidx.annotation.Nullable;

import com.moengage.core.Logger;

import java.util.HashSet;

/**
 * Stateless checks that hold no data of their own.
 */
public class DTConditionEvaluator {
    boolean containsEvent(@Nullable HashSet<String> deviceTriggerEvents, String event) {
        return deviceTriggerEvents != null && deviceTriggerEvents.contains(event);
    }

    /**
     * Checks run in order and the first failure returns false. All times are in the same unit as
     * currentTs.
     */
    boolean canShowTriggerMessage2(TriggerMessage message, long serverSyncTime, long currentTs) {

        // check if notification is of type general
        if (!message.campaignType.equals("general")) {
            Logger.f("DTConditionEvaluator" + " canShowTriggerMessage() : " + message.campaignId + " is not of type general. Cannot show");
            return false;
        }

        // check if the campaign is active and is valid
        if (!"active".equals(message.status.status) || message.deliveryRules.expiry < currentTs) {
            Logger.f("DTConditionEvaluator" + " canShowTriggerMessage() : " + message.campaignId + " is no longer active cannot show");
            return false;
        }

        // check if campaign is not stale
        if ((message.status.lastUpdatedTime + serverSyncTime) < currentTs && serverSyncTime != 0) {
            Logger.f("DTConditionEvaluator" + " canShowTriggerMessage() : " + message.campaignId + " has not been updated in a while. Cannot show without update");
            return false;
        }

        // check delay
        if (message.status.lastShowTime + message.deliveryRules.minDelayBetweenNotifications > currentTs) {
            Logger.f("DTConditionEvaluator" + " canShowTriggerMessage() : " + message.campaignId + " was shown recently. Cannot show now");
            return false;
        }

        // check the number of times it has been shown
        if (message.deliveryRules.maxTimes != -9090909 && message.deliveryRules.maxTimes <= message.status.showCount) {
            Logger.e("DTConditionEvaluator" + "canShowTriggerMessage() : " + message.campaignId + " has been shown maximum number of times. Cannot be shown again");
            return false;
        }
        return true;
    }

    /**
     * Null and an object with no keys both count as empty.
     */
    boolean isPayloadEmpty(TriggerMessage message) {
        return message.payload == null || message.payload.length() == 0;
    }

    // dnd times are encoded as hour * 100 + minute
    boolean isInDndWindow(long dndStartTime, long dndEndTime, int currentHour, int currentMinute) {
        // DND is off if either end is -1, both are 0, or both are equal.
        if (dndEndTime == -1 || dndStartTime == -1 || (dndStartTime == 0 && dndEndTime == 0) || dndEndTime == dndStartTime) {
            return false;
        } else {
            int dndStartHour = 0;
            int dndStartMin = 0;
            // A stored 0 means 00:00. For example, 2215 splits into hour 22 and minute 15.
            if (dndStartTime != 0) {
                dndStartHour = (int) dndStartTime / 100;
                dndStartMin = (int) dndStartTime % 100;
            }

            int dndEndHour = 0;
            int dndEndMin = 0;
            if (dndEndTime != 0) {
                dndEndHour = (int) dndEndTime / 100;
                dndEndMin = (int) dndEndTime % 100;
            }

            // Only hours decide whether the window wraps past midnight. Minutes matter only on the
            // boundary hours, and both ends are inclusive.
            if (dndStartHour > dndEndHour) {
                // dnd window starts on one day and ends on the next day

                if (dndStartHour < currentHour || dndEndHour > currentHour) {
                    // dndStart = 12, dndEnd = 3,  currentTime = 13+     in dnd
                    // dndStart = 12, dndEnd = 3,  currentTime = 2       in dnd

                    return true;

                } else if (dndStartHour == currentHour) {
                    // dndStart = 12, dndEnd = 3,  currentTime = 12+

                    //dndStart = 12, dndEnd = 3,  currentTime = 12:45+
                    return currentMinute >= dndStartMin;

                } else if (dndEndHour == currentHour) {
                    // dndStart = 12, dndEnd = 3,  currentTime = 03+

                    //dndStart = 12, dndEnd = 3,  currentTime = 03:15+
                    return currentMinute <= dndEndMin;

                } else {
                    // currentHour between dndEndHour and dndStartHour
                    // dndStart = 12, dndEnd = 3,  currentTime = 8   not in dnd
                    return false;
                }

            } else if (dndStartHour < dndEndHour) {
                // dndStartTime and dndEndTime both are on the same day

                if (currentHour > dndStartHour && currentHour < dndEndHour) {
                    // dndStartHour = 13, dndEndHour = 17, currentHour = 15
                    return true;
                } else if (dndStartHour == currentHour) {
                    // dndStartHour = 13, dndEndHour = 17, currentHour = 13
                    return currentMinute >= dndStartMin;
                } else if (dndEndHour == currentHour) {
                    // dndStartHour = 13, dndEndHour = 17, currentHour = 17
                    return currentMinute <= dndEndMin;
                } else {
                    return false;
                }

            } else if (dndStartHour == dndEndHour) {
                // dndStartHour = 19, dndEndHour = 19, dndStartMin = 15,dndEndMin = 30, currentHour = 19
                return currentHour == dndStartHour && currentMinute >= dndStartMin && currentMinute <= dndEndMin;
            }

        }
        return false;
    }

    /**
     * This is strictly later than the end time, so a show exactly at the end time is still
     * blocked.
     */
    boolean isDelayElapsed(long lastShownTime, long delay, long currentTime) {
        return lastShownTime + delay < currentTime;
    }
}
