// Stand-in for the OneSignal 3.x SDK: keeps the init options, a device user id and the email, and hands pushes to the app's handlers.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {
    public enum OSInFocusDisplayOption { Notification }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        final Context context;
        OSInFocusDisplayOption displayOption;
        NotificationReceivedHandler receivedHandler;
        NotificationOpenedHandler openedHandler;
        boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * Never read here, unlike OneSignal's, which decides how focused pushes show.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            displayOption = option;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        /**
         * The player id is a random UUID made on the device, where OneSignal's init gets it from
         * its server.
         */
        public void init() {
            SharedPreferences prefs = context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
            userId = prefs.getString("GT_PLAYER_ID", null);
            if (userId == null) {
                userId = UUID.randomUUID().toString();
                prefs.edit().putString("GT_PLAYER_ID", userId).apply();
            }
            settings = this;
        }
    }

    static Builder settings;
    static String userId;
    static String email;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState(new OSSubscriptionState(userId));
    }

    /**
     * Only stored; OneSignal's setEmail sends it to its server.
     */
    public static void setEmail(String email) {
        OneSignal.email = email;
    }

    /** Host side: a push with this additionalData arrives; opened = the user tapped it. */
    public static void deliverPush(JSONObject additionalData, boolean opened) {
        OSNotification notification = new OSNotification(new OSNotificationPayload(additionalData));
        if (settings.receivedHandler != null) settings.receivedHandler.notificationReceived(notification);
        if (opened && settings.openedHandler != null) {
            settings.openedHandler.notificationOpened(new OSNotificationOpenResult(notification,
                    new OSNotificationAction(OSNotificationAction.ActionType.Opened)));
        }
    }
}
