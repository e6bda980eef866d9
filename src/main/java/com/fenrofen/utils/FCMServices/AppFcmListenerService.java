/*
 * Turns incoming push messages into local notifications and routes taps to a screen chosen by a
 * numeric flag. Firebase messages from MoEngage go to MoEngage's helper. All others are read into
 * an FCMAlertData and pass through showFlaggedNotification, then flaggedIntent, which picks the
 * target activity and fills the parent stack, then postNotification, which builds the tap and
 * dismiss PendingIntents and posts. postNotification then records the notification in
 * AppDatabaseHandler and, for alert notificationFlags 27 or 24, schedules or tears down retention
 * reminders. MESSAGE_NOTIFICATION_ID is shared state: showFlaggedNotification must set it before
 * postNotification reads it. onNewToken hands a refreshed token to Adjust and MoEngage, stores it,
 * and re-registers it for verified users.
 */
package com.fenrofen.utils.FCMServices;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.moengage.push.PushManager;
import com.moengage.pushbase.MoEPushHelper;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.fenrofen.HomeScreenActivity;
import com.fenrofen.MoreFragmentActivity;
import com.fenrofen.OfferApplicationDescriptionActivity;
import com.fenrofen.PurseActivity;
import com.fenrofen.R;
import com.fenrofen.RayJumpActivity;
import com.fenrofen.ReferToEarnFragmentActivity;
import com.fenrofen.SplashLoginScreenActivity;
import com.fenrofen.UserProfileFragmentActivity;
import com.fenrofen.gcm.FCMAlertData;
import com.fenrofen.obejctClasses.retentionNotificationData.RetentionNotifyModel;
import com.fenrofen.retrofit.CommonApiCalls;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.databaseHelpers.AppDatabaseHandler;
import com.fenrofen.utils.databaseHelpers.RetentionDaysDataBaseHandler;
import com.fenrofen.utils.databaseHelpers.RetentionNotificationDataBaseHandler;
import com.fenrofen.utils.deleteNotificationBroadcast.NotificationDeleteReceiver;
import com.fenrofen.utils.retentionNotificationReceivers.RetentionAlarmReceiver;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as a OneSignal received handler, but its notificationReceived does nothing beyond an
 * empty log.
 */
public class AppFcmListenerService extends FirebaseMessagingService implements OneSignal.NotificationReceivedHandler {
    /**
     * Drawn again for each posted message as the product of two Utils.randInt draws, for example 3
     * × 60 = 180. It serves both as the notification id and as the PendingIntent request code, so
     * two messages that draw the same product share both, and the later one replaces the earlier.
     */
    public int MESSAGE_NOTIFICATION_ID;
    /**
     * Fetched again from the system before each use, so it never needs setup in a lifecycle
     * callback.
     */
    private NotificationManager notificationManager;

