/*
 * Schedules a one-off alarm an hour ahead and, when it fires, posts a sign-in reminder
 * notification and clears the alarm. A caller builds the receiver with a context and calls
 * startAlarmForSigninNotification; the system later creates it through the no-argument constructor
 * and runs onReceive. Tapping the notification opens SplashLoginScreenActivity, and swiping it
 * away sends a broadcast to NotificationDeleteReceiver; both carry the same type and timestamp
 * extras.
 */
package com.fenrofen.utils.signinNotificationReceiver;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.fenrofen.R;
import com.fenrofen.SplashLoginScreenActivity;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.deleteNotificationBroadcast.NotificationDeleteReceiver;

import java.util.Date;

public class SigninNotificationReceiver extends BroadcastReceiver {

    private static final String TAG = SigninNotificationReceiver.class.getCanonicalName();
    AlarmManager alarmManager;
    Context context;
    PendingIntent pendingIntent;

    /**
     * Needed for startAlarmForSigninNotification, which uses this stored context; onReceive and
     * cancel take their own.
     */
    public SigninNotificationReceiver(Context targetContext) {
        this.context = targetContext;
    }

    /**
     * Used when the system instantiates the receiver for the alarm broadcast, leaving the context
     * field null.
     */
    public SigninNotificationReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "inside OnReceive");
        showNotification(context);
        cancel(context);
    }

    /**
     * Starts at 9999 but is replaced with a random value every time a notification is built.
     */
    private int notificationId = 9999;

    public void startAlarmForSigninNotification() {
        Log.d(TAG, "starting alarm for signin notification");
        Intent alarmIntent;
        alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        alarmIntent = new Intent(this.context, SigninNotificationReceiver.class);
        // Request code 9999 and this component form the identity cancel() looks up; calling this
        // twice replaces the earlier alarm rather than adding a second.
        pendingIntent = PendingIntent.getBroadcast(this.context, 9999, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 60 * 60 * 1000 = 3,600,000 ms, one hour after now in wall-clock time; RTC_WAKEUP wakes
        // the device when it fires.
        long timeForRetentionNotificationSet = System.currentTimeMillis() + 60 * 60 * 1000; // 60 mins
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeForRetentionNotificationSet, pendingIntent);
    }

    public void cancel(Context context) {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, SigninNotificationReceiver.class);
        // FLAG_NO_CREATE only looks up an existing PendingIntent with the same request code and
        // intent, without creating one.
        pendingIntent = PendingIntent.getBroadcast(context, 9999, alarmIntent, PendingIntent.FLAG_NO_CREATE);
        if (alarmManager != null) {
            Log.d("cancelAlarm", "notnull");
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    private void showNotification(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context.getApplicationContext(), SplashLoginScreenActivity.class);
        intent.putExtra("type", "SignInGA");
        intent.putExtra("notificationDate", Utils.dateToTimeStamp(new Date()));
        Intent notifIntent = new Intent(context.getApplicationContext(), NotificationDeleteReceiver.class);
        notifIntent.putExtra("type", "SignInGA");
        notifIntent.putExtra("notificationDate", Utils.dateToTimeStamp(new Date()));
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Ranges from 1*51 = 51 to 50*100 = 5000; it serves as the notification id and the request
        // code of both PendingIntents, so separate notifications usually keep separate intents
        // instead of overwriting each other's extras.
        notificationId = Utils.randInt(1, 50) * Utils.randInt(51, 100);
        // Adds the activity's declared parent stack, so back from the opened screen follows that
        // hierarchy.
        stackBuilder.addParentStack(SplashLoginScreenActivity.class);
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntentNotif = PendingIntent.getBroadcast(context.getApplicationContext(), notificationId, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.white_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_new))
                        .setContentTitle("SignIn On Frizza")
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText("We have some exciting new offers waiting for you. You can earn free recharges upto Rs. 200 by signing in today"))
                        .setAutoCancel(true)
                        .setSound(notificationSound)
                        .setContentText("We have some exciting new offers waiting for you. You can earn free recharges upto Rs. 200 by signing in today");
        // Dismissing the notification sends notifIntent to NotificationDeleteReceiver; tapping it
        // runs the task stack built above.
        mBuilder.setDeleteIntent(pendingIntentNotif);
        mBuilder.setContentIntent(resultPendingIntent);

        mNotificationManager.notify(notificationId, mBuilder.build());
    }
}
