/*
 * Posts a "come back" reminder notification when the app has not been used for a few days. Each
 * broadcast reads the last-used date from preferences and, if more than two days have passed,
 * fetches Firebase Remote Config. The notification JSON from Remote Config is copied into static
 * Constants. showReminderNotification then reads those Constants to build and post the
 * notification. goAsync keeps the broadcast alive across the asynchronous fetch until a listener
 * calls finish.
 */
package com.fenrofen.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.fenrofen.R;
import com.fenrofen.SplashLoginScreenActivity;
import com.fenrofen.utils.Constants;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DayAlarmReceiver extends BroadcastReceiver {
    /**
     * Assigned in onReceive and read again inside the completion listener once the fetch ends.
     */
    FirebaseRemoteConfig remoteConfig;

    @Override
    public void onReceive(final Context context, Intent intent) {

        Log.d("ekwjhfhwjbekjfn", "onreceive called");
        // If no date was ever saved, a fixed past date is used, so the gap is large and the
        // reminder path runs.
        String lastDate = Prefs.with(context).getString("APP_LAST_USED", "2018-12-16");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date lastUsed = null;
        try {
            lastUsed = dateFormat.parse(lastDate);
            Date currentDate = new Date();

            int lastUsedDays = Utils.getDifferenceDays(lastUsed, currentDate);

            Log.d("ekwjhfhwjbekjfn", "last used: " + lastUsed);
            Log.d("ekwjhfhwjbekjfn", "today: " + currentDate);
            Log.d("ekwjhfhwjbekjfn", "" + lastUsedDays);

            // Only a gap greater than two continues. The looser greater-than-one check in
            // showReminderNotification then also passes, unless APP_LAST_USED changes in between.
            if (lastUsedDays > 2) {
                //show notification
                remoteConfig = FirebaseRemoteConfig.getInstance();
                FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(false)
                        .setMinimumFetchIntervalInSeconds(3600)
                        .build();
                remoteConfig.setConfigSettings(configSettings);
                // These XML defaults are what getString returns for keys that have not been
                // fetched and activated.
                remoteConfig.setDefaults(R.xml.remote_config_defaults);

                // Every outcome ends in showReminderNotification, so a parse failure posts with
                // whatever Constants already held. A failed or cancelled task posts from its
                // failure or cancel listener. The broadcast stays open until then.
                final PendingResult pendingResult = goAsync();
                remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // An unsuccessful task does nothing here. The failure or cancel listener
                        // posts instead, so each outcome leads to a single
                        // showReminderNotification call.
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            try {
                                // The JSON must contain all five keys. Any missing key throws
                                // before the first setter runs, so Constants is updated with all
                                // five values or none.
                                JSONObject object = new JSONObject(remoteConfig.getString("phocketcharge_missyou_notification"));
                                String title = object.getString("title");
                                String desc = object.getString("desc");
                                boolean active = object.getBoolean("isActive");
                                String bigpic = object.getString("big_picture");
                                String smallpic = object.getString("small_picture");

                                // These static values are the only channel to
                                // showReminderNotification, which reads title, text, images and
                                // the active flag from them.
                                Constants.setTitle(title);
                                Constants.setDesc(desc);
                                Constants.setIsActive(active);
                                Constants.setBigPicture(bigpic);
                                Constants.setSmallPicture(smallpic);
                                Log.d("", "");
                                showReminderNotification(context);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showReminderNotification(context);
                            }
                            // Called only after the notification is posted, releasing the
                            // broadcast held open by goAsync.
                            pendingResult.finish();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        showReminderNotification(context);
                        pendingResult.finish();
                    }
                }).addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        showReminderNotification(context);
                        pendingResult.finish();
                    }
                });
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the last-used date itself, so it can be called from any listener without the values
     * from onReceive. It builds the notification from the current static Constants.
     */
    private void showReminderNotification(Context context) {
        String lastDate = Prefs.with(context).getString("APP_LAST_USED", "2018-12-16");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date lastUsed = dateFormat.parse(lastDate);
            Date currentDate = new Date();
            int lastUsedDays = Utils.getDifferenceDays(lastUsed, currentDate);

            if (lastUsedDays > 1) {
                //track analytics
                Utils.createEvent(context, "two_day_notification_sent", null);
                // One random value serves as both the notification ID and the PendingIntent
                // request code. A collision with an earlier reminder replaces that reminder.
                int notificationID = (Utils.randInt(1, 50) * Utils.randInt(51, 100));
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                // Builds the back stack from the splash activity's declared parent, so Back
                // behaves as if the app had been opened normally.
                stackBuilder.addParentStack(SplashLoginScreenActivity.class);
                Intent notificationIntent = new Intent(context, SplashLoginScreenActivity.class);
                // Lets the splash screen tell that it was opened from this reminder.
                notificationIntent.putExtra("isFromTwoDayNotification", true);

                stackBuilder.addNextIntent(notificationIntent);
                PendingIntent pendingIntent = stackBuilder.getPendingIntent(notificationID, PendingIntent.FLAG_UPDATE_CURRENT);

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                String bigPicture = Constants.getBigPicture();
                String smallPicture = Constants.getSmallPicture();

                NotificationCompat.Style style;
                // Treats null, empty and the literal text "null" alike, because the JSON field may
                // hold any of these.
                if(Constants.getBigPicture()!=null && !Constants.getBigPicture().isEmpty() && !Constants.getBigPicture().equals("null")){

                    // Base64.decode throws IllegalArgumentException on malformed input.
                    // decodeByteArray returns null when the bytes are not an image.
                    byte[] decodedString = Base64.decode(Constants.getBigPicture(), Base64.DEFAULT);
                    Bitmap bigPictureBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.bigPicture(bigPictureBitmap);
                    bigPictureStyle.setSummaryText(Constants.getDesc());
                    style = bigPictureStyle;
                } else {
                    // Without a big picture, the expanded view shows the description as long text.
                    style = new NotificationCompat.BigTextStyle().bigText(Constants.getDesc());
                }

                Bitmap smallPictureBitmap;
                if(Constants.getSmallPicture()!=null && !Constants.getSmallPicture().isEmpty() && !Constants.getSmallPicture().equals("null")){
                    byte[] decodedString = Base64.decode(Constants.getSmallPicture(), Base64.DEFAULT);
                    smallPictureBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                } else {
                    // Falls back to the app icon resource as the large icon.
                    smallPictureBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_icon_new);
                }

                NotificationCompat.Builder notificationBuilder = null;
                // The channel ID must match the one created below. On Android 8 and later, a
                // notification on a channel that does not exist is not shown.
                notificationBuilder = new NotificationCompat.Builder(context, "notify_001")
                        .setSmallIcon(R.drawable.white_icon)
                        .setLargeIcon(smallPictureBitmap)
                        .setContentTitle(Constants.getTitle())
                        .setStyle(style)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentText(Constants.getDesc());

                notificationBuilder.setContentIntent(pendingIntent);

                NotificationManager notificationManager1 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Channels exist only from Android 8. Creating one with an existing ID does not
                // add a duplicate, so calling this on every reminder is harmless.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel notificationChannel = new NotificationChannel("notify_001", "PhocketCharge", importance);
                    notificationManager1.createNotificationChannel(notificationChannel);
                }

                // The active flag from Remote Config decides whether anything is shown. After a
                // JSON parse failure, whatever value Constants already held decides.
                if (Constants.isIsActive() && notificationBuilder != null) {
                    notificationManager1.notify(notificationID, notificationBuilder.build());
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }
}