    /**
     * cancelAll removes every notification this app has posted, not only the ones posted from this
     * class.
     */
    public static void ClearNotification(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }



    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map data;
        // The MoEngage check runs first, so MoEngage payloads never reach the flag routing below.
        if (MoEPushHelper.getInstance().isFromMoEngagePlatform(message.getData())) {
            if(message != null && message.getData() != null
                    && message.getData().containsKey("gcm_activityName") &&
                    message.getData().get("gcm_activityName") != null &&
                    message.getData().get("gcm_activityName").equals("com.fenrofen.PurseActivity")){
                String flag = (String) message.getData().get("flag");
                // The flag arrives as a string, so it is compared with "17" rather than parsed.
                // Only a MoEngage purse push with that flag stores the name, amount and friend_id
                // row.
                if(flag != null && flag.equals(String.valueOf(17))) {
                    AppDatabaseHandler handler_for_Status_update = new AppDatabaseHandler(this);
                    handler_for_Status_update.addToInAppNotifTable((String) message.getData().get("name"), (String) message.getData().get("amount"), (String) message.getData().get("friend_id"));
                }
            }
            // MoEngage builds and shows its own notification from the payload.
            MoEPushHelper.getInstance().handlePushPayload(getApplicationContext(), message.getData());

        }else {
            String from = message.getFrom();
            String jsonData = null;
            String message_tray = null;
            // getNotification() is null for data-only messages, so the exception is caught here
            // and message_tray stays null, which selects the data-only branch below.
            try {
                message_tray = message.getNotification().getBody();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (message_tray == null) {
                data = message.getData();
                // A payload that carries a "custom" key posts nothing here.
                if (data.containsKey("custom")) {
                    Log.d("", "");
                } else {

                    // Title, text and the alert JSON are all plain string entries in the data map.
                    String title = (String) data.get("title");
                    jsonData = (String) data.get("data");
                    String text = (String) data.get("text");
                    Log.d("AppFcmListenerService", "from : " + from);
                    Log.d("AppFcmListenerService", "title : " + title + " text : " + text + " FCMAlertData : " + data);
                    // showFlaggedNotification reads this object at once. Without "data", fromJson
                    // returns null and a blank FCMAlertData with flag 0 takes the default route.
                    FCMAlertData FCMAlertData = new Gson().fromJson(jsonData, FCMAlertData.class);
                    if (FCMAlertData == null) {
                        FCMAlertData = new FCMAlertData();
                    }
                    showFlaggedNotification(title, text, FCMAlertData, jsonData);
                }
            } else {
                // A message with a tray body is expected to carry "key" = {"data":{"data":"<alert
                // json>"}}. Only the innermost string is parsed into the alert, and the title is a
                // fixed literal instead of one from the payload.
                try {
                    JSONObject jsonPayload = new JSONObject((String) message.getData().get("key"));
                    JSONObject jsonData1 = jsonPayload.getJSONObject("data");
                    String data1 = jsonData1.getString("data");
                    showFlaggedNotification("PhocketCharge", message_tray, new Gson().fromJson(data1, FCMAlertData.class), data1);
                    Log.d("", "");
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                    // Fallback for a "key" that is missing or has the wrong shape. It posts the
                    // tray body alone and opens SplashLoginScreenActivity. Unlike the flagged
                    // path, it adds no delete intent and stores no database record.
                    TaskStackBuilder taskBuilder = TaskStackBuilder.create(this);
                    MESSAGE_NOTIFICATION_ID = Utils.randInt(1, 50) * Utils.randInt(51, 100);
                    taskBuilder.addParentStack(SplashLoginScreenActivity.class);
                    Intent contentIntent = new Intent(this, SplashLoginScreenActivity.class);
                    taskBuilder.addParentStack(HomeScreenActivity.class);
                    contentIntent.setAction(Intent.ACTION_MAIN);
                    contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    taskBuilder.addNextIntent(contentIntent);
                    //This is for pending intent for push notification click
                    PendingIntent resultPendingIntent = taskBuilder.getPendingIntent(MESSAGE_NOTIFICATION_ID, PendingIntent.FLAG_UPDATE_CURRENT);
                    Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "notify_001")
                            .setSmallIcon(R.drawable.white_icon)
                            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_icon_new))
                            .setContentTitle("Frizza")
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(message_tray))
                            .setAutoCancel(true)
                            .setSound(alarmSound)
                            .setContentText(message_tray);
                    notificationBuilder.setContentIntent(resultPendingIntent);
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // From Android O a notification on a channel that does not exist is not shown,
                    // so the channel is created before posting. Creating it again with the same id
                    // does not make a duplicate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel("notify_001", "Frizza", NotificationManager.IMPORTANCE_DEFAULT);
                        notificationManager.createNotificationChannel(channel);
                    }
                    notificationManager.notify(MESSAGE_NOTIFICATION_ID, notificationBuilder.build());
                }
            }
        }
    }

    public static final String TYPE = "type";
    /**
     * Extra name under which the alert's unique id travels to NotificationDeleteReceiver when the
     * user dismisses the notification.
     */
    public static final String NOTIFICATION_ID = "notificationID";
    public static final String NOTIFICATION_DATE = "notificationDate";
    public static final String PACKAGE_TO_INSTALL = "packageToInstall";
    /**
     * Chooses the screen from the alert flag and posts the notification. Every branch except
     * 14 opens it with "key" = {"data":{"data":data1,"title":title,"text":text}} and the alert as
     * "notificationData"; 9 and unknown flags open SplashLoginScreenActivity.
     */
    private void showFlaggedNotification(String title, String text, FCMAlertData FCMAlertData, String data1) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        TaskStackBuilder taskBuilder = TaskStackBuilder.create(this);
        // Must be set before postNotification, which uses it for both PendingIntents and for
        // notify.
        MESSAGE_NOTIFICATION_ID = Utils.randInt(1, 50) * Utils.randInt(51, 100);
        // Sent as a broadcast only when the user swipes the notification away, carrying the
        // alert's unique id.
        Intent deleteNotification = new Intent( this, NotificationDeleteReceiver.class);
        deleteNotification.putExtra(NOTIFICATION_ID, FCMAlertData.getUniqueId());

        Log.e("FCMAlertData.getUniqueId()", "===" + FCMAlertData.getUniqueId());
        Log.e("FCMAlertData.getFlag()", "===" + FCMAlertData.getFlag());

        // flaggedIntent writes parent activities into this same taskBuilder, so it has to be
        // passed on to postNotification, which appends the target intent last.
        Intent contentIntent = flaggedIntent(this, taskBuilder, title, text, FCMAlertData, data1);
        postNotification(taskBuilder, FCMAlertData, title, text, contentIntent, deleteNotification);
    }

    /**
     * The screen an alert's flag opens; a notification tap and a OneSignal tap both go there.
     */
    public static Intent flaggedIntent(Context context, TaskStackBuilder taskBuilder, String title, String text, FCMAlertData FCMAlertData, String data1) {
        // Rebuilds the "key" extra that the target screens receive. data1 is stored as a string,
        // so its JSON is escaped inside. For example, data1 {"flag":7}, title "Hi" and text "Bal"
        // give {"data":{"data":"{\"flag\":7}","title":"Hi","text":"Bal"}}.
        JsonObject dataa = new JsonObject();
        dataa.addProperty("data", data1);
        dataa.addProperty("title" , title);
        dataa.addProperty("text" , text);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("data", dataa);

        Intent contentIntent;
        // A flag of 0, which a blank alert has, or any unlisted value falls through to default.
        switch (FCMAlertData.getFlag()) {
            case 15:/*Take user to ray jump page*/
                taskBuilder.addParentStack(RayJumpActivity.class);
                contentIntent = new Intent(context, RayJumpActivity.class);
                contentIntent.putExtra("key", jsonObject.toString());
                contentIntent.setAction(Intent.ACTION_MAIN);
                contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                break;
            // Flags 1, 2 and 7 all reach HomeScreenActivity with the same extras.
            case 1:
            case 2:
                contentIntent = new Intent(context, HomeScreenActivity.class);
                taskBuilder.addParentStack(HomeScreenActivity.class);
                contentIntent.putExtra("key", jsonObject.toString());
                contentIntent.setAction(Intent.ACTION_MAIN);
                contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                break;
            // Flags 3, 4, 18 and 17 open PurseActivity with identical extras. Only 11 adds the
            // balance.
            case 3:
            case 4:
            case 18:
                taskBuilder.addParentStack(PurseActivity.class);
                contentIntent = new Intent(context, PurseActivity.class);
                contentIntent.putExtra("key", jsonObject.toString());
                contentIntent.setAction(Intent.ACTION_MAIN);
                contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                break;
            case 5:/*Take user to referal page*/
                Log.d("MyFCMListener", "Take user to referal page");
                taskBuilder.addParentStack(ReferToEarnFragmentActivity.class);
                contentIntent = new Intent(context, ReferToEarnFragmentActivity.class);
                contentIntent.putExtra("key", jsonObject.toString());
                // ReferToEarnFragmentActivity is the only target that also gets the boolean
                // "addedToDB" extra.
                contentIntent.putExtra("addedToDB", true);
                contentIntent.setAction(Intent.ACTION_MAIN);
                contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                break;
            case 6:/*Take user to profile page*/
                taskBuilder.addParentStack(UserProfileFragmentActivity.class);
                contentIntent = new Intent(context, UserProfileFragmentActivity.class);
                contentIntent.putExtra("key", jsonObject.toString());
                contentIntent.setAction(Intent.ACTION_MAIN);
                contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                break;
            case 7:/*take user to home page*/
                taskBuilder.addParentStack(HomeScreenActivity.class);
                contentIntent = new Intent(context, HomeScreenActivity.class);
                contentIntent.putExtra("key", jsonObject.toString());
                contentIntent.setAction(Intent.ACTION_MAIN);
                contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case 8:/*take user to more page*/
                taskBuilder.addParentStack(MoreFragmentActivity.class);
                contentIntent = new Intent(context, MoreFragmentActivity.class);
                contentIntent.putExtra("key", jsonObject.toString());
                contentIntent.setAction(Intent.ACTION_MAIN);
                contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                break;
            // Flag 9 opens the same screen as default but adds no parent stack.
            case 9:
                contentIntent = new Intent(context, SplashLoginScreenActivity.class);
                contentIntent.putExtra("key", jsonObject.toString());
                contentIntent.setAction(Intent.ACTION_MAIN);
                contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                break;
            // The raw data1 placed under "notificationData" here is overwritten after the switch
            // by the re-serialized alert, because a second putExtra with the same name replaces
            // the first.
            case 10:/*take user to offer description page*/
                contentIntent = new Intent(context, OfferApplicationDescriptionActivity.class);
                taskBuilder.addParentStack(OfferApplicationDescriptionActivity.class);
                contentIntent.putExtra("key", jsonObject.toString());
                contentIntent.putExtra("notificationData", data1);
                contentIntent.putExtra("ep", FCMAlertData.getEp());
                contentIntent.setAction(Intent.ACTION_MAIN);
                contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                break;
            case 11:/*take user to purse page with the balance amount*/
                taskBuilder.addParentStack(PurseActivity.class);
                contentIntent = new Intent(context, PurseActivity.class);
                contentIntent.putExtra("key", jsonObject.toString());
                // The amount is read from the alert itself, not from the "key" JSON.
                contentIntent.putExtra("BALLANCEAMOUNT", FCMAlertData.getAmount());
                contentIntent.setAction(Intent.ACTION_MAIN);
                contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                break;
            // Flag 14 opens the alert's link in whatever app handles ACTION_VIEW. It gets no
            // parent stack and no "key" extra, only "notificationData".
            case 14:
                contentIntent = new Intent(Intent.ACTION_VIEW);
                contentIntent.setData(Uri.parse(FCMAlertData.getLink()));
                break;
            case 17: /*take user to purse page*/
                taskBuilder.addParentStack(PurseActivity.class);
                contentIntent = new Intent(context, PurseActivity.class);
                contentIntent.putExtra("key", jsonObject.toString());
                contentIntent.setAction(Intent.ACTION_MAIN);
                contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                break;
            default:
                taskBuilder.addParentStack(SplashLoginScreenActivity.class);
                contentIntent = new Intent(context, SplashLoginScreenActivity.class);
                contentIntent.putExtra("key", jsonObject.toString());
                contentIntent.setAction(Intent.ACTION_MAIN);
                contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                break;
        }
        // Runs after every branch, so each target, including the flag-14 link intent, receives the
        // whole alert as JSON under "notificationData".
        contentIntent.putExtra("notificationData", new Gson().toJson(FCMAlertData));
        return contentIntent;
    }

    /**
     * Kept as a field so the finally block in postNotification can disconnect it whichever way the
     * download ends.
     */
    HttpURLConnection imageConnection;

    /**
     * Downloads the optional image on the calling thread before posting. A failed image download
     * posts the notification without the picture; any other exception aborts both the notification
     * and the retention handling below.
     */
    private void postNotification(TaskStackBuilder taskBuilder, FCMAlertData FCMAlertData, String title, String text, Intent deepIntent, Intent deleteNotification) {
        // Added after the parents flaggedIntent registered, so the tapped screen sits on top with
        // its parents beneath it on Back.
        taskBuilder.addNextIntent(deepIntent);
        //This is for pending intent for push notification click
        PendingIntent resultPendingIntent = taskBuilder.getPendingIntent(MESSAGE_NOTIFICATION_ID, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT lets an existing PendingIntent with the same request code take this
        // message's extras, for example a newer unique id.
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(this, MESSAGE_NOTIFICATION_ID, deleteNotification, PendingIntent.FLAG_UPDATE_CURRENT);

        try {
            // A null or empty image URL skips the download entirely and posts the text-only
            // layout.
            if (FCMAlertData.getImg() != null && !FCMAlertData.getImg().isEmpty()) {
                Bitmap bmp = null;
                try {
                    URL ImageUrl = new URL(FCMAlertData.getImg());
                    imageConnection = (HttpURLConnection) ImageUrl.openConnection();
                    imageConnection.setDoInput(true);
                    imageConnection.connect();
                    InputStream imageStream = imageConnection.getInputStream();
                    // decodeStream returns null for data it cannot decode. That null, like a
                    // download exception, leads to the BigTextStyle layout below.
                    bmp = BitmapFactory.decodeStream(imageStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
                s.bigPicture(bmp);
                s.setSummaryText(text);
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "notify_001")
                        .setSmallIcon(R.drawable.white_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_icon_new))
                        .setContentTitle(title)
                        .setStyle(bmp != null ? s : new NotificationCompat.BigTextStyle().bigText(text))
                        .setAutoCancel(true)
                        .setSound(alarmSound)
                        .setContentText(text);
                notificationBuilder.setContentIntent(resultPendingIntent);
                notificationBuilder.setDeleteIntent(deletePendingIntent);
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("notify_001", "PhocketCharge", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }
                notificationManager.notify(MESSAGE_NOTIFICATION_ID, notificationBuilder.build());
            } else {

                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "notify_001")
                        .setSmallIcon(R.drawable.white_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_icon_new))
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(text))
                        .setAutoCancel(true)
                        .setSound(alarmSound)
                        .setContentText(text);
                notificationBuilder.setContentIntent(resultPendingIntent);
                notificationBuilder.setDeleteIntent(deletePendingIntent);
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("notify_001", "PhocketCharge", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }
                notificationManager.notify(MESSAGE_NOTIFICATION_ID, notificationBuilder.build());
            }
            // Reached only after a successful notify. An exception while building or posting also
            // skips the retention step that follows.
            new AppDatabaseHandler(this).addNotification(title, text);
            // Only notificationFlags 27 (schedule) and 24 (stop) have an effect here. Other
            // non-zero values do nothing.
            if (FCMAlertData.getNotificationFlags() != 0) {
                switch (FCMAlertData.getNotificationFlags()) {
                    case 27:
                        scheduleRetentionNotification(FCMAlertData);
                        break;
                    case 24:
                        stopRetentionAlarm(FCMAlertData);
                        break;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (imageConnection != null) {
                imageConnection.disconnect();
            }
        }
    }


    /**
     * The alarm is cancelled first because cancelRetentionAlarm needs the stored row's id to
     * rebuild the matching PendingIntent. Deleting the row first would leave the alarm
     * unreachable.
     */
    private void stopRetentionAlarm(FCMAlertData alertData) {
        Log.d("MyFCMListener", "stopping alarm");

        cancelRetentionAlarm(this, alertData.getPackageName());
        clearRetentionNotification(this, alertData.getPackageName());
        clearRetentionDaysEntry(this, alertData.getPackageName());
    }


    /**
     * Removes every retention-days row stored for this package.
     */
    private void clearRetentionDaysEntry(Context context, String packageName) {
        Log.d("MyFCMListener", "clearing entry from db Retention Days" + packageName);
        RetentionDaysDataBaseHandler handler = new RetentionDaysDataBaseHandler(context);
        handler.deleteEntriesFromDb(packageName);
    }

    private void cancelRetentionAlarm(Context context, String packageName) {
        Log.d("MyFCMListener", "Canceling alarm");

        // The stored row's id was the request code for the alarm's PendingIntent. With no row,
        // there is no id to match and nothing is cancelled.
        RetentionNotificationDataBaseHandler handler1 = new RetentionNotificationDataBaseHandler(context);
        RetentionNotifyModel retentionDetailsOfSingleApp = handler1.getRetentionDetailsOfSingleApp(packageName);

        if (retentionDetailsOfSingleApp != null) {
            int id = retentionDetailsOfSingleApp.getId();
            Log.d("MyFCMListener", "cancel alarm for id : " + id);
            AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context.getApplicationContext(), RetentionAlarmReceiver.class);
            // FLAG_NO_CREATE returns null instead of creating an intent when none matches. A match
            // needs the same receiver component and the same request code id.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_NO_CREATE);
            if (alarmIntent != null) {
                // Cancelling the alarm stops it from firing, and cancelling the PendingIntent as
                // well means a later FLAG_NO_CREATE lookup no longer finds it.
                alarm.cancel(alarmIntent);
                alarmIntent.cancel();
            }
        }
    }

    private void clearRetentionNotification(Context context, String packageName) {
        Log.d("MyFCMListener", "clearing entry from db" + packageName);

        RetentionNotificationDataBaseHandler handler = new RetentionNotificationDataBaseHandler(context);
        // Deletes the stored retention row for the package.
        handler.deleteRetentionNotification(packageName);
        handler.getRetentionDetailsOfSingleApp(packageName);
    }


    /**
     * Stores a reminder window and then starts the alarm. For example, retentionDays "3" and dayNo
     * "0" give RetDays 4, a start 36 hours from now and an end 4 days from now. With dayNo "2",
     * the start is 12 hours away and the end 2 days away. A non-numeric or null value makes
     * parseInt throw, which postNotification's catch absorbs, so nothing is stored.
     */
    private void scheduleRetentionNotification(FCMAlertData FCMAlertData1) {
        RetentionNotificationDataBaseHandler handler = new RetentionNotificationDataBaseHandler(this);
        int RetDays = Integer.parseInt(FCMAlertData1.getRetentionDays()) + 1;
        int retDayNo = Integer.parseInt(FCMAlertData1.getRetentionDayNo());
        Date date1 = new Date();
        if (retDayNo == 0) {
            // Date's deprecated setters are lenient, so hours past 23 roll over into the following
            // days.
            date1.setHours(date1.getHours() + 36);
        } else {
            date1.setHours(date1.getHours() + 12);
        }
        int totalDays = RetDays - retDayNo;
        Log.d("FCMListener", "RetDays : " + RetDays + " retDayNo : " + retDayNo + " totalDays : " + totalDays);
        Date date = new Date();
        date.setDate(date.getDate() + totalDays);
        String startTimeStamp = Utils.dateToTimeStamp(date1);
        String endTimeStamp = Utils.dateToTimeStamp(date);
        Log.d("FCMListener", "Start Time stamp : " + startTimeStamp);
        Log.d("FCMListener", "End Time stamp : " + endTimeStamp);
        RetentionNotifyModel notificationData = new RetentionNotifyModel();
        notificationData.setPackageName(FCMAlertData1.getPackageName());
        notificationData.setEp(FCMAlertData1.getEp());
        // Stores the incremented count, one more than the payload's retentionDays.
        notificationData.setRetentionDays(RetDays);
        notificationData.setStartDate(startTimeStamp);
        notificationData.setEndDate(endTimeStamp);
        handler.addToRetentionNotificationTable(notificationData);

        // Started only after the row is written, and given just the package name.
        new RetentionAlarmReceiver().startAlarmForRetentionNotification(this, FCMAlertData1.getPackageName());
    }

    /**
     * The token goes to Adjust and MoEngage and is saved under "deviceToken" before any server
     * call.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Adjust.setPushToken(token, getApplicationContext());
        PushManager.getInstance().refreshToken(getApplicationContext(), token);
        Log.d("", "");
        Log.d("MyFCMListener", "Refreshed token");
        // Saving the token to shared preferences
        Prefs.with(this).save("deviceToken", token);
        // Only users marked "1" under "verifiedUser" send the token to the backend. Others just
        // keep it stored.
        if (Prefs.with(this).getString("verifiedUser", "0").equalsIgnoreCase("1")) {
            // Reads back the value saved just above, so this check fails only when the new token
            // itself is empty.
            if (!Prefs.with(this).getString("deviceToken", "").equalsIgnoreCase("")) {
                CommonApiCalls commonApiCalls = new CommonApiCalls(this);
                commonApiCalls.sendRegistrationToServer(Prefs.with(this).getString("deviceToken", ""), "");
            }
        }

    }

    @Override
    public void notificationReceived(OSNotification notification) {
        // The additional data is read but not used.
        JSONObject data = notification.payload.additionalData;
        Log.d("", "");
    }
}
