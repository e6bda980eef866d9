package com.moengage.core;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for the MoEngage SDK's persistent settings, kept in SharedPreferences so they survive
 * restarts. MoEDAO writes the remote configuration and the unique id into the same file.
 */
public class ConfigurationProvider {
    /** True while no activity of the app is started. */
    public static boolean goingBackground;

    private static ConfigurationProvider instance;
    private final Context context;
    final SharedPreferences prefs;

    private ConfigurationProvider(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("pref_moe", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigurationProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigurationProvider(context.getApplicationContext());
        }
        return instance;
    }

    private void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Set) editor.putStringSet(key, (Set<String>) value);
        else editor.putString(key, (String) value);
        editor.apply();
    }

    public void setNotificationLargeIcon(int icon) {
        put("NOTIFICATION_LARGE_ICON", icon);
    }

    public int getNotificationLargeIcon() {
        return prefs.getInt("NOTIFICATION_LARGE_ICON", 0);
    }

    public void setNotificationSmallIcon(int icon) {
        put("NOTIFICATION_SMALL_ICON", icon);
    }

    public int getNotificationSmallIcon() {
        return prefs.getInt("NOTIFICATION_SMALL_ICON", 0);
    }

    public void setSenderId(String senderId) {
        put("SENDER_ID", senderId);
    }

    public void setNotificationColor(int color) {
        put("NOTIFICATION_COLOR", color);
    }

    public void resetNotificationColor() {
        prefs.edit().remove("NOTIFICATION_COLOR").apply();
    }

    public int getNotificationColor() {
        return prefs.getInt("NOTIFICATION_COLOR", 0);
    }

    public void setNotificationTone(String tone) {
        put("NOTIFICATION_TONE", tone);
    }

    public String getNotificationTone() {
        return prefs.getString("NOTIFICATION_TONE", null);
    }

    public void setNotificationType(int type) {
        put("NOTIFICATION_TYPE", type);
    }

    public int getNotificationType() {
        return prefs.getInt("NOTIFICATION_TYPE", 0);
    }

    public void setInAppOptOutList(ArrayList<String> activities) {
        put("IN_APP_OPT_OUT_LIST", new HashSet<>(activities));
    }

    public void setNavBarOptOut(boolean optOut) {
        put("NAV_BAR_OPT_OUT", optOut);
    }

    public void setNotificationLargeIconOptOut(boolean optOut) {
        put("NOTIFICATION_LARGE_ICON_OPT_OUT", optOut);
    }

    public boolean isNotificationLargeIconOptedOut() {
        return prefs.getBoolean("NOTIFICATION_LARGE_ICON_OPT_OUT", false);
    }

    public void optOutOfAdIdCollection(boolean optOut) {
        put("AD_ID_OPT_OUT", optOut);
    }

    public void optOutOfAndroidIdCollection(boolean optOut) {
        put("ANDROID_ID_OPT_OUT", optOut);
    }

    public void optOutOfTrackLocation(boolean optOut) {
        put("LOCATION_OPT_OUT", optOut);
    }

    public void optOutOfSetGeoFence(boolean optOut) {
        put("GEOFENCE_OPT_OUT", optOut);
    }

    public void optOutOfOperatorNameCollection(boolean optOut) {
        put("OPERATOR_NAME_OPT_OUT", optOut);
    }

    public void optOutOfDeviceAttributesCollection(boolean optOut) {
        put("DEVICE_ATTRIBUTES_OPT_OUT", optOut);
    }

    public void setPushRegistrationEnabled(boolean enabled) {
        put("PUSH_REGISTRATION_ENABLED", enabled);
    }

    public boolean isPushRegistrationEnabled() {
        return prefs.getBoolean("PUSH_REGISTRATION_ENABLED", true);
    }

    public void setLocationServicesEnabled(boolean enabled) {
        put("LOCATION_SERVICES_ENABLED", enabled);
    }

    public void setBaiduKey(String key) {
        put("BAIDU_KEY", key);
    }

    public void setBackgroundSyncEnabled(boolean enabled) {
        put("BACKGROUND_SYNC_ENABLED", enabled);
    }

    public boolean isBackgroundSyncEnabled() {
        return prefs.getBoolean("BACKGROUND_SYNC_ENABLED", true);
    }

    public void setRealTimeTriggerBackgroundSyncEnabled(boolean enabled) {
        put("DT_BACKGROUND_SYNC_ENABLED", enabled);
    }

    public boolean isDTBackgroundSyncEnabled() {
        return prefs.getBoolean("DT_BACKGROUND_SYNC_ENABLED", true);
    }

    public void setInstantAppEnabled(boolean enabled) {
        put("INSTANT_APP_ENABLED", enabled);
    }

    public boolean isDataTrackingOptedOut() {
        return prefs.getBoolean("DATA_TRACKING_OPT_OUT", false);
    }

    public void setDataTrackingOptedOut(boolean optOut) {
        put("DATA_TRACKING_OPT_OUT", optOut);
    }

    public boolean isPushNotificationOptedOut() {
        return prefs.getBoolean("PUSH_OPT_OUT", false);
    }

    public void setPushNotificationOptedOut(boolean optOut) {
        put("PUSH_OPT_OUT", optOut);
    }

    /**
     * Drops the pending push-amp sync job (id 20002, PushAmpConstants); no sync is booked again
     * while push is opted out.
     */
    public void onPushNotificationOptedOut() {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) scheduler.cancel(20002);
    }

    public boolean isInAppOptedOut() {
        return prefs.getBoolean("IN_APP_OPT_OUT", false);
    }

    public void setInAppOptedOut(boolean optOut) {
        put("IN_APP_OPT_OUT", optOut);
    }

    /**
     * The raw JSON last written by MoEDAO.addOrUpdateRemoteConfiguration, or null.
     */
    public String getRemoteConfiguration() {
        return prefs.getString("REMOTE_CONFIGURATION", null);
    }

    public Set<String> getStringSet() {
        return prefs.getStringSet("OPTED_LOGS", null);
    }

    public void clearStringSet() {
        prefs.edit().remove("OPTED_LOGS").apply();
    }

    public void saveLastDTShowTime(long time) {
        put("DT_LAST_SHOW_TIME", time);
    }

    public long getDTLastShowTime() {
        return prefs.getLong("DT_LAST_SHOW_TIME", 0);
    }

    public long getDTMinimumDelay() {
        return prefs.getLong("DT_MINIMUM_DELAY", 0);
    }

    public void saveDTMinimumDelay(long delay) {
        put("DT_MINIMUM_DELAY", delay);
    }

    public long getDTDNDStartTime() {
        return prefs.getLong("DT_DND_START", -1);
    }

    public void saveDTDNDStartTime(long time) {
        put("DT_DND_START", time);
    }

    public long getDNDEndTime() {
        return prefs.getLong("DT_DND_END", -1);
    }

    public void saveDNDEndTime(long time) {
        put("DT_DND_END", time);
    }

    public long getDTLastSyncTime() {
        return prefs.getLong("DT_LAST_SYNC_TIME", 0);
    }

    public void saveLastDTSyncTime(long time) {
        put("DT_LAST_SYNC_TIME", time);
    }

    public void savePushService(String service) {
        put("PUSH_SERVICE", service);
    }

    public String getPushService() {
        return prefs.getString("PUSH_SERVICE", MoEConstants.PUSH_SERVICE_FCM);
    }

    public String getGCMToken() {
        return prefs.getString("PUSH_TOKEN", null);
    }

    /**
     * A new token has not reached the server yet.
     */
    public void setGCMToken(String token) {
        prefs.edit().putString("PUSH_TOKEN", token).putBoolean("PUSH_TOKEN_SENT", false).apply();
    }

    public boolean hasSentFcmTokenToServer() {
        return prefs.getBoolean("PUSH_TOKEN_SENT", false);
    }

    void setFcmTokenSent(boolean sent) {
        put("PUSH_TOKEN_SENT", sent);
    }

    /**
     * The id of this install, made once and sent as unique_id.
     */
    public synchronized String getCurrentUserId() {
        String id = prefs.getString("APP_UUID", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            put("APP_UUID", id);
        }
        return id;
    }

    public int getAppVersion() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionCode : 0;
    }

    public String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info != null ? info.versionName : null;
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.f("ConfigurationProvider packageInfo() : ", e);
            return null;
        }
    }

    public void setLastPushAmpSyncTime(long time) {
        put("PUSH_AMP_LAST_SYNC_TIME", time);
    }

    public long getLastPushAmpSyncTime() {
        return prefs.getLong("PUSH_AMP_LAST_SYNC_TIME", 0);
    }
}
