package com.moengage.pushbase.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.delight.pushlibrary.R;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.moengage.core.ConfigurationProvider;
import com.moengage.core.Logger;
import com.moengage.core.MoEDispatcher;
import com.moengage.pushbase.LogNotificationClickTask;
import com.moengage.pushbase.MoEPushHelper;
import com.moengage.pushbase.activities.PushTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the MoEngage SDK's push listener, which apps extend. A push carries its title in
 * gcm_title, its text in gcm_alert, and where a tap leads in gcm_webUrl (a link) or
 * gcm_activityName (an activity of the app); with neither, the tap opens the app.
 */
public class PushMessageListener {

    /**
     * Shows the push as a notification (unless it is silent or push is opted out) and logs its
     * impression.
     */
    public void onMessageReceived(Context context, Bundle payload) {
        ConfigurationProvider provider = ConfigurationProvider.getInstance(context);
        if (provider.isPushNotificationOptedOut()
                || "gcm_silentNotification".equals(payload.getString("gcm_notificationType"))) {
            Logger.v("PushMessageListener onMessageReceived() : push opted out or silent, not shown");
            return;
        }
        if (provider.getNotificationSmallIcon() == 0) {
            Logger.e("PushMessageListener onMessageReceived() : small icon not set, cannot show notification");
            return;
        }
        NotificationChannelHelper channels = NotificationChannelHelper.getInstance();
        String channelId = channels.getChannelId(context, payload);
        if (channelId == null || !channels.doesChannelExist(context, channelId)) {
            channels.createFallbackChannelIfRequired(context);
            channelId = "moe_default_channel";
        }
        String text = payload.getString("gcm_alert");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(provider.getNotificationSmallIcon())
                .setContentTitle(payload.getString("gcm_title"))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true);
        if (provider.getNotificationLargeIcon() != 0 && !provider.isNotificationLargeIconOptedOut()) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), provider.getNotificationLargeIcon()));
        }
        if (provider.getNotificationColor() != 0) {
            builder.setColor(context.getResources().getColor(provider.getNotificationColor()));
        }
        if (!TextUtils.isEmpty(provider.getNotificationTone())) {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + provider.getNotificationTone()));
        }
        // "single" keeps one MoEngage notification on screen; other types add a new one each time
        int notificationId = provider.getNotificationType() == context.getResources().getInteger(R.integer.notification_type_single)
                ? 17987 : (int) System.currentTimeMillis();
        Intent click = new Intent(context, PushTracker.class).putExtras(payload).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, builder.build());

        MoEPushCallbackHandler.getInstance().dispatchPushReceived(payload);
        Map<String, String> map = new HashMap<>();
        for (String key : payload.keySet()) {
            map.put(key, String.valueOf(payload.get(key)));
        }
        MoEPushHelper.getInstance().logNotificationReceived(context, map);
    }

    /**
     * Tracks NOTIFICATION_RECEIVED_MOE for the campaign.
     */
    public void logCampaignImpression(Context context, Bundle payload) {
        PayloadBuilder builder = new PayloadBuilder().putAttrString("gcm_campaign_id", MoEngageNotificationUtils.getCampaignIdIfAny(payload));
        builder.setNonInteractive();
        MoEHelper.getInstance(context).trackEvent("NOTIFICATION_RECEIVED_MOE", builder);
    }

    public void logNotificationClicked(Context context, Intent intent) {
        MoEDispatcher.getInstance(context).addTaskToQueue(new LogNotificationClickTask(context, intent, true));
    }

    /**
     * Opens what the push names, unless the app's navigation callback takes it.
     */
    public void onHandleRedirection(Activity activity, Bundle extras) {
        String url = extras.getString("gcm_webUrl");
        String screen = extras.getString("gcm_activityName");
        Uri uri = url != null ? Uri.parse(url) : null;
        if (MoEPushCallbackHandler.getInstance().dispatchNavigationAction(url != null ? "deepLink" : "screenName", extras, uri)) {
            return;
        }
        Intent intent;
        if (uri != null) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else if (screen != null) {
            intent = new Intent().setClassName(activity, screen).putExtras(extras);
        } else {
            intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
