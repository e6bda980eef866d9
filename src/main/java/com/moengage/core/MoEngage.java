/*
 * Public entry point for configuring the SDK. A Builder collects settings, and build wraps them in
 * a MoEngage. initialise then copies each setting into the shared ConfigurationCache,
 * ConfigurationProvider, MoEHelper and Logger singletons and queues a load of saved configuration.
 * Builder uses -1 to mean "not set" for icons, color and flush interval, and initialise skips or
 * resets those settings. The three optOut methods write a persisted flag, and each reports to the
 * device-add manager only when the flag actually changes. Data-tracking opt-out also queues
 * DataTrackingOptOutTask to erase stored data.
 */
package com.moengage.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;

import com.delight.pushlibrary.R;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.model.RemoteConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MoEngage {

    /**
     * Holds every setting; initialise reads it field by field, and it is not copied.
     */
    private Builder builder;

    /**
     * Private, so build is the only way to get an instance.
     */
    private MoEngage(Builder builder) {
        this.builder = builder;
    }

    /**
     * Use this method to initialise with appid and small icon
     *
     * @param moEngage Instance of MOEngage
     */
    @SuppressWarnings("ResourceType")
    public static void initialise(@NonNull MoEngage moEngage) {

        // Despite the @NonNull annotation, a null argument is logged and ignored instead of
        // throwing.
        if (moEngage == null) {
            Logger.e("MoEngage Object instance is null cannot initialise");
            return;
        }

        // Context is needed for every singleton lookup below, and application for lifecycle
        // integration. If either is missing, initialisation stops before any configuration is
        // written.
        if (moEngage.builder == null || moEngage.builder.context == null || moEngage.builder.application == null) {
            Logger.e("MoEngageBuilder/Context/Application is null. Cannot initialise SDK.");
            return;
        }

        Context context = moEngage.builder.context;
        // Resets the shared background flag to false on each initialise call.
        ConfigurationProvider.goingBackground = false;
        ConfigurationCache configurationCache = ConfigurationCache.getInstance();
        // The log level is applied first, so the rest of initialise logs at the caller's level
        // (Builder default 2).
        Logger.setLogLevel(moEngage.builder.logLevel);
        // Only an enabled setting is written, so a builder without enableLogsForSignedBuild never
        // calls setLogStatus.
        if (moEngage.builder.signedBuildLogsEnabled) {
            Logger.setLogStatus(moEngage.builder.signedBuildLogsEnabled);
        }
        Logger.enableDebugLog(context);
        // A fresh RemoteConfiguration is installed before the disk-load task is queued, so readers
        // that run before that task see a default object.
        configurationCache.setRemoteConfiguration(new RemoteConfiguration());
        // Queued at the front of the dispatcher queue, so saved configuration loads ahead of tasks
        // already waiting.
        MoEDispatcher.getInstance(context).addTaskToQueueBeginning(new LoadConfigurationFromDiskTask(context));

        // With Segment integration the app id is neither required nor stored. Otherwise an empty
        // or null id returns here: logging and the remote-config reset have already happened, but
        // none of the settings below are applied.
        if (!moEngage.builder.segmentIntegrationEnabled) {
            if (TextUtils.isEmpty(moEngage.builder.appId)) {
                Logger.e("MoEngageinit() : App-id not passed. Cannot use MoEngage Platform");
                return;
            }
            configurationCache.setMoEAppId(moEngage.builder.appId);
        } else {
            Logger.v("MoEngage initialise() : Segment integration enabled will not use app id");
        }

        ConfigurationProvider configurationProvider = ConfigurationProvider.getInstance(context);

        // -1 is the Builder default, so an unset large icon only logs an error and leaves the
        // provider unchanged.
        if (moEngage.builder.largeIcon != -1) {
            configurationProvider.setNotificationLargeIcon(moEngage.builder.largeIcon);
        } else {
            Logger.e("MoEngageinit() : Large icon not set");
        }

        if (moEngage.builder.smallIcon != -1) {
            configurationProvider.setNotificationSmallIcon(moEngage.builder.smallIcon);
        } else {
            Logger.e("MoEngageinit() : Small icon not set cannot show notification");
        }

        // A null or empty sender id skips setSenderId, leaving the provider's value as it was.
        if (!TextUtils.isEmpty(moEngage.builder.senderId)) {
            configurationProvider.setSenderId(moEngage.builder.senderId);
        }

        // When no color was given, resetNotificationColor clears any color stored by an earlier
        // initialise.
        if (moEngage.builder.notificationColor != -1) {
            configurationProvider.setNotificationColor(moEngage.builder.notificationColor);
        } else {
            configurationProvider.resetNotificationColor();
        }

        // The text after the last dot is stripped: "chime.mp3" becomes "chime" and "a.b.wav"
        // becomes "a.b". A tone without a dot is stored unchanged.
        if (!TextUtils.isEmpty(moEngage.builder.notificationTone)) {
            String tone = moEngage.builder.notificationTone;
            //noinspection ConstantConditions
            if (moEngage.builder.notificationTone.contains(".")) {
                tone = moEngage.builder.notificationTone.substring(0, moEngage.builder.notificationTone.lastIndexOf("."));
            }
            configurationProvider.setNotificationTone(tone);
        }
        // notificationType holds an integer resource id; its value is resolved from resources
        // here. The default is R.integer.notification_type_single.
        configurationProvider.setNotificationType(context.getResources().getInteger(moEngage.builder.notificationType));

        // Stores class names, not Class objects. If an element is not a Class, the cast throws;
        // the error is logged and the names gathered before it are kept.
        ArrayList<String> exclusionList = new ArrayList<>();
        if (moEngage.builder.inAppOptOutActivities != null) {
            try {
                Class clz;
                for (Iterator it = moEngage.builder.inAppOptOutActivities.iterator(); it.hasNext(); ) {
                    clz = (Class) it.next();
                    exclusionList.add(clz.getName());
                }
            } catch (Exception e) {
                Logger.f("MoEngageinit() : Activity Opt out ", e);
            }
        }

        /*
         * By default not showing on in-apps for Push Lib and Snooze lib if in app is enabled by default
         */
        exclusionList.add("com.moengage.pushbase.activities.PushTracker");
        // The two push activities are appended every time, even when the caller passed no in-app
        // opt-out list.
        exclusionList.add("com.moengage.pushbase.activities.SnoozeTracker");

        // Always set, so a later initialise replaces the whole exclusion list.
        configurationProvider.setInAppOptOutList(exclusionList);

        if (moEngage.builder.trackingOptOutActivities != null) {
            try {
                Class clz;
                // Unlike the in-app list, this list is stored only if every element converts. An
                // exception skips setStringList, and nothing is saved.
                ArrayList<String> trackingOptOutList = new ArrayList<>(moEngage.builder.trackingOptOutActivities.size());
                for (Iterator it = moEngage.builder.trackingOptOutActivities.iterator(); it.hasNext(); ) {
                    clz = (Class) it.next();
                    trackingOptOutList.add(clz.getName());
                }
                configurationCache.setStringList(trackingOptOutList);
            } catch (Exception e) {
                Logger.f("MoEngageinit() : Activity Opt out ", e);
            }
        }

        // These three opt-outs default to false in Builder and are copied as is, so a false value
        // also overwrites an earlier true.
        configurationCache.setBackStackOptOut(moEngage.builder.backStackBuilderOptOut);
        configurationProvider.setNavBarOptOut(moEngage.builder.navBarOptOut);
        configurationCache.setExtrasOptOut(moEngage.builder.extrasOptOut);

        // Each identifier opt-out is written on every initialise, so calling initialise again with
        // a default builder sets these back to false.
        configurationProvider.optOutOfAdIdCollection(moEngage.builder.gaidOptOut);
        configurationProvider.optOutOfAndroidIdCollection(moEngage.builder.androidIdOptOut);
        configurationProvider.optOutOfTrackLocation(moEngage.builder.locationOptOut);
        configurationProvider.optOutOfSetGeoFence(moEngage.builder.geofenceOptOut);
        configurationProvider.optOutOfOperatorNameCollection(moEngage.builder.carrierNameOptOut);

        configurationProvider.optOutOfDeviceAttributesCollection(moEngage.builder.deviceAttributesOptOut);

        // Defaults to true; only optOutTokenRegistration passes false here.
        configurationProvider.setPushRegistrationEnabled(moEngage.builder.tokenRegistrationEnabled);

        // Stored as the enum's numeric code, for example REGION_EU gives 1002.
        configurationCache.setMoEDataRegion(moEngage.builder.dataRegion.getRegion());
        configurationProvider.setLocationServicesEnabled(moEngage.builder.locationServicesEnabled);

        // Both conditions must hold: enableBaiduPush with an empty key leaves Baidu push off and
        // stores no key.
        if (moEngage.builder.baiduPushEnabled && !TextUtils.isEmpty(moEngage.builder.baiduKey)) {
            configurationCache.setBaiduPushState(moEngage.builder.baiduPushEnabled);
            configurationProvider.setBaiduKey(moEngage.builder.baiduKey);
        }

        // The application is handed over even with Segment integration; only the lifecycle
        // auto-integration below depends on that flag.
        MoEHelper.getInstance(context).setApplication(moEngage.builder.application);
        if (moEngage.builder.application != null && !moEngage.builder.segmentIntegrationEnabled) {
            MoEHelper.getInstance(context).autoIntegrate(moEngage.builder.application);
        } else {
            Logger.v("MoEngage initialise() : Segment integration is enabled. Will not register for lifecycle callbacks.");
        }

        // A non-default interval is applied; -1 leaves MoEHelper's flush interval untouched.
        if (moEngage.builder.flushInterval != -1L) {
            MoEHelper.getInstance(context).setFlushInterval(moEngage.builder.flushInterval);
        }

        // Periodic flush is on by default; optOutPeriodicFlush passes false.
        MoEHelper.getInstance(context).setPeriodicFlushState(moEngage.builder.periodicFlushEnabled);

        configurationProvider.setNotificationLargeIconOptOut(moEngage.builder.notificationLargeIconOptOut);

        configurationProvider.setBackgroundSyncEnabled(moEngage.builder.backgroundSyncEnabled);

        configurationProvider.setRealTimeTriggerBackgroundSyncEnabled(moEngage.builder.realTimeTriggerBackgroundSyncEnabled);

        configurationProvider.setInstantAppEnabled(moEngage.builder.instantAppEnabled);

        // Copied whether true or false, like the other plain flags.
        configurationCache.setDefaultInAppOptOut(moEngage.builder.defaultInAppOptOut);

        // This block only builds a diagnostic log, since every setting is already applied. Its
        // try/catch keeps a failure here from leaving initialise.
        try {
            StringBuilder configLog = new StringBuilder();
            configLog.append("SDK Init Config: Details -> ").append("\n");
            configLog.append("\n App id: ").append(moEngage.builder.appId);
            configLog.append("\n sender id: ").append(moEngage.builder.senderId);
            configLog.append("\n large icon: ").append(moEngage.builder.largeIcon);
            configLog.append("\n small icon: ").append(moEngage.builder.smallIcon);
            configLog.append("\n notification color: ").append(moEngage.builder.notificationColor);
            configLog.append("\n notification tone: ").append(moEngage.builder.notificationTone);
            configLog.append("\n in-app out list");
            if (moEngage.builder.inAppOptOutActivities != null) {
                configLog.append(moEngage.builder.inAppOptOutActivities.toString());
            }
            configLog.append("\n activity tracking opt-out: ");
            if (moEngage.builder.trackingOptOutActivities != null) {
                configLog.append(moEngage.builder.trackingOptOutActivities.toString());
            }

            // Logs the resource id, not the resolved integer passed to the provider.
            configLog.append("\n notification type: ").append(moEngage.builder.notificationType);
            configLog.append("\n backStackBuilderOptOut: ").append(moEngage.builder.backStackBuilderOptOut);
            configLog.append("\n navBarOptOut: ").append(moEngage.builder.navBarOptOut);
            configLog.append("\n moEngageExtrasOptOut: ").append(moEngage.builder.extrasOptOut);
            configLog.append("\n gaidOptOut: ").append(moEngage.builder.gaidOptOut);
            configLog.append("\n androidIdOptOut: ").append(moEngage.builder.androidIdOptOut);
            configLog.append("\n locationOptOut: ").append(moEngage.builder.locationOptOut);
            configLog.append("\n geofenceOptOut: ").append(moEngage.builder.geofenceOptOut);
            configLog.append("\n carrierNameOptOut: ").append(moEngage.builder.carrierNameOptOut);
            configLog.append("\n isPushRegistrationEnabled: ").append(moEngage.builder.tokenRegistrationEnabled);
            // Logs the numeric region code, the same value stored above.
            configLog.append("\n redirectionRegion: ").append(moEngage.builder.dataRegion.getRegion());
            configLog.append("\n flushInterval: ").append(moEngage.builder.flushInterval);
            configLog.append("\n isPeriodicFlushEnabled: ").append(moEngage.builder.periodicFlushEnabled);
            configLog.append("\n enableBaiduPush: ").append(moEngage.builder.baiduPushEnabled);
            configLog.append("\n baiduKey: ").append(moEngage.builder.baiduKey);
            configLog.append("\n logLevel: ").append(moEngage.builder.logLevel);
            configLog.append("\n logStatus: ").append(moEngage.builder.signedBuildLogsEnabled);
            configLog.append("\n locationServices: ").append(moEngage.builder.locationServicesEnabled);
            configLog.append("\n optOutNotificationLargeIcon: ").append(moEngage.builder.notificationLargeIconOptOut);
            configLog.append("\n isBackgroundSyncEnabled: ").append(moEngage.builder.backgroundSyncEnabled);
            configLog.append("\n isRealTimeTriggerBackgroundSyncEnabled: ").append(moEngage.builder.realTimeTriggerBackgroundSyncEnabled);
            configLog.append("\n isSegmentIntegration: ").append(moEngage.builder.segmentIntegrationEnabled);
            configLog.append("\n isInstantAppEnabled: ").append(moEngage.builder.instantAppEnabled);
            configLog.append("\n isLifecycleInAppOptedOut: ").append(moEngage.builder.defaultInAppOptOut);

            Logger.d("MoEngage initialise(): Config: " + configLog.toString());
        } catch (Exception e) {
            Logger.e("MoEngage initialise() : ", e);
        }
    }

    /**
     * @param context Android context
     * @param optOut  whether to cease data tracking or not
     */
    public static void optOutDataTracking(Context context, boolean optOut) {

        // Opting out sets the flag, reports a change, forces the per-feature opt-outs, and queues
        // data deletion. Opting back in only clears the flag and reports the change.
        Logger.d("MoEngage optOutDataTracking() : Opt Out Called with value: " + optOut);
        ConfigurationProvider configurationProvider = ConfigurationProvider
                .getInstance(context);
        // The previous value is read before the write, so the comparison below can detect a
        // change.
        boolean isOptedOutPreviously = configurationProvider.isDataTrackingOptedOut();
        configurationProvider.setDataTrackingOptedOut(optOut);
        // Repeating the same value does not report again; for example, opting out twice in a row
        // reports once.
        if (isOptedOutPreviously != optOut) {
            // report the changed opt-out state
            MoEDispatcher.getInstance(context).getDeviceAddManager().registerGdprOptOut(context);
        }
        // Passing false does not reverse these per-feature flags; they stay opted out until
        // changed another way.
        if (optOut) {
            //set flags
            configurationProvider.optOutOfAdIdCollection(true);
            configurationProvider.optOutOfAndroidIdCollection(true);
            configurationProvider.optOutOfTrackLocation(true);
            configurationProvider.optOutOfSetGeoFence(true);
            configurationProvider.optOutOfDeviceAttributesCollection(true);
            // Location services are disabled along with the location and geofence opt-outs.
            configurationProvider.setLocationServicesEnabled(false);
            // The deletion runs later as a task at the end of the dispatcher queue, not at the
            // front like the configuration load.
            MoEDispatcher.getInstance(context).addTaskToQueue(new DataTrackingOptOutTask(context));
        }
    }

    /**
     * @param context Android context
     * @param optOut  whether to cease push notification or not
     */
    public static void optOutPushNotification(Context context, boolean optOut) {

        // The flag is written first. The opt-out hook runs on every call with true, even if
        // already opted out, and the change is reported only when the value differs.
        Logger.d("MoEngageoptOutPushNotification: Opt Out Called with value: " + optOut);
        ConfigurationProvider configurationProvider = ConfigurationProvider
                .getInstance(context);
        boolean isOptedOutPreviously = configurationProvider.isPushNotificationOptedOut();
        configurationProvider.setPushNotificationOptedOut(optOut);
        if (optOut) {
            // Runs before the change report, so the report sees the provider after its opt-out
            // handling.
            configurationProvider.onPushNotificationOptedOut();
        }
        if (isOptedOutPreviously != optOut) {
            // report the changed opt-out state
            MoEDispatcher.getInstance(context).getDeviceAddManager().registerGdprOptOut(context);
        }
    }

    /**
     * @param context Android context
     * @param optOut  whether to display in-app message or not
     */
    public static void optOutInAppNotification(Context context, boolean optOut) {

        // Unlike the other two opt-outs, this one only writes the flag and reports a change; no
        // cleanup runs.
        Logger.d("MoEngage optOutInAppNotification() : Opt out called with value: " + optOut);
        ConfigurationProvider configurationProvider = ConfigurationProvider
                .getInstance(context);
        boolean isOptedOutPreviously = configurationProvider.isInAppOptedOut();
        configurationProvider.setInAppOptedOut(optOut);
        if (isOptedOutPreviously != optOut) {
            // report the changed opt-out state
            MoEDispatcher.getInstance(context).getDeviceAddManager().registerGdprOptOut(context);
        }
    }

    /**
     * Collects settings for initialise. application and appId are fixed by the constructor, and
     * every other setter returns this for chaining. Nothing is validated here; initialise checks
     * the app id, the icons and the Baidu key.
     */
    public static class Builder {
        private String appId;
        private Application application;
        /**
         * -1 means unset; initialise logs an error for each icon left at -1.
         */
        private int largeIcon = -1;
        private int smallIcon = -1;
        private String senderId;
        /**
         * -1 makes initialise reset the stored notification color.
         */
        private int notificationColor = -1;
        private String notificationTone;
        private int notificationType = R.integer.notification_type_single;
        /**
         * Stored as given, not copied, so changes to the caller's list before initialise are seen.
         */
        private List<Class> inAppOptOutActivities;
        private List<Class> trackingOptOutActivities;
        private boolean backStackBuilderOptOut;

        private boolean navBarOptOut;
        private boolean extrasOptOut;

        private boolean gaidOptOut;
        private boolean androidIdOptOut;

        private boolean locationOptOut;
        private boolean geofenceOptOut;

        private boolean tokenRegistrationEnabled = true;
        private boolean carrierNameOptOut;
        private boolean deviceAttributesOptOut;
        /**
         * Defaults to REGION_DEFAULT (code 1003).
         */
        private DATA_REGION dataRegion = DATA_REGION.REGION_DEFAULT;
        /**
         * -1 means "keep MoEHelper's current interval".
         */
        private long flushInterval = -1L;
        private boolean periodicFlushEnabled = true;
        private boolean baiduPushEnabled;
        private String baiduKey;
        /**
         * Passed straight to Logger.setLogLevel at the start of initialise.
         */
        private int logLevel = 2;
        private boolean locationServicesEnabled;
        private boolean signedBuildLogsEnabled;
        private boolean notificationLargeIconOptOut;
        private boolean backgroundSyncEnabled = true;
        private boolean realTimeTriggerBackgroundSyncEnabled = true;
        private boolean segmentIntegrationEnabled = false;
        private boolean instantAppEnabled = false;
        private boolean defaultInAppOptOut;
        /**
         * Set from the application in the constructor and used for every singleton lookup during
         * initialise.
         */
        private Context context;

        /**
         * The context stored is the application context, not the Application object itself.
         */
        public Builder(@NonNull Application application, @NonNull String appId) {
            this.application = application;
            this.context = application.getApplicationContext();
            this.appId = appId;
        }

        public Builder setNotificationLargeIcon(@DrawableRes int largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public Builder setNotificationSmallIcon(@DrawableRes int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setSenderId(@NonNull String senderIdString) {
            this.senderId = senderIdString;
            return this;
        }

        /**
         * Takes a color resource id; it is passed through to ConfigurationProvider unchanged.
         */
        public Builder setNotificationColor(@ColorRes int color) {
            this.notificationColor = color;
            return this;
        }

        /**
         * May include a file extension; initialise removes everything from the last dot on.
         */
        public Builder setNotificationTone(String tone) {
            this.notificationTone = tone;
            return this;
        }

        /**
         * Takes an integer resource id, not the type value; initialise resolves it through
         * resources.
         */
        public Builder setNotificationType(@IntegerRes int type) {
            this.notificationType = type;
            return this;
        }

        public Builder setInAppOptOut(List<Class> inAppOptOutList) {
            this.inAppOptOutActivities = inAppOptOutList;
            return this;
        }

        /**
         * Each class name from this list is stored only if every element is a Class.
         */
        public Builder setTrackingOptOut(List<Class> trackingOptOutList) {
            this.trackingOptOutActivities = trackingOptOutList;
            return this;
        }

        public Builder optOutBackStackBuilder() {
            this.backStackBuilderOptOut = true;
            return this;
        }

        public Builder optOutNavBar() {
            this.navBarOptOut = true;
            return this;
        }

        public Builder optOutMoEngageExtras() {
            this.extrasOptOut = true;
            return this;
        }

        public Builder optOutGAIDCollection() {
            this.gaidOptOut = true;
            return this;
        }

        public Builder optOutAndroidIdCollection() {
            this.androidIdOptOut = true;
            return this;
        }

        public Builder optOutLocationTracking() {
            this.locationOptOut = true;
            return this;
        }

        public Builder optOutGeoFence() {
            this.geofenceOptOut = true;
            return this;
        }

        public Builder optOutCarrierNameCollection() {
            this.carrierNameOptOut = true;
            return this;
        }

        public Builder optOutDeviceAttributeCollection() {
            this.deviceAttributesOptOut = true;
            return this;
        }

        public Builder optOutTokenRegistration() {
            this.tokenRegistrationEnabled = false;
            return this;
        }

        public Builder redirectDataToRegion(DATA_REGION dataRegion) {
            this.dataRegion = dataRegion;
            return this;
        }

        /**
         * Any value except -1 is applied by initialise, with no range check.
         */
        public Builder setFlushInterval(long flushInterval) {
            this.flushInterval = flushInterval;
            return this;
        }

        public Builder optOutPeriodicFlush() {
            this.periodicFlushEnabled = false;
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder enableLogsForSignedBuild() {
            this.signedBuildLogsEnabled = true;
            return this;
        }

        /**
         * Enables Baidu Push with the given Baidu push key.
         */
        public Builder enableBaiduPush(@NonNull String key) {
            // Both fields are needed: initialise enables Baidu push only when the key is
            // non-empty.
            this.baiduPushEnabled = true;
            this.baiduKey = key;
            return this;
        }

        public Builder enableLocationServices() {
            this.locationServicesEnabled = true;
            return this;
        }

        public Builder optOutNotificationLargeIcon() {
            this.notificationLargeIconOptOut = true;
            return this;
        }

        /**
         * Wraps this builder without validation or copying; later setter calls still change what
         * initialise reads.
         */
        public MoEngage build() {
            return new MoEngage(this);
        }

        public Builder optOutBackgroundSync() {
            this.backgroundSyncEnabled = false;
            return this;
        }

        public Builder optOutRealTimeTriggerBackgroundSync() {
            this.realTimeTriggerBackgroundSyncEnabled = false;
            return this;
        }

        public Builder enableSegmentIntegration() {
            this.segmentIntegrationEnabled = true;
            return this;
        }

        public Builder enableInstantApp() {
            this.instantAppEnabled = true;
            return this;
        }

        public Builder optOutDefaultInAppDisplay() {
            this.defaultInAppOptOut = true;
            return this;
        }

        /**
         * Does nothing and returns the same builder, so IMEI collection cannot be turned on
         * through it.
         */
        @Deprecated
        public Builder optInIMEICollection() {
            return this;
        }
    }

    /**
     * Data region choices. initialise stores and logs only each constant's numeric code.
     */
    public enum DATA_REGION {
        REGION_INDIA(1001),
        REGION_EU(1002),
        REGION_DEFAULT(1003);

        private final int region;

        DATA_REGION(int region) {
            this.region = region;
        }

        public int getRegion() {
            return region;
        }
    }
}
