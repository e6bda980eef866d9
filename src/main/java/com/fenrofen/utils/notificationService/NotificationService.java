/*
 * Watches for notifications being removed. When one from the downloads provider goes away while an
 * offer install is pending in Prefs, it waits one minute and then reminds the user to finish
 * installing if the package is still reported as not valid. onCreate must run first, because it
 * stores the application context that the delayed Runnable uses. onNotificationRemoved reads the
 * pending package and app name from Prefs and passes them through a main-looper Handler to
 * showIncompleteInstallNotification. The Runnable then clears the Prefs keys, so each pending
 * install gets one check.
 */
package com.fenrofen.utils.notificationService;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.android.gms.analytics.Tracker;
import com.fenrofen.AnalyticalApplicationClass;
import com.fenrofen.HomeScreenActivity;
import com.fenrofen.OfferApplicationDescriptionActivity;
import com.fenrofen.R;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.deleteNotificationBroadcast.NotificationDeleteReceiver;
import com.fenrofen.utils.sharedpreferences.Prefs;

@TargetApi(18)
public class NotificationService extends NotificationListenerService {

    Context appContext;
    Tracker tracker;
    /**
     * Starts at 9999 but is replaced with a random product in showIncompleteInstallNotification
     * before it is used as the notification id and request code.
     */
    private int notificationId = 9999;
    /**
     * Bound to the main looper, so the delayed check runs on the UI thread; only this class posts
     * to it, so at most one check is waiting at a time.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        AnalyticalApplicationClass appClass = (AnalyticalApplicationClass) getApplication();
        tracker = appClass.getDefaultTracker();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

    }

    @Override
    public void onNotificationRemoved(final StatusBarNotification sbn) {
        final String packageName = sbn.getPackageName();
        Log.d("NotificationService", "Package Name : " + packageName);
        final String packageToInstall, appName;
        packageToInstall = Prefs.with(this).getString("packageNameNotification", "");
        appName = Prefs.with(this).getString("appNameNotification", "");
        // An empty string, the default, means no install is pending, so removals are ignored.
        if (!packageToInstall.equals("")) {
            if (packageName.equalsIgnoreCase("com.android.providers.downloads")) {
                Log.d("NotificationService", "Inside downloads");
                // Removing earlier Runnables restarts the one-minute wait: if download
                // notifications are removed at 0 s, 20 s and 40 s, only one check runs, at 100 s.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("NotificationService", "from pack : " + packageName + " packageToInstall : "
                                + packageToInstall + " isValidPackage : "
                                + Utils.isValidPackage(appContext, packageToInstall));
                        // The reminder is shown only when Utils.isValidPackage rejects the package
                        // after the wait, so an install that succeeds within that minute
                        // suppresses it.
                        if (!Utils.isValidPackage(appContext, packageToInstall)) {
                            showIncompleteInstallNotification(appContext, packageToInstall, appName);
                        }
                        // Cleared only after showIncompleteInstallNotification, because it reads
                        // epStr from Prefs; emptying packageNameNotification also makes later
                        // download removals do nothing until a new package is saved.
                        Prefs.with(appContext).save("appNameNotification", "");
                        Prefs.with(appContext).save("packageNameNotification", "");
                        Prefs.with(appContext).save("epStr", "");
                    }
                }, 1000 * 60);
            }
        }
    }


    private void showIncompleteInstallNotification(Context context, String packageToInstall, String appName) {

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
        Intent completeIntent = new Intent(this, OfferApplicationDescriptionActivity.class);
        completeIntent.putExtra("ep", Prefs.with(context).getString("epStr", ""));
        completeIntent.putExtra("type", "GA");
        completeIntent.putExtra("packageToInstall", packageToInstall);
        Intent deleteIntent = new Intent(this, NotificationDeleteReceiver.class);
        deleteIntent.putExtra("type", "GA");
        deleteIntent.putExtra("packageToInstall", packageToInstall);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The product of Utils.randInt(1, 50) and Utils.randInt(51, 100), e.g. 7 × 60 = 420, is
        // both notification id and request code. Different pairs can give the same product (4 × 60
        // and 3 × 80 both give 240), in which case the newer notification and its
        // FLAG_UPDATE_CURRENT intents replace the older ones.
        int x = Utils.randInt(1, 50);
        int y = Utils.randInt(51, 100);
        notificationId = x * y;
        // The back stack is HomeScreenActivity's declared parents, then HomeScreenActivity, then
        // the offer screen, so Back from the offer screen lands on the home screen.
        stackBuilder.addParentStack(HomeScreenActivity.class);
        stackBuilder.addNextIntent(new Intent(context, HomeScreenActivity.class));
        stackBuilder.addNextIntent(completeIntent);
        PendingIntent mPendingIntent = stackBuilder.getPendingIntent(
                notificationId,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        PendingIntent pendingIntentDelete = PendingIntent.getBroadcast(this,
                notificationId, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String notificationMessage = "Seems like you cancelled installation of the " + "\"" + appName + "\"" +
                " app in between. Complete the download to earn your reward money now. ";
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.white_icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_icon_new))
                .setContentTitle("Complete the install !!")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationMessage))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentText(notificationMessage);
        mBuilder.setDeleteIntent(pendingIntentDelete);

        mBuilder.setContentIntent(mPendingIntent);
        Notification mNotification = mBuilder.build();
        mNotificationManager.notify(notificationId, mNotification);
    }
}
