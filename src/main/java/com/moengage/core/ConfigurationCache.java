/*
 * Process-wide, lazily created singleton that keeps configuration in memory. Scalar settings sit
 * in one key-to-object map, and each getter applies its own default for a missing key. A remote
 * configuration object, a replaceable string list and a string set that only grows are held beside
 * the map. Only creation of the instance is synchronized; the reads and writes after that take no
 * lock.
 */
package com.moengage.core;

import androidx.annotation.Nullable;

import com.moengage.core.model.RemoteConfiguration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConfigurationCache {
    private static final String KEY_PUSH_SERVICE = "push_service";
    private static final String KEY_BAIDU_PUSH_STATE = "baidu_push_state";
    private static final String KEY_IS_BACKSTACK_OPTED_OUT = "is_back_stack_opted_out";
    private static final String KEY_IS_EXTRAS_OPTED_OUT = "is_extras_opted_out";
    private static final String KEY_IS_DEFAULT_INAPP_OPTED_OUT = "is_default_inapp_opted_out";
    private static final String KEY_MOE_APP_ID = "moe_app_id";
    private static final String KEY_MOE_DATA_REGION = "moe_data_region";
    private static final String KEY_INTEGRATION_TYPE = "integration_type";
    private static final String KEY_INTEGRATION_VERSION = "integration_version";

    /**
     * Each key holds the type its setter stores: String, Boolean or Integer. Getters cast the
     * value back to that type.
     */
    private HashMap<String, Object> values;
    private Set<String> stringSet;
    private List<String> stringList;
    private RemoteConfiguration remoteConfiguration;
    private static ConfigurationCache instance;

    private ConfigurationCache() {
        this.values = new HashMap<>();
        this.stringSet = new HashSet<>();
    }

    public static ConfigurationCache getInstance() {
        // Double-checked: the outer test skips the lock once the instance exists, and the inner
        // test stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ConfigurationCache.class) {
                if (instance == null) {
                    instance = new ConfigurationCache();
                }
            }
        }
        return instance;
    }

    public void setPushService(String service) {
        values.put(KEY_PUSH_SERVICE, service);
    }

    public String getPushService() {
        if (values.containsKey(KEY_PUSH_SERVICE)) {
            return (String) values.get(KEY_PUSH_SERVICE);
        } else {
            // Default used when no push service was ever set.
            return "FCM";
        }
    }

    void setBaiduPushState(boolean state) {
        values.put(KEY_BAIDU_PUSH_STATE, state);
    }

    public boolean getBaiduPushState() {
        // Comparing by identity with Boolean.TRUE works because autoboxing a true goes through
        // Boolean.valueOf, which returns that same object. A key that was never set reads as
        // false.
        return values.containsKey(KEY_BAIDU_PUSH_STATE) &&
                values.get(KEY_BAIDU_PUSH_STATE) == Boolean.TRUE;
    }

    public void setBackStackOptOut(boolean state) {
        values.put(KEY_IS_BACKSTACK_OPTED_OUT, state);
    }

    public boolean isBackStackOptedOut() {
        return values.containsKey(KEY_IS_BACKSTACK_OPTED_OUT) &&
                values.get(KEY_IS_BACKSTACK_OPTED_OUT) == Boolean.TRUE;
    }

    public void setExtrasOptOut(boolean state) {
        values.put(KEY_IS_EXTRAS_OPTED_OUT, state);
    }

    public boolean isExtrasOptedOut() {
        return values.containsKey(KEY_IS_EXTRAS_OPTED_OUT) &&
                values.get(KEY_IS_EXTRAS_OPTED_OUT) == Boolean.TRUE;
    }

    public void setDefaultInAppOptOut(boolean state) {
        values.put(KEY_IS_DEFAULT_INAPP_OPTED_OUT, state);
    }

    public boolean isDefaultInAppOptedOut() {
        return values.containsKey(KEY_IS_DEFAULT_INAPP_OPTED_OUT) &&
                values.get(KEY_IS_DEFAULT_INAPP_OPTED_OUT) == Boolean.TRUE;
    }

    void setMoEAppId(String appId) {
        values.put(KEY_MOE_APP_ID, appId);
    }

    String getMoEAppId() {
        // No default: this returns null until an app id is set.
        return (String) values.get(KEY_MOE_APP_ID);
    }

    public void setMoEDataRegion(int dataRegionTag) {
        values.put(KEY_MOE_DATA_REGION, dataRegionTag);
    }

    public int getMoEDataRegion() {
        if (values.containsKey(KEY_MOE_DATA_REGION)) {
            // Unboxes the Integer stored by setMoEDataRegion. The value falls back to 1003 when it
            // was never set.
            return (int) values.get(KEY_MOE_DATA_REGION);
        } else {
            return 1003;
        }
    }

    public void setRemoteConfiguration(RemoteConfiguration remoteConfiguration) {
        this.remoteConfiguration = remoteConfiguration;
    }

    public RemoteConfiguration getRemoteConfiguration() {
        return this.remoteConfiguration;
    }

    void setStringList(List<String> optedLogs) {
        // Stores the caller's list reference as given; the field stays null until this is first
        // called.
        this.stringList = optedLogs;
    }

    @Nullable
    List<String> getStringList() {
        return this.stringList;
    }

    void addStringSet(Set<String> optedLogs) {
        // Adds to the existing set and never replaces it; a null argument makes HashSet.addAll
        // throw NullPointerException.
        this.stringSet.addAll(optedLogs);
    }

    void addString(String log) {
        this.stringSet.add(log);
    }

    Set<String> getStringSet() {
        // Returns the live set, so callers see later additions and can change its contents.
        return this.stringSet;
    }

    public void setIntegrationType(String type) {
        values.put(KEY_INTEGRATION_TYPE, type);
    }

    /**
     * @return the integration type, or null if none was set
     */
    @Nullable
    public String getIntegrationType() {
        if (values.containsKey(KEY_INTEGRATION_TYPE)) {
            // If null was stored, String.valueOf(Object) returns the text "null" rather than null.
            return String.valueOf(values.get(KEY_INTEGRATION_TYPE));
        }
        return null;
    }

    public void setIntegrationVersion(String version) {
        values.put(KEY_INTEGRATION_VERSION, version);
    }

    public String getIntegrationVersion() {
        if (values.containsKey(KEY_INTEGRATION_VERSION)) {
            return (String) values.get(KEY_INTEGRATION_VERSION);
        }
        // Unlike getIntegrationType, an unset version reads as the empty string, not null.
        return "";
    }

    public void setIntegrationVersion(int version) {
    }
}
