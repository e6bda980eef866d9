package com.moengage.pushbase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.moengage.core.Logger;
import com.moengage.core.MoEDispatcher;
import com.moengage.core.MoEUtils;
import com.moengage.pushbase.push.LogNotificationImpressionTask;
import com.moengage.pushbase.push.MoEPushWorkerTask;
import com.moengage.pushbase.push.PushMessageListener;

import java.util.Map;

/**
 * Process-wide entry point that hands push payloads and click and impression events to the current
 * PushMessageListener.
 */
public class MoEPushHelper {

    private static MoEPushHelper instance = null;
    private PushMessageListener messageListener;

    private MoEPushHelper() {

    }

    public static MoEPushHelper getInstance() {
        if (instance == null) {
            synchronized (MoEPushHelper.class) {
                if (instance == null) {
                    instance = new MoEPushHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Handles the Push Payload {code Bundle} from your firebase push service.
     * Once the {code RemoteMessage} is parsed to {code Bundle} this method can be called to
     * display the notification and perform other actions.
     *
     * @param context The caller context.
     * @param payload {Bundle} containing the push payload.
     */
    public void handlePushPayload(@NonNull Context context, @NonNull Bundle payload) {
        try {
            // Checked despite @NonNull, because the annotations are not enforced on callers.
            if (context == null || payload == null) {
                Logger.e("MoEPushHelper handlePushPayload() : Context or Push Payload is null");
                return;
            }

            // On the main thread the payload is not handled inline; it is queued at the front of
            // the dispatcher queue. Any other thread runs the listener directly and waits for it
            // to return.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                MoEDispatcher.getInstance(context).addTaskToQueueBeginning(
                        new MoEPushWorkerTask(context, "SHOW_NOTIFICATION", payload));
            } else {
                getMessageListener().onMessageReceived(context, payload);
            }


        } catch (Exception e) {
            Logger.e("MoEPushHelper handlePushPayload() : ", e);
        }
    }

    /**
     * Handles the Push Payload {code Map} from your firebase push service.
     * Once the {code RemoteMessage} is parsed to {code Map} this method can be called to
     * display the notification and perform other actions.
     *
     * @param context The caller context.
     * @param payload {Map} containing the push payload.
     */
    public void handlePushPayload(@NonNull Context context, @NonNull Map<String, String> payload) {
        if (context == null || payload == null) {
            Logger.e("MoEPushHelper handlePushPayload() : Context or Push payload is null");
            return;
        }
        // A payload that cannot be converted is dropped without logging.
        Bundle pushPayload = MoEUtils.convertMapToBundle(payload);
        if (pushPayload == null) {
            return;
        }
        handlePushPayload(context, pushPayload);
    }

    /**
     * @return {@link PushMessageListener} that can be overridden or customised.
     */
    public PushMessageListener getMessageListener() {
        // The default listener is created on first use and kept until replaced.
        if (messageListener == null) {
            messageListener = new PushMessageListener();
        }
        return messageListener;
    }

    /**
     * @param listener The customised {@link PushMessageListener}. Must not be null.
     */
    public void setMessageListener(@NonNull PushMessageListener listener) {
        // A null listener is ignored, so the current or default one stays in place.
        if (listener != null) {
            this.messageListener = listener;
        }
    }

    /**
     * Utility to determine if a given Push Payload is from the MoEngage platform.
     *
     * @param payload The Map containing the push payload.
     * @return {@code true if the payload is from MoEngage}
     */
    public boolean isFromMoEngagePlatform(@NonNull Map<String, String> payload) {
        if(payload == null) {
            return false;
        }
        try {
            // Only an exact, case-sensitive "moengage" value under push_from counts.
            if (!payload.containsKey("push_from")) {
                return false;
            }
            String from = payload.get("push_from");
            return "moengage".equals(from);
        } catch (Exception e) {
            Logger.e("MoEPushHelper isFromMoEngagePlatform() : ", e);
        }
        return false;
    }

    /**
     * Utility to determine if a given Push Payload is from the MoEngage platform.
     *
     * @param payload The Bundle containing the push payload.
     * @return {@code true if the payload is from MoEngage}
     */
    public boolean isFromMoEngagePlatform(@NonNull Bundle payload) {
        if (payload == null) {
            return false;
        }
        try {
            if (!payload.containsKey("push_from")) {
                return false;
            }
            // Bundle.getString gives null for a value that is not a String, and that counts as not
            // from MoEngage.
            String from = payload.getString("push_from");
            return "moengage".equals(from);
        } catch (Exception e) {
            Logger.e("MoEPushHelper isFromMoEngagePlatform() : ", e);
        }
        return false;
    }

    /**
     * Utility to set the message listener from another module. Note: This is not an API to set the
     * message listener from the client. Use {@link #setMessageListener(PushMessageListener)} if you
     * want to do so.
     *
     * @param listener The customised {@link PushMessageListener}. Ignored unless it is one.
     */
    void setMessageListenerInternal(Object listener) {
        // Takes Object as passed through PushBaseHandler. Anything that is not a
        // PushMessageListener, null included, is ignored.
        if (listener != null && listener instanceof PushMessageListener) {
            this.messageListener = (PushMessageListener) listener;
        }
    }


    /**
     * If your FCM Service implementation is not extending from MoEFirebase Service you can use this
     * method to log notification received.
     *
     * @param context The caller instance.
     * @param payload The push payload from MoEngage.
     */
    public void logNotificationReceived(@NonNull Context context, @NonNull Map<String, String> payload) {
        Logger.v("MoEPushHelper logNotificationReceived() : Will attempt to log notification received." + payload);
        if (context == null || payload == null) {
            Logger.e("MoEPushHelper logNotificationReceived() : Either context is null or payload is null. Cannot track notification impression.");
            return;
        }

        // Payloads not from MoEngage are never queued for impression tracking.
        if (!isFromMoEngagePlatform(payload)) {
            Logger.e("MoEPushHelper logNotificationReceived() : Notification payload not from MoEngage.");
            return;
        }
        // Unlike handlePushPayload on the main thread, this task goes to the end of the queue.
        MoEDispatcher.getInstance(context).addTaskToQueue(new LogNotificationImpressionTask(context, payload));
    }

    /**
     * If your {Activity} implementation is not extending from {MoEngageActivity} you can use this
     * method to log notification clicked.
     *
     * @param context The caller instance.
     * @param intent  The {Intent} that had the MoEngage push payload as extras.
     */
    public void logNotificationClick(@NonNull Context context, @NonNull Intent intent) {

        Logger.v( "MoEPushHelper logNotificationClick() : Will attempt to log notification clicked." + intent);
        if(context == null || intent == null) {
            Logger.e("MoEPushHelper logNotificationClick() : Either instance Context or Intent is null. Cannot track notification click.");
            return;
        }

        Bundle pushPayload = intent.getExtras();
        if(pushPayload == null) {
            Logger.e("MoEPushHelper logNotificationClick() : Intent does not have any extras. Cannot log notification click.");
            return; // wrong usage
        }

        if(!isFromMoEngagePlatform(pushPayload)) {
            Logger.e("MoEPushHelper logNotificationClick() : Intent does not have push payload from MoEngage Platform.");
            return;
        }

        // The click is delegated to the listener, so an override in a custom listener is used.
        getMessageListener().logNotificationClicked(context, intent); // we will just log the notification click here
    }

    public boolean isSilentPush(@NonNull Map<String, String> payload) {
        if(payload == null) {
            return false;
        }
        // A payload is silent only when gcm_notificationType is exactly gcm_silentNotification; a
        // missing key means not silent.
        return payload.containsKey("gcm_notificationType") && "gcm_silentNotification".equals(payload.get("gcm_notificationType"));
    }
}
