package com.moengage.core.model;

import androidx.annotation.Nullable;

import com.moengage.core.ApiResponseUtility;

import org.json.JSONObject;

import java.util.List;

/**
 * Stands in for the MoEngage SDK's server configuration. The defaults apply until the config API
 * answers; times are in milliseconds.
 */
public class RemoteConfiguration {
    private boolean appEnabled = true;
    private boolean pushAmpEnabled = true;
    private boolean miPushEnabled;
    private List<String> blockedUniqueIdRegex;
    private long userAttributeCachingTime = 24 * 60 * 60 * 1000L;
    private long realTimeTriggerSyncTime = 15 * 60 * 1000L;
    private long pushAmpSyncDelay = 60 * 60 * 1000L;

    @Nullable
    public static RemoteConfiguration fromJson(JSONObject json) {
        RemoteConfiguration config = new RemoteConfiguration();
        config.appEnabled = json.optBoolean("app_enabled", config.appEnabled);
        config.pushAmpEnabled = json.optBoolean("push_amp_enabled", config.pushAmpEnabled);
        config.miPushEnabled = json.optBoolean("mi_push_enabled", config.miPushEnabled);
        config.blockedUniqueIdRegex = ApiResponseUtility.jsonArrayToStringList(json.optJSONArray("blocked_unique_id_regex"));
        config.userAttributeCachingTime = json.optLong("user_attribute_caching_time", config.userAttributeCachingTime);
        config.realTimeTriggerSyncTime = json.optLong("real_time_trigger_sync_time", config.realTimeTriggerSyncTime);
        config.pushAmpSyncDelay = json.optLong("push_amp_sync_delay", config.pushAmpSyncDelay);
        return config;
    }

    public boolean isAppEnabled() {
        return appEnabled;
    }

    public boolean isPushAmpEnabled() {
        return pushAmpEnabled;
    }

    public boolean isMiPushEnabled() {
        return miPushEnabled;
    }

    @Nullable
    public List<String> getBlockedUniqueIdRegex() {
        return blockedUniqueIdRegex;
    }

    public long getUserAttributeCachingTime() {
        return userAttributeCachingTime;
    }

    public long getRealTimeTriggerSyncTime() {
        return realTimeTriggerSyncTime;
    }

    public long getPushAmpSyncDelay() {
        return pushAmpSyncDelay;
    }
}
